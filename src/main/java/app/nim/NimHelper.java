/*
 * Holds process-wide IM state in static fields: the account, the application context, config and
 * avatar helpers, and lazily built stores and query objects that callers fetch through the
 * getters. init or initWith has to run first, because the lazy getters build their objects from
 * the stored application context and the avatar loader is only created there. initWith also
 * restores or loads the user cache when an account was already set through setAccount. logoutAll
 * undoes this by clearing caches, logging out of the NIM AuthService, leaving the RTC channel and
 * clearing stored credentials, and the startChat methods choose which P2P chat activity to open.
 */
package app.nim;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.avatar.AvatarLoader;
import app.config.ConfigManager;
import app.contact.ContactProvider;
import app.density.DensityUtils;
import app.live2.LiveCallbackStub;
import app.listener.ListenerCallback;
import app.log.LogManager;
import app.message.ContactHelper;
import app.message.MessageQuery;
import app.prefs.ImCredentialStore;
import app.rtc.RtcSessionManager;
import app.session.SessionCallback;
import app.session.SessionListener;
import app.session.SessionStorage;
import app.session.impl.DefaultMsgSender;
import app.session.impl.DefaultSessionCallback;
import app.session.impl.DefaultSessionHelper;
import app.storage.ConfigStore;

import agora.GlobalHolder;

import chat.InitConfig;

import team.event.TeamEventDispatcher;
import team.event.TeamQuery;

import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.thirds.nim.api.model.main.MainSessionHelper;
import yx.glo.pala.thirds.nim.api.model.session.SessionCustomization;
import yx.glo.pala.thirds.nim.bean.SystemMessageConfig;
import yx.glo.pala.thirds.nim.business.session.activity.P2PChatNewCustomerServiceActivity;
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity;
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageLittleHelperActivity;
import yx.glo.pala.thirds.nim.common.util.storage.StorageType;
import yx.glo.pala.thirds.nim.impl.cache.CacheManager;
import yx.glo.pala.thirds.nim.impl.cache.UserCacheManager;
import yx.glo.pala.thirds.nim.impl.customization.DefaultP2PSessionCustomization;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager;

public final class NimHelper {

    /* 帐号 */
    private static String account;
    /**
     * Built on the first getStorage call from appContext and reused afterwards; getCache,
     * getRecentCache, getSessionCache and getTeamCache follow the same create-once pattern for
     * their own fields.
     */
    private static ConfigStore storageHelper;
    private static SessionStorage recentCache;

    /**
     * Returned by getStorageCache and only assigned inside initWith, so it stays null when
     * cfg.mainProcess is true.
     */
    private static SessionCallback storageCache;

    /* 应用上下文 */
    private static Context appContext;
    /**
     * Created in initWith; logoutAll calls release on it, so logoutAll relies on initWith having
     * run first.
     */
    private static AvatarLoader avatarLoader;
    private static ContactProvider contactCache;
    /**
     * The InitConfig given to initWith, exposed through getUserCache.
     */
    private static InitConfig userInfoCache;
    private static TeamEventDispatcher notifyCache;
    private static TeamQuery sessionCache;
    private static ContactHelper teamSender;
    /**
     * Only written by setStorageHelper.
     */
    private static ListenerCallback teamCache;
    /**
     * Set to a LiveCallbackStub by setupCustomization unless already set, so a second initWith
     * keeps the first instance.
     */
    private static SessionListener statusCache;
    private static SessionCustomization sessionCustomization;
    /**
     * Null until initWith runs with cfg.mainProcess false.
     */
    private static MessageQuery msgSender;
    /**
     * Set true by markInitialized, or by initWith when it loads the cache directly; the restore
     * path leaves it as it was.
     */
    private static boolean initialized;

    public static String getAccount() {
        return account;
    }

    public static ConfigStore getStorage() {
        if (storageHelper == null) {
            storageHelper = new ConfigStore(appContext);
        }

        return storageHelper;
    }

    public static SessionStorage getCache() {
        if (recentCache == null) {
            recentCache = new SessionStorage(appContext);
        }
        return recentCache;
    }

    public static SessionCallback getStorageCache() {
        return storageCache;
    }

    public static Context getContext() {
        return appContext;
    }

    public static AvatarLoader getAvatarLoader() {
        return avatarLoader;
    }

    public static InitConfig getUserCache() {
        return userInfoCache;
    }

    public static ContactProvider getContactCache() {
        return contactCache;
    }

    public static TeamEventDispatcher getRecentCache() {
        if (notifyCache == null) {
            notifyCache = new TeamEventDispatcher(appContext);
        }
        return notifyCache;
    }

    public static TeamQuery getSessionCache() {
        if (sessionCache == null) {
            sessionCache = new DefaultSessionHelper();
        }
        return sessionCache;
    }

    public static ContactHelper getTeamCache() {
        if (teamSender == null) {
            teamSender = new ContactHelper(appContext);
        }
        return teamSender;
    }

    public static MessageQuery getMsgSender() {
        return msgSender;
    }

    public static void init(Context context, InitConfig cfg) {
        initWith(context, cfg, null, null);
    }

    public static void initWith(Context context, InitConfig cfg, MessageQuery messageHelper, SessionCallback sessionCallback) {
        // Keeping the application context instead of the passed one lets the lazily built helpers
        // hold a context that lives as long as the process.
        appContext = context.getApplicationContext();
        userInfoCache = cfg;
        ConfigManager.init(context, cfg.appKey);
        DensityUtils.init(context);
        LogManager.init(ConfigManager.getPath(StorageType.TYPE_LOG), 3);
        avatarLoader = new AvatarLoader(context);
        // The message sender, session callback, customizations, main session helper and
        // CacheManager are only set up when cfg.mainProcess is false; otherwise these fields keep
        // their previous values.
        if (!cfg.mainProcess) {
            setupMsgSender(messageHelper);
            setSessionCallback(sessionCallback);
            setupSessionCustomization();
            setupCustomization();
            MainSessionHelper.getInstance().setActive(true);
            CacheManager.setEnabled(true);
        }
        UserCacheManager.init();
        // The cache is only touched when setAccount was called beforehand with a non-empty
        // account; with no account this block is skipped and the avatar loader is not initialised.
        if (!TextUtils.isEmpty(getAccount())) {
            // With restoreCache the cache is restored and initialized is left unchanged, so
            // markInitialized can set it later; otherwise the cache is loaded and initialized is
            // set here.
            if (cfg.restoreCache) {
                CacheManager.restoreCache();
            } else {
                CacheManager.loadCache();
                initialized = true;
            }
            getAvatarLoader().init();
        }
    }

    /**
     * Falls back to DefaultSessionCallback when null, which is what init passes; setupMsgSender
     * does the same with DefaultMsgSender.
     */
    private static void setSessionCallback(SessionCallback sessionCallback) {
        storageCache = sessionCallback == null ? new DefaultSessionCallback() : sessionCallback;
    }

    private static void setupCustomization() {
        if (statusCache == null) {
            statusCache = new LiveCallbackStub();
        }
    }

    private static void setupSessionCustomization() {
        if (sessionCustomization == null) {
            sessionCustomization = new DefaultP2PSessionCustomization();
        }
    }

    private static void setupMsgSender(MessageQuery messageHelper) {
        msgSender = messageHelper == null ? new DefaultMsgSender() : messageHelper;
    }

    /**
     * Clears the IM caches first, then logs out of NIM, then leaves the RTC channel, and clears
     * the stored session credentials last.
     */
    public static void logoutAll() {
        /* --------------------------------------------------- */
        /* - 释放内部cache - */
        /* --------------------------------------------------- */
        CacheManager.clearCache();
        UserCacheManager.release();
        getAvatarLoader().release();

        MainSessionHelper.getInstance().clear();

        NIMClient.getService(AuthService.class).logout();

        GlobalHolder.clearVersion();

        /* --------------------------------------------------- */
        /* - 释放RTC - */
        /* --------------------------------------------------- */
        RtcSessionManager.getInstance().leaveChannel(true);
        RtcSessionManager.getInstance().leave();

        ImCredentialStore.clearSession();
    }

    public static void markInitialized() {
        initialized = true;
    }

    /**
     * Has to be called before initWith for the cache block there to run.
     */
    public static void setAccount(String account) {
        NimHelper.account = account;
    }

    public static void setStorageHelper(ListenerCallback helper) {
        teamCache = helper;
    }

    public static void setContactHelper(ContactProvider helper) {
        contactCache = helper;
    }

    /**
     * Opens a chat in mode 0, which for a P2P session goes to the customer-service activity when
     * isNewCustomerService is true for the account and to P2PMessageActivity otherwise.
     */
    public static void startChat(Context context, String account, SessionTypeEnum sessionTypeEnum,
                                 IMMessage anchor, String fromAccount, AgoraAVChatType chatType) {
        startChatWithMode(context, account, sessionTypeEnum, anchor, fromAccount, chatType, 0);
    }

    public static void startChatWithMode(Context context, String account,
                                         SessionTypeEnum sessionTypeEnum,
                                         IMMessage anchor, String fromAccount, AgoraAVChatType chatType,
                                         int mode) {
        // Only P2P sessions open anything; any other session type returns without starting an
        // activity.
        if (sessionTypeEnum == SessionTypeEnum.P2P) {
            // Modes 1 and 3 both open P2PMessageLittleHelperActivity with the mode passed through.
            if (mode == 1 || mode == 3) {
                P2PMessageLittleHelperActivity.start(
                        context, account,
                        anchor, fromAccount, chatType,
                        null, mode
                );
                return;
            }

            // Other modes open the customer-service activity when
            // SystemMessageConfig.isNewCustomerService returns true for the account; for example
            // mode 0 with such an account lands here, and mode 0 with any other account falls
            // through to P2PMessageActivity.
            if (mode == 3 || SystemMessageConfig.isNewCustomerService(account)) {
                P2PChatNewCustomerServiceActivity.start(
                        context, account, mode
                );
                return;
            }

            P2PMessageActivity.start(
                    context, account,
                    anchor, fromAccount, chatType,
                    null, mode
            );
            return;
        }
    }

    //for party
    public static void startPartyChat(Context context, String account,
                                      SessionTypeEnum sessionTypeEnum,
                                      IMMessage anchor, String fromAccount, AgoraAVChatType chatType) {
        // Closes live-room screens and hangs up any RTC call before opening the chat; both happen
        // even when the session type is not P2P and no chat is opened.
        LiveRoomManager.finishLiveActivities();
        RtcCallManager.getInstance().hangUp();

        if (sessionTypeEnum == SessionTypeEnum.P2P) {
            // Passes "party" where startChatWithMode passes null, and gives no mode argument.
            P2PMessageActivity.start(
                    context, account,
                    anchor, fromAccount, chatType,
                    "party"
            );
            return;
        }
    }
}
