/*
 * Reports whether a multiplier is precomputed and supplies its point map.
 */
package glv;

import org.spongycastle.math.ec.ECPointMap;

public interface PointMultiplier
{
    boolean isPrecomputed();

    ECPointMap getGenerator();
}
