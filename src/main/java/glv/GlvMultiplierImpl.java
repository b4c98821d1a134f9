/*
 * Splits a scalar n into two parts using the precomputed values in GlvParameters: each part comes
 * from rounded products of n with g1 and g2, divided by 2^bits, combined with the basis values.
 * The multiplier reports itself as precomputed and hands out a point map built once in the
 * constructor from the curve order as a field element.
 */
package glv;

import java.math.BigInteger;

import org.spongycastle.math.ec.ECConstants;
import org.spongycastle.math.ec.ECCurve;
import org.spongycastle.math.ec.ECPointMap;
import org.spongycastle.math.ec.ScaleXPointMap;

public class GlvMultiplierImpl implements GlvMultiplier {
    protected final ECCurve curve;

    protected final GlvParameters parameters;

    protected final ECPointMap generator;


    public GlvMultiplierImpl(ECCurve curve, GlvParameters parameters) {
        this.curve = curve;
        this.parameters = parameters;
        this.generator = new ScaleXPointMap(curve.fromBigInteger(parameters.getOrder()));
    }

    @Override
    public boolean isPrecomputed() {
        return true;
    }

    @Override
    public ECPointMap getGenerator() {
        return generator;
    }

    @Override
    public BigInteger[] decompose(BigInteger n) {
        // The result is {n − (c1·v1a + c2·v2a), −(c1·v1b + c2·v2b)}, with c1 and c2 the rounded
        // quotients.
        BigInteger[] bigIntegers = new BigInteger[2];
        BigInteger c1 = roundDivide(n, this.parameters.getG1(), this.parameters.getBits());
        BigInteger c2 = roundDivide(n, this.parameters.getG2(), this.parameters.getBits());
        GlvParameters p = this.parameters;

        bigIntegers[0] = n.subtract(c1.multiply(p.getV1A()).add(c2.multiply(p.getV2A())));

        bigIntegers[1] = c1.multiply(p.getV1B()).add(c2.multiply(p.getV2B())).negate();

        return bigIntegers;
    }

    /**
     * 在 a 乘以 b 的乘积上,和 2 的 k 次方相除
     */
    protected BigInteger roundDivide(BigInteger a, BigInteger b, int k) {
        // Computes a·|b| / 2^k, rounded by adding bit k−1 after the shift, then applies b's sign;
        // e.g. a 5, b −3, k 2: 15 has bit 1 set, 15>>2 is 3, plus 1 is 4, result −4. k must be at
        // least 1.
        boolean sign = b.signum() < 0;
        a = a.multiply(b.abs());
        boolean carry = a.testBit(k - 1);
        a = a.shiftRight(k);
        if (carry) {
            a = a.add(ECConstants.ONE);
        }
        return sign ? a.negate() : a;
    }
}
