package yx.glo.pala.component.home.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Uses the [CreationExtras] from [extrasProducer] when it yields any,
 * otherwise the default creation extras of [activity].
 */
class ViewModelCreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    /**
     * Never returns null: a missing producer and a null result both fall back to the activity's
     * defaults.
     */
    override fun invoke(): CreationExtras {
        // The local copy means the check and the call use one value.
        val producer = extrasProducer
        return if (producer != null) {
            producer() ?: activity.defaultViewModelCreationExtras
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
