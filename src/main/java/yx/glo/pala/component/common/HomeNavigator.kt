package yx.glo.pala.component.common

import android.app.Activity
import android.content.Intent
import app.jump.ActivityTransitions2
import yx.glo.pala.component.home.activity.HomeActivity

/**
 * Takes a signed-in user from a sign-in screen to the home screen: starts it with a fade and
 * closes the screen it came from.
 */
object HomeNavigator {

    @JvmStatic
    fun goHome(activity: Activity) {
        activity.startActivity(Intent(activity, HomeActivity::class.java))
        ActivityTransitions2.fadeInTransition(activity)
        activity.finish()
    }
}
