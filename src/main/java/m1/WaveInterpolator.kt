package m1

import android.view.animation.Interpolator

/**
 * Paces the combo ripple of the gift panel: the wave spreads fast at first and slows down as it
 * reaches its full radius.
 */
class WaveInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        return 1f - (1f - input) * (1f - input)
    }
}
