package glv;

import rg.h_2;

/**
 * Gives the generator a multiplier uses and whether it is precomputed.
 */
public interface PointMultiplier
{
    boolean isPrecomputed();

    h_2 getGenerator();
}
