/*
 * Fragment extensions that find views in the host activity and fetch ViewModels scoped to either
 * the fragment or its activity.
 */
package com.mt.sdk.core.utils.ext

import android.view.View

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

/**
 * Searches the host activity's whole view tree, not just the fragment's, and returns null when the
 * fragment is detached.
 */
fun <T : View> Fragment.findViewById(@IdRes id: Int): T? {
    return activity?.findViewById(id)
}

@Suppress("unused")
fun <T : ViewModel> Fragment.getViewModel(viewModelClass: Class<T>): T {
    return ViewModelProviders.of(this).get(viewModelClass)
}

@Suppress("unused")
fun <T : ViewModel> Fragment.getViewModelFromActivity(viewModelClass: Class<T>): T {
    // Requires the fragment to be attached; otherwise the non-null assertion throws.
    return ViewModelProviders.of(activity!!).get(viewModelClass)
}
