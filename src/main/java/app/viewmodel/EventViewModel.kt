/*
 * Base view model whose loading and message events reach an observer once per set.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

abstract class EventViewModel : ViewModel() {
    val loading = SingleLiveEvent<Boolean>()
    val message = SingleLiveEvent<String>()
    private val dismissed = SingleLiveEvent<Boolean>()
}
