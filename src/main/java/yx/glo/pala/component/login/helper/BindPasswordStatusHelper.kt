package yx.glo.pala.component.login.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * Whether binding an e-mail must also set a password (true while the account has none). The
 * account's status loader posts it; the bind screen observes it for as long as it lives.
 */
object BindPasswordStatusHelper {

    private val passwordRequired = MutableLiveData<Boolean>()

    fun observe(owner: LifecycleOwner, onStatus: (Boolean) -> Unit) {
        passwordRequired.observe(owner) { onStatus(it) }
    }

    fun post(required: Boolean) {
        passwordRequired.postValue(required)
    }
}
