/*
 * Elliptic-curve point arithmetic in Jacobian coordinates over a prime field, where affine x =
 * X/Z² and y = Y/Z³. add and twice work on raw int arrays through FieldOps and reuse their scratch
 * arrays as storage for the result coordinates, so the order of steps decides which values are
 * still live. Special cases (infinity, y of zero, the same object passed twice) return before any
 * arithmetic. triple and doubleAndAdd are built from twice and add. Each result carries the
 * receiver's curve and normalized flag.
 */
package crypto.ec.jacobian;

import crypto.ec.Curve;
import crypto.ec.ECFieldElement;
import crypto.ec.ECPoint;

import crypto.math.FieldMath;
import crypto.math.NatPow;

public class JacobianPoint extends ECPoint.AbstractECPoint {

    public JacobianPoint(Curve curve,
                         ECFieldElement x, ECFieldElement y) {
        this(curve, x, y, false);
    }

    public JacobianPoint(Curve curve,
                         ECFieldElement x, ECFieldElement y, boolean withCompression) {
        super(curve, x, y);

        // x and y must both be null (the point at infinity) or both be set.
        if ((x == null) != (y == null)) {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }

        // Stored in normalized and copied into each point that twice, add and negate return.
        this.normalized = withCompression;
    }

    JacobianPoint(Curve curve,
                  ECFieldElement x, ECFieldElement y, ECFieldElement[] zs, boolean withCompression) {
        super(curve, x, y, zs);

        this.normalized = withCompression;
    }

    @Override
    protected ECPoint rebuild() {
        return new JacobianPoint(null, getAffineXCoord(), getAffineYCoord());
    }

    @Override
    public ECPoint triple() {
        // A zero y means the point is its own negative, so 3P = P.
        if (isInfinity() || y.isZero()) {
            return this;
        }

        return twice().add(this);
    }

    @Override
    public ECPoint twice() {
        if (isInfinity()) {
            return this;
        }

        Curve curve = getCurve();

        FieldPoint Y1 = (FieldPoint) this.y;
        if (Y1.isZero()) {
            return curve.getInfinity();
        }

        FieldPoint X1 = (FieldPoint) this.x, Z1 = (FieldPoint) zs[0];

        int[] tt1 = FieldMath.create();
        int[] t2 = FieldMath.create();
        int[] t3 = FieldMath.create();
        int[] t4 = FieldMath.create();

        // t3 = Y1² and t4 = Y1⁴. Squaring Z1 is skipped when Z1 is one.
        FieldOps.square(Y1.value, t3);
        FieldOps.square(t3, t4);

        boolean Z1IsOne = Z1.isOne();
        int[] Z1Squared = Z1.value;
        if (!Z1IsOne) {
            Z1Squared = t2;
            FieldOps.square(Z1.value, Z1Squared);
        }

        // Builds M = 3·(X1−Z1²)·(X1+Z1²) in t2, the a = −3 form of 3X1² + a·Z1⁴. reduce32 folds
        // the carry from the tripling sum.
        FieldOps.subtract(X1.value, Z1Squared, tt1);

        FieldOps.add(X1.value, Z1Squared, t2);
        FieldOps.multiply(t2, tt1, t2);
        FieldOps.reduce32(FieldMath.addBothTo(t2, t2, t2), t2);

        // S = 4·X1·Y1² by a 2-bit shift in t3, then tt1 = 8·Y1⁴ by a 3-bit shift, with each carry
        // reduced.
        FieldOps.multiply(t3, X1.value, t3);
        FieldOps.reduce32(NatPow.shiftUpBits(8, t3, 2, 0), t3);

        FieldOps.reduce32(NatPow.shiftUpBitsTo(8, t4, 3, 0, tt1), tt1);

        // X3 = M² − 2S goes into t4, whose Y1⁴ has already been consumed above.
        FieldPoint X3 = new FieldPoint(t4);
        FieldOps.square(t2, X3.value);
        FieldOps.subtract(X3.value, t3, X3.value);
        FieldOps.subtract(X3.value, t3, X3.value);


        // Y3 = M·(S − X3) − 8·Y1⁴ is computed in place in t3, which held S.
        FieldPoint Y3 = new FieldPoint(t3);
        FieldOps.subtract(t3, X3.value, Y3.value);
        FieldOps.multiply(Y3.value, t2, Y3.value);
        FieldOps.subtract(Y3.value, tt1, Y3.value);

        // Z3 = 2·Y1·Z1 goes into t2 only after M's last use.
        FieldPoint Z3 = new FieldPoint(t2);
        FieldOps.twice(Y1.value, Z3.value);
        if (!Z1IsOne) {
            FieldOps.multiply(Z3.value, Z1.value, Z3.value);
        }

        return new JacobianPoint(curve, X3, Y3, new ECFieldElement[]{Z3}, this.normalized);
    }

    @Override
    public ECPoint doubleAndAdd(ECPoint b) {
        // This is reference equality only. An equal but distinct point goes through the full path
        // below.
        if (this == b) {
            return triple();
        }

        if (isInfinity()) {
            return b;
        }

        if (b.isInfinity()) {
            return twice();
        }

        ECFieldElement py = y;
        // A zero y makes 2P infinity, so 2P + b is just b.
        if (py.isZero()) {
            return b;
        }

        return this.twice().add(b);
    }

    /*
     * add：加法运算。
     */

    @Override
    public ECPoint add(ECPoint b) {
        if (isInfinity()) {
            return b;
        }

        if (b.isInfinity()) {
            return this;
        }

        if (this == b) {
            return twice();
        }

        Curve curve = getCurve();

        FieldPoint X1 = (FieldPoint) this.x, Y1 = (FieldPoint) this.y;
        FieldPoint X2 = (FieldPoint) b.getXCoord(), Y2 = (FieldPoint)b.getYCoord();

        FieldPoint Z1 = (FieldPoint) zs[0];
        FieldPoint Z2 = (FieldPoint) b.getZCoord(0);

        int[] t1 = FieldMath.createExt();
        int[] tt1 = FieldMath.create();
        int[] t2 = FieldMath.create();
        int[] t3 = FieldMath.create();

        // Brings both points to a shared denominator: X2·Z1², Y2·Z1³ and X1·Z2², Y1·Z2³. Each
        // scaling is skipped when its Z is one.
        boolean Z1IsOne = Z1.isOne();
        int[] X2A, Y2A;
        if (Z1IsOne) {
            X2A = X2.value;
            Y2A = Y2.value;
        } else {
            FieldOps.square(Z1.value, t2);
            FieldOps.multiply(t2, X2.value, tt1);
            FieldOps.multiply(t2, Z1.value, t2);
            FieldOps.multiply(t2, Y2.value, t2);

            X2A = tt1;
            Y2A = t2;
        }

        boolean Z2IsOne = Z2.isOne();
        int[] X1A, Y1A;
        if (Z2IsOne) {
            X1A = X1.value;
            Y1A = Y1.value;
        } else {
            FieldOps.square(Z2.value, t3);
            FieldOps.multiply(t3, X1.value, t1);
            FieldOps.multiply(t3, Z2.value, t3);
            FieldOps.multiply(t3, Y1.value, t3);

            X1A = t1;
            Y1A = t3;
        }

        int[] U1 = FieldMath.create();
        FieldOps.subtract(X1A, X2A, U1);

        FieldOps.subtract(Y1A, Y2A, tt1);
        // U1 = H and tt1 = R. A zero H means equal x: a zero R then means the same point, so it
        // doubles; otherwise b = −P and the sum is infinity.
        if (FieldMath.isZero(U1)) {
            if (FieldMath.isZero(tt1)) {
                return twice();
            }

            return curve.getInfinity();
        }

        // t2 = H², V2 = H³, then t2 = H²·X1A.
        FieldOps.square(U1, t2);

        int[] V2 = FieldMath.create();
        FieldOps.multiply(t2, U1, V2);
        FieldOps.multiply(t2, X1A, t2);

        // t1 = −Y1A·H³ at extended width. X1A, which may alias t1, was last read on the line
        // above.
        FieldOps.negate(V2, V2);
        FieldMath.mul(Y1A, V2, t1);

        // V2 = 2·H²·X1A − H³.
        FieldOps.reduce32(FieldMath.addBothTo(t2, t2, V2), V2);

        FieldPoint X3 = new FieldPoint(t3);
        // X3 = R² − V2 = R² + H³ − 2·H²·X1A, stored in t3 after Y1A's last read.
        FieldOps.square(tt1, X3.value);
        FieldOps.subtract(X3.value, V2, X3.value);

        FieldPoint Y3 = new FieldPoint(V2);
        // Y3 = R·(H²·X1A − X3) − Y1A·H³ is accumulated at extended width and reduced once.
        FieldOps.subtract(t2, X3.value, Y3.value);
        FieldOps.multiplyAddToExt(Y3.value, tt1, t1);
        FieldOps.reduce(t1, Y3.value);

        // Z3 = H·Z1·Z2, multiplying only the factors that are not one.
        FieldPoint Z3 = new FieldPoint(U1);
        if (!Z1IsOne) {
            FieldOps.multiply(Z3.value, Z1.value, Z3.value);
        }
        if (!Z2IsOne) {
            FieldOps.multiply(Z3.value, Z2.value, Z3.value);
        }

        return new JacobianPoint(curve, X3, Y3, new ECFieldElement[] { Z3 }, this.normalized);
    }

    @Override
    public ECPoint negate() {
        if (isInfinity()) {
            return this;
        }

        // Shares the x and zs objects with this point and negates only y.
        return new JacobianPoint(curve, x, y.negate(),   zs, normalized);
    }
}
