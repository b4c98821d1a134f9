/*
 * Exposes the chat layer as static calls that each forward straight to NimHelper, with no state of
 * their own. The accessors hand back NimHelper's account, storage, caches, context and sender
 * objects. The other methods pass through setup, logout, listener registration and chat-launch
 * calls. Any ordering rule between init and the other calls lives in NimHelper.
 */
package chat;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.nim.NimHelper;
import app.storage.ConfigStore;
import app.session.SessionCallback;
import app.contact.ContactProvider;
import team.event.TeamEventDispatcher;
import team.event.TeamQuery;
import app.message.ContactHelper;
import app.message.MessageQuery;
import app.avatar.AvatarLoader;
import app.listener.ListenerCallback;
import nimkit.NimUserInfoProvider;

import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;

public class ChatFacade {

    public static String getAccountId() {
        return NimHelper.getAccount();
    }

    public static ConfigStore getOptions() {
        return NimHelper.getStorage();
    }

    public static SessionCallback getUserProvider() {
        // Returns NimHelper's storage cache, typed as SessionCallback.
        return NimHelper.getStorageCache();
    }

    public static Context getContext() {
        return NimHelper.getContext();
    }

    public static AvatarLoader getAvatarLoader() {
        return NimHelper.getAvatarLoader();
    }

    public static NimUserInfoProvider getUserInfoProvider() {
        // Builds a new provider from NimHelper's context on every call rather than returning a
        // shared one.
        return new NimUserInfoProvider(NimHelper.getContext());
    }

    public static TeamEventDispatcher getUserCache() {
        // Returns NimHelper's recent cache, typed as TeamEventDispatcher.
        return NimHelper.getRecentCache();
    }

    public static TeamQuery getTeamCache() {
        // Returns NimHelper's session cache, typed as TeamQuery.
        return NimHelper.getSessionCache();
    }

    public static ContactHelper getMessageStore() {
        // Returns NimHelper's team cache, typed as ContactHelper.
        return NimHelper.getTeamCache();
    }

    public static MessageQuery getMessageQuery() {
        // Returns NimHelper's message sender, typed as MessageQuery.
        return NimHelper.getMsgSender();
    }

    public static void init(Context context, InitConfig initConfig) {
        NimHelper.init(context, initConfig);
    }

    public static void release() {
        // Releasing means logging out everything through NimHelper.
        NimHelper.logoutAll();
    }

    public static void setCurrentAccount(String account) {
        NimHelper.setAccount(account);
    }

    public static void registerListener(ListenerCallback listener) {
        // The listener is handed to NimHelper as its storage helper.
        NimHelper.setStorageHelper(listener);
    }

    public static void addObserver(ContactProvider contactProvider) {
        // The contact provider is handed to NimHelper as its contact helper.
        NimHelper.setContactHelper(contactProvider);
    }

    public static void sendMessage(Context context, String account, SessionTypeEnum sessionTypeEnum, IMMessage anchor,
                                   String userDefText) {
        // Starts a chat with no AV chat type; the trailing null fills startChat's type argument.
        NimHelper.startChat(context, account, sessionTypeEnum, anchor, userDefText, null);
    }

    public static void sendMessageWithExtra(Context context, String account, SessionTypeEnum sessionTypeEnum,
                                            IMMessage anchor, String userDefText, int mode) {
        // Same as sendMessage, but routed through startChatWithMode with the extra mode value and
        // a null type.
        NimHelper.startChatWithMode(context, account, sessionTypeEnum, anchor, userDefText, null, mode);
    }

    public static void sendMessageWithType(Context context, String account, SessionTypeEnum sessionTypeEnum, IMMessage anchor,
                                           String userDefText, AgoraAVChatType type) {
        // Same route as sendMessage, but with the given AV chat type instead of null.
        NimHelper.startChat(context, account, sessionTypeEnum, anchor, userDefText, type);
    }

    public static void startAvChat(Context context, String account, SessionTypeEnum sessionTypeEnum, IMMessage anchor,
                                   String userDefText, AgoraAVChatType type) {
        // Goes through startPartyChat, whereas sendMessageWithType passes the same arguments to
        // startChat.
        NimHelper.startPartyChat(context, account, sessionTypeEnum, anchor, userDefText, type);
    }
}
