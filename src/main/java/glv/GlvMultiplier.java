package glv;

import java.math.BigInteger;

/**
 * Adds decompose, which turns one scalar into a pair of values.
 */
public interface GlvMultiplier extends PointMultiplier {

    /**
     * Splits the scalar into two parts.
     */
    BigInteger[] decompose(BigInteger n);
}
