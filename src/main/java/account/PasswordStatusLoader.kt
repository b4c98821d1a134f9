package account

import app.urlconfig.DomainConfig
import com.drake.net.Post
import com.drake.net.utils.scopeNet
import yx.glo.pala.component.login.helper.BindPasswordStatusHelper

/**
 * Loads whether the signed-in account has a password and hands the answer on to
 * BindPasswordStatusHelper (a password is required when it has none).
 */
object PasswordStatusLoader {

    private const val PATH_PASSWORD_STATUS = "/passport/password_status"

    class StatusData {
        var has_password: Int = 0
    }

    fun load() {
        scopeNet {
            val data = Post<StatusData>(DomainConfig.getAPIUrl(PATH_PASSWORD_STATUS)).await()
            BindPasswordStatusHelper.post(data.has_password != 1)
        }.catch {
            // Unknown status: ask for a password, so the bind screen is not left waiting.
            BindPasswordStatusHelper.post(true)
        }
    }
}
