/*
 * Base view model whose public errorMessage LiveData lets any holder post an ErrorMessage for
 * observers.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

open class ErrorViewModel(context: Application) : AndroidViewModel(context) {
    private val dataLoading = MutableLiveData<Boolean>()
    private val saving = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<ErrorMessage>()
}
