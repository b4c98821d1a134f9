/*
 * Zero-argument function that returns the wrapped activity's ViewModelStore whenever it is
 * invoked.
 */
package yx.glo.pala.component.home.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
