/*
 * Ties GpPay pay-event observation to a UI owner's lifetime: activities and fragments use their
 * lifecycleScope, while a dialog uses GpPay.mainScope and cancels the returned Job when its decor
 * view detaches.
 */
@file:JvmName("ExtKt")

package com.mt.libpay

import android.app.Dialog
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.mt.libpay.model.BillingPayEvent
import kotlinx.coroutines.Job

fun ComponentActivity.observePayEvent(onEvent: (BillingPayEvent) -> Unit) {
    GpPay.observePayEvent(lifecycleScope, onEvent)
}

/**
 * viewLifecycleOwner throws when the fragment has no view, so call this only while the view
 * exists.
 */
fun Fragment.observePayViewEvent(onEvent: (BillingPayEvent) -> Unit) {
    GpPay.observePayEvent(viewLifecycleOwner.lifecycleScope, onEvent)
}

fun Fragment.observePayEvent(onEvent: (BillingPayEvent) -> Unit) {
    GpPay.observePayEvent(lifecycleScope, onEvent)
}

fun Dialog.observePayEvent(onEvent: (BillingPayEvent) -> Unit): Job {

    val job = GpPay.observePayEvent(GpPay.mainScope, onEvent)

    // If window is null, no listener is added, so the job is not cancelled on detach.
    window?.decorView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            job.cancel()
        }
    })
    return job
}
