package com.tencent.qcloud.tuiplayer.core;

import android.content.Context;

import com.tencent.qcloud.tuiplayer.core.impl.AuthImpl;

/**
 * Both methods are static and delegate to AuthImpl, so no instance is needed. TUIPlayerCore.init
 * calls setLicense with the application context.
 */
public class TUIPlayerAuth {
    /**
     * 设置授权信息 <br>
     * Set the authorization information
     *
     * @param licenseUrl 播放器 License 的地址 <br> Address of the player License
     * @param licenseKey 播放器 License 的 key <br> The key of the player License
     * @param context    上下文对象 <br> Contextual object
     */
    public static void setLicense(Context context, String licenseUrl, String licenseKey) {
        AuthImpl.setLicence2(context, licenseUrl, licenseKey);
    }

    /**
     * 检查鉴权是否成功，如未设置鉴权或鉴权错误则返回false
     * returns false if authentication is not set or authentication error
     *
     * @return 是否拥有增值服务 <br>
     * Does it have added value services
     */
    public static boolean checkPremiumAuth() {
        return AuthImpl.isLicensed();
    }
}
