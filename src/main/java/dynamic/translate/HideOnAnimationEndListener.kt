/*
 * Hides the Lottie view when an animation it listens to ends. The reverse-aware end callback
 * forwards to the plain one, so both set the view to GONE, while start, cancel and repeat do
 * nothing.
 */
package dynamic.translate

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class HideOnAnimationEndListener(private val view: LottieAnimationView) : Animator.AnimatorListener {
  override fun onAnimationEnd(animation: Animator, isReverse: Boolean) { onAnimationEnd(animation) }
  override fun onAnimationCancel(animation: Animator) {}
  override fun onAnimationRepeat(animation: Animator) {}
  override fun onAnimationStart(animation: Animator, isReverse: Boolean) {}

  override fun onAnimationStart(animator: Animator) {}

  override fun onAnimationEnd(animator: Animator) {
    view.visibility = View.GONE
  }

}
