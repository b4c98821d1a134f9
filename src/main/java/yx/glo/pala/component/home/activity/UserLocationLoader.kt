/*
 * Fetches the user's default location by POST and writes its code, name and can-modify flag into
 * the login info's preferences.
 */
package yx.glo.pala.component.home.activity

import com.drake.net.Post
import kotlinx.coroutines.CoroutineScope
import app.urlconfig.DomainConfig
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.DefaultLocationResponse

suspend fun CoroutineScope.loadUserLocation() {
    val prefix = DomainConfig.getAPIUrl(DomainConfig.USER_DEFAULT_LOCATION)
    // A null response writes nothing, leaving any earlier saved location keys in place.
    Post<DefaultLocationResponse.DataBean?>(prefix) {}.await()?.let {
        UserLoginInfo.getInstance().spUtils.run {
            put("user_default_location_code", it.location)
            put("user_default_location_name", it.location_name)
            put("user_default_location_can_modify", it.can_modify)
        }
    }
}
