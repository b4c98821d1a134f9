/*
 * Serves as the serializable base for live-room messages. Six text fields (msg, from_msg,
 * royal_msg, giftName, enterroom_msg and text) each pair with a MsgTransEntity. localizationMsg()
 * overwrites each text with its translation through the static two-argument helper, which asks the
 * project's translator for the language tag from agora's LanguageManager. A deprecated list-based
 * helper instead picks a text from MsgEntity entries by system language and country; nothing in
 * this class calls it. Subclasses such as BaseRoomContentMsg add their own pairs and extend
 * localizationMsg() by calling super first.
 */
package yx.glo.pala.data.bean.livebean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import agora.LanguageManager;

import yx.glo.pala.component.vlive.room.constants.RoomConstants.RoomState;

public class BaseRoomMsg implements Serializable {
    /**
     * Starts as the id of RoomState.NORMAL rather than 0, so a message whose state is never set
     * reads as normal.
     */
    private int room_state = RoomState.NORMAL.getId();
    private String msg;
    /**
     * Stored and returned as given. Nothing here sets or compares it.
     */
    private long _timestamp;
    /**
     * Not read by localizationMsg(); only msg_trans drives the translation of msg.
     */
    private List<MsgEntity> msg_list;
    private MsgTransEntity msg_trans;
    private String from_msg;
    private MsgTransEntity from_msg_trans;
    /**
     * The deprecated list fields are kept for their accessors only. localizationMsg() reads the
     * matching _trans entities instead.
     */
    @Deprecated
    private List<MsgEntity> from_msg_list;
    private String gift_id;
    private String giftName;
    private MsgTransEntity giftName_trans;
    @Deprecated
    private List<MsgEntity> giftName_list;
    private String royal_msg;
    private MsgTransEntity royal_msg_trans;
    /**
     * Package-private, like is_local_msg, so classes in this package can read and write it without
     * the accessors.
     */
    String roomid;
    private String text;
    private MsgTransEntity text_trans;
    private String enterroom_msg;
    private MsgTransEntity enterroom_msg_trans;
    private String room_name;// 直播间名称
    private int ctype; // 消息类型
    private int vip_type;
    private String nickname_colors;
    private String noble_custom_auth_icon;
    private int noble_type_id;
    private int to_anchor;
    boolean is_local_msg = false;//本地消息标识 默认false

    /**
     * Returns the translation only when the entity is non-null, getLanguageTag is non-empty, the
     * entity's code is non-empty and the translation is non-empty. In every other case text comes
     * back unchanged, null included.
     */
    public static String localizationMsg(String text, MsgTransEntity msgTransEntity) {
        if (msgTransEntity != null) {
            // The tag comes from agora's LanguageManager, while the translation below uses the
            // project's own LanguageManager, so that call needs the fully qualified name.
            String language2 = LanguageManager.getInstance().getLanguageTag();
            if (!TextUtils.isEmpty(language2)) {
                // Uses extractCode so the private code field is read directly, and a null or empty
                // code skips translation. The null check on the entity above keeps this call from
                // dereferencing null.
                if (!TextUtils.isEmpty(MsgTransEntity.extractCode(msgTransEntity))) {
                    String s = yx.glo.pala.utils.language.LanguageManager.Companion.getInstance().translate(language2, msgTransEntity);
                    // An empty translation falls through to text, so a translator that returns ""
                    // never blanks the field.
                    if (!TextUtils.isEmpty(s)) {
                        return s;
                    }
                }
            }
        }
        return text;
    }

    /**
     * Builds a lower-case language-country code and searches msg_list for it. For system language
     * "ar" and country "SA" the code is "ar-sa". With entries ("ar","A") then ("ar-SA","B"), the
     * first matches only by its primary subtag "ar" and becomes the fallback; the second matches
     * exactly, so "B" is returned. Entries with empty msg are skipped and a later prefix match
     * replaces an earlier one. With no match, the fallback or the given default comes back.
     */
    @Deprecated
    public static String localizationMsg(String msg_default_language, List<MsgEntity> msg_list) {
        String languageCode = LanguageManager.getInstance().getSystemLanguage();
        if (!TextUtils.isEmpty(languageCode)) {
            String countryCode = LanguageManager.getInstance().getCountry();
            // A null country becomes empty, so a language without a hyphen turns into, for
            // example, "fr-". Exact matches against full tags such as "fr-FR" then fail, and only
            // prefix matches remain.
            if (countryCode == null) {
                countryCode = "";
            }

            String[] split = languageCode.split("-");
            if (split != null) {
                if (split.length > 1) {
                    languageCode = languageCode;
                } else {
                    languageCode = languageCode + "-" + countryCode;
                }
            }
            languageCode = languageCode.toLowerCase();
            // When the lower-cased code ends with "en", or the list is null, the default is
            // returned without searching.
            if (!languageCode.endsWith("en") && msg_list != null) {
                for (MsgEntity msg : msg_list) {
                    if (TextUtils.isEmpty(msg.msg)) {
                        continue;
                    }
                    String lang = msg.lang.toLowerCase();
                    if (languageCode.equalsIgnoreCase(lang)) {
                        return msg.msg;
                    } else {
                        // Keeps the primary subtag, for example "pt" from "pt-br", for the prefix
                        // test below.
                        String[] langs = lang.split("-");
                        if (langs != null) {
                            lang = langs[0];
                        }

                        if (languageCode.startsWith(lang)) {
                            msg_default_language = msg.msg;
                        }
                    }
                }
                return msg_default_language;
            }
        }
        return msg_default_language;
    }

    /**
     * Runs only when the system language is set, yet each field is translated into the language
     * from getLanguageTag. Fields are overwritten in place, so the untranslated values are lost
     * after the call.
     */
    public void localizationMsg() {
        if (!TextUtils.isEmpty(LanguageManager.getInstance().getSystemLanguage())) {
            // 翻译
            msg = localizationMsg(msg, msg_trans);
            from_msg = localizationMsg(from_msg, from_msg_trans);
            royal_msg = localizationMsg(royal_msg, royal_msg_trans);
            giftName = localizationMsg(giftName, giftName_trans);
            enterroom_msg = localizationMsg(enterroom_msg, enterroom_msg_trans);
            text = localizationMsg(text, text_trans);

            // Runs after text has been translated, so an empty msg takes text's translated value,
            // null included.
            if (TextUtils.isEmpty(msg)) {
                msg = text;
            }
        }
    }

    public int getRoom_state() {
        return room_state;
    }

    public void setRoom_state(int room_state) {
        this.room_state = room_state;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<MsgEntity> getMsg_list() {
        return msg_list;
    }

    public void setMsg_list(List<MsgEntity> msg_list) {
        this.msg_list = msg_list;
    }

    public MsgTransEntity getMsg_trans() {
        return msg_trans;
    }

    public void setMsg_trans(MsgTransEntity msg_trans) {
        this.msg_trans = msg_trans;
    }

    public String getFrom_msg() {
        return from_msg;
    }

    public void setFrom_msg(String from_msg) {
        this.from_msg = from_msg;
    }

    public List<MsgEntity> getFrom_msg_list() {
        return from_msg_list;
    }

    public void setFrom_msg_list(List<MsgEntity> from_msg_list) {
        this.from_msg_list = from_msg_list;
    }

    public MsgTransEntity getFrom_msg_trans() {
        return from_msg_trans;
    }

    public void setFrom_msg_trans(MsgTransEntity from_msg_trans) {
        this.from_msg_trans = from_msg_trans;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getNickname_colors() {
        return nickname_colors;
    }

    public void setNickname_colors(String nickname_colors) {
        this.nickname_colors = nickname_colors;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public MsgTransEntity getGiftName_trans() {
        return giftName_trans;
    }

    public void setGiftName_trans(MsgTransEntity giftName_trans) {
        this.giftName_trans = giftName_trans;
    }

    public String getRoyal_msg() {
        return royal_msg;
    }

    public void setRoyal_msg(String royal_msg) {
        this.royal_msg = royal_msg;
    }

    public MsgTransEntity getRoyal_msg_trans() {
        return royal_msg_trans;
    }

    public void setRoyal_msg_trans(MsgTransEntity royal_msg_trans) {
        this.royal_msg_trans = royal_msg_trans;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MsgTransEntity getText_trans() {
        return text_trans;
    }

    public void setText_trans(MsgTransEntity text_trans) {
        this.text_trans = text_trans;
    }

    public String getEnterroom_msg() {
        return enterroom_msg;
    }

    public void setEnterroom_msg(String enterroom_msg) {
        this.enterroom_msg = enterroom_msg;
    }

    public MsgTransEntity getEnterroom_msg_trans() {
        return enterroom_msg_trans;
    }

    public void setEnterroom_msg_trans(MsgTransEntity enterroom_msg_trans) {
        this.enterroom_msg_trans = enterroom_msg_trans;
    }

    public boolean isIs_local_msg() {
        return is_local_msg;
    }

    public void setIs_local_msg(boolean is_local_msg) {
        this.is_local_msg = is_local_msg;
    }

    public long get_timestamp() {
        return _timestamp;
    }

    public void set_timestamp(long timestamp) {
        this._timestamp = timestamp;
    }

    public int getVip_type() {
        return vip_type;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }

    public String getNoble_custom_auth_icon() {
        return noble_custom_auth_icon;
    }

    public void setNoble_custom_auth_icon(String noble_custom_auth_icon) {
        this.noble_custom_auth_icon = noble_custom_auth_icon;
    }

    public int getNoble_type_id() {
        return noble_type_id;
    }

    public void setNoble_type_id(int noble_type_id) {
        this.noble_type_id = noble_type_id;
    }

    public int getTo_anchor() {
        return to_anchor;
    }

    public void setTo_anchor(int to_anchor) {
        this.to_anchor = to_anchor;
    }

    /**
     * Translation descriptor passed whole to the project's translator. Within this file only code
     * is read, through extractCode, and the two maps are just stored.
     */
    public static class MsgTransEntity implements Serializable {
        private Map<String, String> replace;
        private Map<String, String> language_replace;
        private String code;

        /**
         * Static and package-private. It dereferences entity without a null check, so callers must
         * pass a non-null entity.
         */
        static String extractCode(MsgTransEntity entity) {
            return entity.code;
        }

        public Map<String, String> getReplace() {
            return replace;
        }

        public void setReplace(Map<String, String> replace) {
            this.replace = replace;
        }

        public Map<String, String> getLanguage_replace() {
            return language_replace;
        }

        public void setLanguage_replace(Map<String, String> language_replace) {
            this.language_replace = language_replace;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * Fields are package-private so the deprecated helper reads msg and lang directly. That helper
     * lower-cases lang, which needs it to be set whenever msg is non-empty.
     */
    public static class MsgEntity implements Serializable {
        String msg;
        String lang;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }
    }
}
