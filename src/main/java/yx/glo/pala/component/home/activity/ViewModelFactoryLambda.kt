/*
 * Zero-argument function that returns the wrapped activity's default ViewModelProvider.Factory
 * each time it is invoked.
 */
package yx.glo.pala.component.home.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryLambda(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
