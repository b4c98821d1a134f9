/*
 * Point arithmetic on a curve whose coordinates are y_2 objects wrapping int arrays, with a third
 * coordinate stored in d[0]. a(b) combines two points and G() works on one; E() and H(b) are built
 * from those two. Each of them returns early when t() holds for an operand. Working values live in
 * int arrays taken from f_2, and several are wrapped directly as the result's coordinates. An
 * array must therefore not be written again once it belongs to a y_2.
 */
package ug;

import rg.d_2;
import rg.e_2;
import rg.g_2;
import xg.f_2;
import xg.m_2;

/**
 * Class implementing the Jacobian point representation
 */
public class z_2 extends g_2.b_2
{
    /**
     * Delegates with the compression flag off.
     */
    public z_2(d_2 curve, e_2 x, e_2 y)
    {
        this(curve, x, y, false);
    }

    @Override
    public g_2 E()
    {
        // Also returns the point itself when c.i() holds, skipping G() and a() entirely.
        if (this.t() || c.i())
        {
            return this;
        }

        return this.G().a(this);
    }

    @Override
    public g_2 G()
    {
        if (this.t())
        {
            return this;
        }

        d_2 curve = this.i();

        y_2 Y1 = (y_2)this.c;
        if (Y1.i())
        {
            return curve.t();
        }

        y_2 X1 = (y_2)this.b;
        y_2 Z1 = (y_2)this.d[0];

        // T4 later becomes g0's storage, Y1Squared becomes g1's and M becomes h0's, so each output
        // reuses one of these arrays.
        int[] Y1Squared = f_2.d();
        x.i(Y1.g, Y1Squared);
        int[] T4 = f_2.d();
        x.i(Y1Squared, T4);

        int[] M = f_2.d();
        x.i(X1.g, M);
        x.h(f_2.b(M, M, M), M);

        // Y1Squared is reused as scratch from here on
        x.d(Y1Squared, X1.g, Y1Squared);
        x.h(m_2.F(7, Y1Squared, 2, 0), Y1Squared);

        int[] T1 = f_2.d();
        x.h(m_2.G(7, T4, 3, 0, T1), T1);

        y_2 g0 = new y_2(T4);
        x.i(M, g0.g);
        x.k(g0.g, Y1Squared, g0.g);
        x.k(g0.g, Y1Squared, g0.g);

        y_2 g1 = new y_2(Y1Squared);
        x.k(Y1Squared, g0.g, g1.g);
        x.d(g1.g, M, g1.g);
        x.k(g1.g, T1, g1.g);

        y_2 h0 = new y_2(M);
        x.l(Y1.g, h0.g);
        // The multiplication by Z1 is skipped when Z1.h() holds.
        if (!Z1.h())
        {
            x.d(h0.g, Z1.g, h0.g);
        }

        return new z_2(curve, g0, g1, new e_2[]{ h0 }, e);
    }

    @Override
    public g_2 H(g_2 b)
    {
        // The same object goes to E(). When t() holds for either operand, the other operand is
        // returned as is, or this point's G() is returned.
        if (this == b)
        {
            return this.E();
        }
        if (this.t())
        {
            return b;
        }
        if (b.t())
        {
            return this.G();
        }

        if (c.i())
        {
            return b;
        }

        return this.G().a(b);
    }

    @Override
    public g_2 a(g_2 b)
    {
        if (this.t())
        {
            return b;
        }
        if (b.t())
        {
            return this;
        }
        if (this == b)
        {
            return this.G();
        }

        d_2 curve = this.i();

        y_2 X1 = (y_2)this.b;
        y_2 Y1 = (y_2)this.c;

        y_2 X2 = (y_2)b.q();
        y_2 Y2 = (y_2)b.r();

        y_2 Z1 = (y_2)this.d[0];
        y_2 Z2 = (y_2)b.s(0);

        // tt1 comes from f_2.e() rather than f_2.d(). It is the buffer passed to f_2.l and x.e.
        int[] tt1 = f_2.e();
        int[] T2 = f_2.d();
        int[] T3 = f_2.d();
        int[] T4 = f_2.d();

        boolean Z1IsOne = Z1.h();
        int[] X2_ = X2.g, Y2_ = Y2.g;
        // When Z1.h() is false, X2 and Y2 are combined with Z1 into T2 and T3. Otherwise the raw
        // arrays are used as they are. The Z2 block below does the same for X1 and Y1.
        if (!Z1IsOne)
        {
            x.i(Z1.g, T3);
            x.d(T3, X2.g, T2);
            x.d(T3, Z1.g, T3);
            x.d(T3, Y2.g, T3);
            X2_ = T2;
            Y2_ = T3;
        }

        boolean Z2IsOne = Z2.h();
        int[] X1_ = X1.g, Y1_ = Y1.g;
        if (!Z2IsOne)
        {
            x.i(Z2.g, T4);
            x.d(T4, X1.g, tt1);
            x.d(T4, Z2.g, T4);
            x.d(T4, Y1.g, T4);
            X1_ = tt1;
            Y1_ = T4;
        }

        int[] T1 = f_2.d();
        x.k(X1_, X2_, T1);
        // T2 is reused as scratch from here on
        x.k(Y1_, Y2_, T2);

        // Degenerate case: when f_2.k holds for T1, a second f_2.k check on T2 decides between
        // this point's G() and curve.t().
        if (f_2.k(T1))
        {
            if (f_2.k(T2))
            {
                return this.G();
            }

            return curve.t();
        }

        x.i(T1, T3);
        int[] T5 = f_2.d();
        x.d(T3, T1, T5);
        x.d(T3, X1_, T3);
        x.f(T5, T5);
        f_2.l(Y1_, T5, tt1);
        x.h(f_2.b(T3, T3, T5), T5);

        y_2 X3 = new y_2(T4);
        x.i(T2, X3.g);
        x.k(X3.g, T5, X3.g);

        y_2 Y3 = new y_2(T5);
        x.k(T3, X3.g, Y3.g);
        x.e(Y3.g, T2, tt1);
        x.g(tt1, Y3.g);

        // T1's array becomes Z3. The Z1 and Z2 factors are applied only when h() does not hold for
        // them.
        y_2 Z3 = new y_2(T1);
        if (!Z1IsOne)
        {
            x.d(Z3.g, Z1.g, Z3.g);
        }
        if (!Z2IsOne)
        {
            x.d(Z3.g, Z2.g, Z3.g);
        }

        e_2[] zs = new e_2[]{ Z3 };
        return new z_2(curve, X3, Y3, zs, e);
    }

    @Override
    protected g_2 d()
    {
        return new z_2(null, f(), g());
    }

    @Override
    public g_2 x()
    {
        if (this.t())
        {
            return this;
        }

        // Keeps a, b, d and e, and replaces only c with c.m().
        return new z_2(a, b, c.m(), d, e);
    }

    public z_2(d_2 curve, e_2 x, e_2 y, boolean withCompression)
    {
        super(curve, x, y);
        // Two null coordinates are accepted. Only a mix of one null and one non-null throws.
        if ((x == null) != (y == null))
        {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }
        this.e = withCompression;
    }

    /**
     * Package-private, and takes the third-coordinate array directly for results built by the
     * arithmetic.
     */
    z_2(d_2 curve, e_2 x, e_2 y, e_2[] zs, boolean withCompression)
    {
        super(curve, x, y, zs);
        this.e = withCompression;
    }
}
