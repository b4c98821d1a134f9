/*
 * Supplies the app, device, user and upload-endpoint values that the AppLoganService interface
 * reads for log uploads. Each getter builds its value again on every read from the login, user and
 * application singletons, so the values change along with login state. Nothing is cached here.
 */
package app.logan

import com.mt.logan.AppLoganService

import app.login.LoginHelper

import app.urlconfig.DomainConfig

import yx.glo.pala.component.common.LoveClubApplication
import yx.glo.pala.data.bean.UserLoginInfo

class AppLoganServiceImpl : AppLoganService {
    /**
     * 返回appId
     */
    override val appId: String
        get() {
        return "YOUR_LOGAN_APP_ID"
    }

    /**
     * 返回app version标识
     * get方法
     */
    override val appVersion: String
        get() {
        return LoginHelper.getInstance().deviceId + "(" + LoginHelper.getInstance().versionCode + ")"
    }

    /**
     * 返回device ID标识
     * get方法
     */
    override val deviceId: String
        get() {
        return LoveClubApplication.getApplication().shuMeiDeviceId
    }

    /**
     * 返回unionId标识
     * get方法
     */
    override val unionId: String
        get() {
        // The logged-in uid is turned into text by concatenation, e.g. uid 1024 gives "1024". This
        // is the same value that userId returns.
        return UserLoginInfo.getInstance().uid.toString() + ""
    }

    /**
     * 返回正确的上传url地址
     * get方法
     */
    override val uploadUrl: String
        get() {
        // The relative upload path is resolved by DomainConfig, so the endpoint follows whatever
        // API domain it currently returns.
        return DomainConfig.getAPIUrl("/logan/upload")
    }

    /**
     * 返回用户userId标识
     * get方法
     */
    override val userId: String
        get() {
        return UserLoginInfo.getInstance().uid.toString() + ""
    }

    /**
     * 返回用户token标识
     * get方法
     */
    override val userToken: String
        get() {
        // The token is read on every access, so a refreshed login token is picked up without
        // recreating this service.
        return UserLoginInfo.getInstance().getToken()
    }

    /**
     * 上传完成回调，返回上传结果和服务器返回参数
     */
    override fun onLogUploadCompleted(statusCode: Int, data: ByteArray?) {}
}
