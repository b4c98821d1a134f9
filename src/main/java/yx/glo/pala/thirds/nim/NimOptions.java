/*
 * Builds the SDKOptions used to start the NIM SDK. These cover the storage root, thumbnail size,
 * user info provider, notification text hooks, status-bar notification settings and server
 * addresses. createOptions fills them in order. It first merges the defaults with any stored
 * notification config and saves the result. It then sets the app key from the environment before
 * applyServerConfig, which may override the key and installs the server addresses.
 */
package yx.glo.pala.thirds.nim;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;

import agora.GlobalHolder;
import prefs.NotificationConfigStore;
import app.storage.ExternalFilesUtil;
import app.urlconfig.DomainConfig;
import app.density.DensityUtils;

import nimkit.NimUserInfoProvider;
import nimkit.RevokeMessageHelper;

import yx.glo.pala.R;
import yx.glo.pala.component.home.activity.HomeActivity;

/**
 * Nim通信配置选项类
 */

public class NimOptions {

    /**
     * Content and ticker return null and category returns an empty string; only the revoke tip
     * gets real text, built by RevokeMessageHelper.
     */
    private static final MessageNotifierCustomization notifierCustomization = new MessageNotifierCustomization() {

        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            return null;
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return null;
        }

        @Override
        public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
            return RevokeMessageHelper.getRevokeTip(item, revokeAccount);
        }

        @Override
        public String makeCategory(IMMessage message) {
            return "";
        }
    };

    private static void applyServerConfig(SDKOptions options) {
        // A non-empty key from ServerAddressProvider replaces the one createOptions set earlier;
        // that provider returns null here, so the earlier key stays.
        String appKey = ServerAddressProvider.getAppKey();
        if (!TextUtils.isEmpty(appKey)) {
            options.appKey = appKey;
        }

        ServerAddresses serverAddresses = ServerAddressProvider.getServerAddresses();
        // Without provided addresses a fresh object is used; the fields below are set in either
        // case and overwrite any provided values.
        if (serverAddresses == null) {
            serverAddresses = new ServerAddresses();
        }
        serverAddresses.defaultLink = "link-melo.netease.im:7008";
        serverAddresses.lbs = "https://lbs.netease.im/lbs/conf.jsp";
        serverAddresses.nosUploadLbs = "https://wannos.127.net/lbs";
        serverAddresses.nosUploadDefaultLink = "https://nosup-hz1.127.net";

        // media connect address
        serverAddresses.nosDownloadUrlFormat = "{bucket}-nosdn.netease.im/{object}";

        // upload address
        serverAddresses.nosUpload = "nosup-hz1.127.net";
        serverAddresses.nosSupportHttps = true;

        options.serverConfig = serverAddresses;
    }

    /**
     * Uses the canonical path of the external cache directory. It falls back to the external files
     * directory plus a slash and the package name if that directory is absent, canonicalisation
     * throws, or the path is empty.
     */
    public static String getStoragePath(Context context) {
        String sdkPath = null;
        try {
            if (context.getExternalCacheDir() != null) {
                sdkPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(sdkPath)) {
            sdkPath = ExternalFilesUtil.getExternalFilesDirWithSeparator(
                    GlobalHolder.getContext()
            ) + "/" + GlobalHolder.getContext().getPackageName();
        }
        return sdkPath;
    }

    public static int getThumbnailSize() {
        // Takes 0.515625 of the screen width and truncates it: on a 1080-pixel-wide screen, 1080 ×
        // 0.515625 = 556.875, which gives 556.
        return (int) (0.515625 * DensityUtils.getScreenWidth());
    }

    /**
     * SDK初始化的时候调用
     */
    public static SDKOptions createOptions(Context context) {
        SDKOptions options = new SDKOptions();

        // Runs first, so the merged notification config is saved before any other option is set.
        configStatusBar(options);
        // 配置 APP 保存图片/语音/文件/log等数据的目录
        options.sdkStorageRootPath = getStoragePath(context) + "/nim";

        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小。
        options.thumbnailSize = NimOptions.getThumbnailSize();

        // 用户信息提供者
        options.userInfoProvider = new NimUserInfoProvider(GlobalHolder.getContext());

        options.messageNotifierCustomization = notifierCustomization;

        options.sessionReadAck = true;

        options.animatedImageThumbnailEnabled = true;

        options.asyncInitSDK = true;

        options.reducedIM = false;

        options.checkManifestConfig = false;

        options.enableTeamMsgAck = true;

        options.disableAwake = true ;

        // Set before applyServerConfig, so a key from ServerAddressProvider replaces it when
        // present.
        options.appKey = DomainConfig.getServerUrlByEnv();
        applyServerConfig(options);
        return options;
    }

    /**
     * 状态栏显示项配置
     */
    private static void configStatusBar(SDKOptions options) {
        // load from preferences
        StatusBarNotificationConfig config = createStatusBarConfig();
        // A stored config keeps the user's own choices, but its entrance, folding, colour and
        // small icon are always overwritten with the current defaults.
        StatusBarNotificationConfig configPreferences = NotificationConfigStore.getNotificationConfig();
        if (configPreferences != null) {
            configPreferences.notificationEntrance = config.notificationEntrance;
            configPreferences.notificationFolded = config.notificationFolded;
            configPreferences.notificationColor = config.notificationColor;
            configPreferences.notificationSmallIconId = config.notificationSmallIconId;
            config = configPreferences;
        }
        // 持久化
        NotificationConfigStore.saveNotificationConfig(config);
        // The config is saved back on every call, so the first run stores the defaults and later
        // runs store the merged result.
        options.statusBarNotificationConfig = config;
    }

    private static StatusBarNotificationConfig createStatusBarConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = HomeActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.mipmap.push_small_icon;
        int colorID = R.color.color_31afff;
        // Resources.getColor without a theme resolves the colour resource to an ARGB int.
        config.notificationColor = GlobalHolder.getContext().getResources().getColor(colorID);
        String packageName = GlobalHolder.getContext().getPackageName();
        // 通知铃声的uri字符串
        if (packageName != null) {
            // Builds an android.resource URI for the raw resource named msg inside this app's
            // package.
            config.notificationSound = "android.resource://" + packageName + "/raw/msg";
        }
        config.notificationFolded = true;// 通知合并排版
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        // The LED blinks green for 1000 ms on and 1500 ms off, a 2.5-second cycle.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.showBadge = true;
        return config;
    }

}
