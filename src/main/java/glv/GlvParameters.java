/*
 * Holds fixed values for splitting a scalar: the group order, a lambda, two basis vectors stored
 * as separate a and b parts, two multipliers g1 and g2, and a shift width. The constructor checks
 * both vectors before any field is set, so a bad pair never produces a partly built object.
 */
package glv;

import java.math.BigInteger;

public class GlvParameters {
    protected final BigInteger order;

    protected final BigInteger lambda;

    protected final BigInteger v1a, v1b, v2a, v2b;
    protected final BigInteger g1, g2;
    protected final int bits;

    public GlvParameters(BigInteger n, BigInteger lambda, BigInteger[] v1, BigInteger[] v2, BigInteger g1, BigInteger g2, int bits) {
        checkPair(v1, "v1");
        checkPair(v2, "v2");

        this.order = n;
        this.lambda = lambda;
        this.v1a = v1[0];
        this.v1b = v1[1];
        this.v2a = v2[0];
        this.v2b = v2[1];
        this.g1 = g1;
        this.g2 = g2;
        this.bits = bits;
    }

    private static void checkPair(BigInteger[] v, String name) {
        // Null arrays, arrays whose length is not 2 and null entries are all rejected with
        // IllegalArgumentException naming the argument.
        if (v == null || v.length != 2 || v[0] == null || v[1] == null) {
            throw new IllegalArgumentException("'" + name + "' must consist of exactly 2 (non-null) values");
        }
    }

    public BigInteger getOrder() {
        return order;
    }

    public int getBits() {
        return bits;
    }

    public BigInteger getG1() {
        return g1;
    }

    public BigInteger getG2() {
        return g2;
    }

    public BigInteger getV1A() {
        return v1a;
    }

    public BigInteger getV1B() {
        return v1b;
    }

    public BigInteger getV2A() {
        return v2a;
    }

    public BigInteger getV2B() {
        return v2b;
    }
}
