/*
 * Process-wide singleton that stores objects as JSON strings in the private SharedPreferences file
 * "ChatVideoPopControl". The instance is built on the first getInstance call through a holder
 * class, which needs the application from LoveClubApplication to exist by then. Every read and
 * write goes through one shared editor under one static lock. Writes use apply, so the disk write
 * happens in the background. putObject serializes with GsonUtil and getObject deserializes,
 * returning null for a missing or empty value. The string constants are keys for callers, for
 * flower tips and recharge prompts.
 */
package yx.glo.pala.component.msg.config.chatroom;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.GsonUtil;

import yx.glo.pala.component.common.LoveClubApplication;

/**
 * ChatRoom包对弹框的显示进行管理
 */
public class ChatRoomConfigControl {
    /**
     * A static lock shared by all methods, so edits made through the single editor do not
     * interleave.
     */
    private static final Object SHARED_PREFS_LOCK = new Object();
    private final SharedPreferences sp;
    /**
     * One editor is reused for every change, and apply is called after each one.
     */
    private final SharedPreferences.Editor editor;

    public static final String IS_SHOW_FLOWER_TIPS = "isShowFlowerTips";
    public static final String IS_SHOW_FLOWER_TIME = "isShowFlowerTime";
    public static final String IS_SHOW_DYNAMIC_SEND_FLOWER_TIPS = "IS_SHOW_DYNAMIC_SEND_FLOWER_TIPS";
    public static final String IS_SHOW_SEND_FLOWER_TIPS = "isShowSendFlowerTips";

    public static final String LAST_SHOW_RECHARGE_TIME = "lastShowRechargeTime";
    public static final String SHOW_RECHARGE_TIMES = "ShowRechargeTimes";

    public static ChatRoomConfigControl getInstance() {
        return ChatRoomConfigControlHolder.getInstance();
    }

    private static class ChatRoomConfigControlHolder {
        /**
         * Built when the holder class is first loaded, which the JVM does once and thread-safely.
         */
        private final static ChatRoomConfigControl INSTANCE = new ChatRoomConfigControl();

        static ChatRoomConfigControl getInstance() {
            return ChatRoomConfigControlHolder.INSTANCE;
        }
    }


    //构造函数
    private ChatRoomConfigControl() {
        sp = LoveClubApplication.getApplication().getSharedPreferences("ChatVideoPopControl", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    //清理所有数据
    public void clear() {
        synchronized (SHARED_PREFS_LOCK) {
            // Removes every key in this preferences file, including the flower-tip and recharge
            // entries.
            editor.clear();
            editor.apply();
        }
    }

    //更具key获取对象
    public <T> T getObject(String key, Class<T> clazz) {
        synchronized (SHARED_PREFS_LOCK) {
            String json = sp.getString(key, null);
            // A missing key or an empty string yields null without calling Gson.
            if (TextUtils.isEmpty(json)) {
                return null;
            } else {
                return GsonUtil.fromJsonDefault(json, clazz);
            }
        }
    }


    //存储对象
    public void putObject(String key, Object obj) {
        synchronized (SHARED_PREFS_LOCK) {
            String json = GsonUtil.toJsonDefault(obj);
            editor.putString(key, json);
            // apply updates the in-memory values at once, so a following getObject sees the new
            // JSON before it reaches disk.
            editor.apply();
        }
    }

    //更具Key去删除
    public void remove(String key) {
        synchronized (SHARED_PREFS_LOCK) {
            editor.remove(key);
            editor.apply();
        }
    }
}
