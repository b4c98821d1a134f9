/*
 * Holds string constants used as keys: a block mirrored from SettingKeyConstants, then literal
 * names of intent extras, request parameters, stored flags and type values. The class has only
 * static final fields and no methods, so nothing runs here beyond assigning them at class load.
 * Many literal fields share one string under different names, so whichever of those names a caller
 * uses, the same key is read or written.
 */
package app.storage;

import settings.SettingKeyConstants;

public class SettingKeys {
    /**
     * Each field from here to settingKeyW0 takes its value from the field of the same name in
     * SettingKeyConstants when this class is initialized, so the key text lives in that class and
     * callers may use either name.
     */
    public static final String settingKeyA = SettingKeyConstants.settingKeyA;
    public static final String settingKeyB = SettingKeyConstants.settingKeyB;
    public static final String settingKeyC = SettingKeyConstants.settingKeyC;

    public static final String settingKeyD = SettingKeyConstants.settingKeyD;
    public static final String settingKeyE = SettingKeyConstants.settingKeyE;
    public static final String settingKeyF = SettingKeyConstants.settingKeyF;

    public static final String settingKeyG = SettingKeyConstants.settingKeyG;
    public static final String settingKeyH = SettingKeyConstants.settingKeyH;
    public static final String settingKeyI = SettingKeyConstants.settingKeyI;

    public static final String settingKeyJ = SettingKeyConstants.settingKeyJ;

    public static final String settingKeyK = SettingKeyConstants.settingKeyK;

    public static final String settingKeyL = SettingKeyConstants.settingKeyL;
    public static final String settingKeyM = SettingKeyConstants.settingKeyM;

    public static final String settingKeyN = SettingKeyConstants.settingKeyN;
    public static final String settingKeyO = SettingKeyConstants.settingKeyO;

    public static final String settingKeyP = SettingKeyConstants.settingKeyP;

    public static final String settingKeyQ = SettingKeyConstants.settingKeyQ;
    public static final String settingKeyR = SettingKeyConstants.settingKeyR;

    public static final String settingKeyS = SettingKeyConstants.settingKeyS;
    public static final String settingKeyT = SettingKeyConstants.settingKeyT;
    public static final String settingKeyU = SettingKeyConstants.settingKeyU;
    public static final String settingKeyV = SettingKeyConstants.settingKeyV;
    public static final String settingKeyW = SettingKeyConstants.settingKeyW;
    public static final String settingKeyX = SettingKeyConstants.settingKeyX;
    public static final String settingKeyY = SettingKeyConstants.settingKeyY;
    public static final String settingKeyZ = SettingKeyConstants.settingKeyZ;

    /**
     * Twenty-six fields, settingKeyUpperA to settingKeyUpperZ, each again mirroring its namesake
     * in SettingKeyConstants.
     */
    public static final String settingKeyUpperA = SettingKeyConstants.settingKeyUpperA;
    public static final String settingKeyUpperB = SettingKeyConstants.settingKeyUpperB;
    public static final String settingKeyUpperC = SettingKeyConstants.settingKeyUpperC;
    public static final String settingKeyUpperD = SettingKeyConstants.settingKeyUpperD;
    public static final String settingKeyUpperE = SettingKeyConstants.settingKeyUpperE;
    public static final String settingKeyUpperF = SettingKeyConstants.settingKeyUpperF;
    public static final String settingKeyUpperG = SettingKeyConstants.settingKeyUpperG;
    public static final String settingKeyUpperH = SettingKeyConstants.settingKeyUpperH;
    public static final String settingKeyUpperI = SettingKeyConstants.settingKeyUpperI;
    public static final String settingKeyUpperJ = SettingKeyConstants.settingKeyUpperJ;
    public static final String settingKeyUpperK = SettingKeyConstants.settingKeyUpperK;
    public static final String settingKeyUpperL = SettingKeyConstants.settingKeyUpperL;
    public static final String settingKeyUpperM = SettingKeyConstants.settingKeyUpperM;
    public static final String settingKeyUpperN = SettingKeyConstants.settingKeyUpperN;
    public static final String settingKeyUpperO = SettingKeyConstants.settingKeyUpperO;
    public static final String settingKeyUpperP = SettingKeyConstants.settingKeyUpperP;
    public static final String settingKeyUpperQ = SettingKeyConstants.settingKeyUpperQ;
    public static final String settingKeyUpperR = SettingKeyConstants.settingKeyUpperR;
    public static final String settingKeyUpperS = SettingKeyConstants.settingKeyUpperS;
    public static final String settingKeyUpperT = SettingKeyConstants.settingKeyUpperT;
    public static final String settingKeyUpperU = SettingKeyConstants.settingKeyUpperU;
    public static final String settingKeyUpperV = SettingKeyConstants.settingKeyUpperV;
    public static final String settingKeyUpperW = SettingKeyConstants.settingKeyUpperW;
    public static final String settingKeyUpperX = SettingKeyConstants.settingKeyUpperX;
    public static final String settingKeyUpperY = SettingKeyConstants.settingKeyUpperY;
    public static final String settingKeyUpperZ = SettingKeyConstants.settingKeyUpperZ;

    /**
     * Twenty-three fields, settingKeyA0 to settingKeyW0, close the mirrored block.
     */
    public static final String settingKeyA0 = SettingKeyConstants.settingKeyA0;
    public static final String settingKeyB0 = SettingKeyConstants.settingKeyB0;
    public static final String settingKeyC0 = SettingKeyConstants.settingKeyC0;
    public static final String settingKeyD0 = SettingKeyConstants.settingKeyD0;
    public static final String settingKeyE0 = SettingKeyConstants.settingKeyE0;
    public static final String settingKeyF0 = SettingKeyConstants.settingKeyF0;
    public static final String settingKeyG0 = SettingKeyConstants.settingKeyG0;
    public static final String settingKeyH0 = SettingKeyConstants.settingKeyH0;
    public static final String settingKeyI0 = SettingKeyConstants.settingKeyI0;
    public static final String settingKeyJ0 = SettingKeyConstants.settingKeyJ0;
    public static final String settingKeyK0 = SettingKeyConstants.settingKeyK0;
    public static final String settingKeyL0 = SettingKeyConstants.settingKeyL0;
    public static final String settingKeyM0 = SettingKeyConstants.settingKeyM0;
    public static final String settingKeyN0 = SettingKeyConstants.settingKeyN0;
    public static final String settingKeyO0 = SettingKeyConstants.settingKeyO0;
    public static final String settingKeyP0 = SettingKeyConstants.settingKeyP0;
    public static final String settingKeyQ0 = SettingKeyConstants.settingKeyQ0;
    public static final String settingKeyR0 = SettingKeyConstants.settingKeyR0;
    public static final String settingKeyS0 = SettingKeyConstants.settingKeyS0;
    public static final String settingKeyT0 = SettingKeyConstants.settingKeyT0;
    public static final String settingKeyU0 = SettingKeyConstants.settingKeyU0;
    public static final String settingKeyV0 = SettingKeyConstants.settingKeyV0;
    public static final String settingKeyW0 = SettingKeyConstants.settingKeyW0;

    /**
     * Names of intent extras, request parameters and stored flags, and the values of the call and
     * message types sent to the server.
     */
    public static final String ACTION_TARGET = "action_target";
    /**
     * Same text as keyAreaCode; either name reads and writes the same key.
     */
    public static final String AREA_CODE = "area_code";
    /**
     * Equal to KEY_AV_CHAT_TYPE, but not to KEY_AVCHAT_TYPE, which has no underscore between av
     * and chat, so those two keys never match.
     */
    public static final String AV_CHAT_TYPE = "av_chat_type";
    /**
     * Same text as KEY_BIRTHDAY.
     */
    public static final String birthdayKey = "birthday";
    /**
     * Call type values rather than key names; CALL_TYPE_AUDIO has the same text as msgTypeAudio,
     * though the two fill different fields.
     */
    public static final String CALL_TYPE_AUDIO = "audio";
    public static final String CALL_TYPE_VIDEO = "video";
    public static final String CHAT_TARGET = "chat_target";
    public static final String CLASS_ID = "class_id";
    /**
     * The word order differs from keyPasswordConfirm ("password_confirm"), so the two name
     * different keys.
     */
    public static final String CONFIRM_PASSWORD = "confirm_password";
    /**
     * Four names hold "device_id": DEVICE_ID, deviceIdKey, KEY_DEVICE_ID and keyDeviceId; changing
     * the text in one splits it from the others.
     */
    public static final String DEVICE_ID = "device_id";
    public static final String deviceIdKey = "device_id";
    /**
     * Distinct from EXTRA_ROOM_BUNDLE, which uses "room_bundle".
     */
    public static final String EXTRA_BUNDLE = "bundle";
    /**
     * Same text as KEY_CHAT_TYPE.
     */
    public static final String EXTRA_CHAT_TYPE = "chat_type";
    public static final String EXTRA_DATA = "data";
    /**
     * Same text as keyFrom.
     */
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_IMAGE_URL = "image_url";
    public static final String EXTRA_ROOM_BUNDLE = "room_bundle";
    public static final String EXTRA_ROOM_MODE = "room_mode";
    /**
     * Same text as KEY_TITLE; webTitleKey uses "web_title" and does not match.
     */
    public static final String EXTRA_TITLE = "title";
    /**
     * Four names hold "type": EXTRA_TYPE, KEY_TYPE, TYPE and typeKey.
     */
    public static final String EXTRA_TYPE = "type";
    /**
     * Six names hold "uid": EXTRA_UID, KEY_UID, keyUid, settingKeyUid, UID and uidKey; it differs
     * from "user_id", "to_uid", "tuid" and the target uid keys.
     */
    public static final String EXTRA_UID = "uid";
    /**
     * Differs from KEY_FOLLOW_UID ("follow_uid"); the two do not share a value.
     */
    public static final String FOLLOW_TARGET_UID = "follow_target_uid";
    public static final String GIFT_TARGET = "gift_target";
    public static final String GREET_TARGET_UID = "greet_target_uid";
    /**
     * Three names hold "im_token": imTokenKey, KEY_IM_TOKEN and keyImToken; plain "token" is a
     * separate key.
     */
    public static final String imTokenKey = "im_token";
    public static final String INVITE_CODE_SUBMITTED = "invite_code_submitted";
    public static final String inviteCodeKey = "invite_code";
    public static final String KEY_AV_CHAT_TYPE = "av_chat_type";
    public static final String KEY_AVCHAT_TYPE = "avchat_type";
    public static final String KEY_BIRTHDAY = "birthday";
    public static final String KEY_CALL_TYPE = "call_type";
    /**
     * Same text as keyChannel; KEY_CHANNEL_ID and PARAM_CHANNEL_CODE are separate keys.
     */
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_CHANNEL_ID = "channel_id";
    public static final String KEY_CHAT_TYPE = "chat_type";
    /**
     * Plain "code", distinct from keyCodeType and keyPhoneCode.
     */
    public static final String KEY_CODE = "code";
    /**
     * Distinct from keyCountryCode ("country_code").
     */
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_DEVICE_INFO = "device_info";
    public static final String KEY_FOLLOW_UID = "follow_uid";
    public static final String KEY_IM_TARGET_UID = "im_target_uid";
    public static final String KEY_IM_TOKEN = "im_token";
    /**
     * Same text as LANGUAGE; the system language keys use "system_language" instead.
     */
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_MARRIAGE = "marriage";
    public static final String KEY_PEER_UID = "peer_uid";
    public static final String KEY_PHOTO_KEYS = "photo_keys";
    /**
     * Four names hold "platform": KEY_PLATFORM, keyPlatform, PLATFORM and settingKeyPlatform.
     */
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_RECEIVER_ID = "receiver_id";
    /**
     * Holds "sm_device_id", shared with one later field and separate from the four "device_id"
     * keys.
     */
    public static final String KEY_SHUMEI_DEVICE_ID = "sm_device_id";
    /**
     * Four names hold "target_uid": KEY_TARGET_UID, keyTargetUid, TARGET_UID and targetUid.
     */
    public static final String KEY_TARGET_UID = "target_uid";
    public static final String KEY_TITLE = "title";
    /**
     * Three names hold "token": KEY_TOKEN, keyToken and tokenKey.
     */
    public static final String KEY_TOKEN = "token";
    /**
     * Three names hold "tuid": KEY_TUID, keyTuid and tuidKey.
     */
    public static final String KEY_TUID = "tuid";
    public static final String KEY_TYPE = "type";
    public static final String KEY_UID = "uid";
    /**
     * Same text as settingKeyUrl; webUrlKey ("web_url") is separate.
     */
    public static final String KEY_URL = "url";
    /**
     * Same text as settingKeyVersion; KEY_VERSION_CODE is a separate key.
     */
    public static final String KEY_VERSION = "version";
    public static final String KEY_VERSION_CODE = "version_code";
    public static final String keyAreaCode = "area_code";
    public static final String keyCaptcha = "captcha";
    public static final String keyChannel = "channel";
    public static final String keyCodeType = "code_type";
    public static final String keyCountryCode = "country_code";
    public static final String keyCredential = "credential";
    public static final String keyDeviceId = "device_id";
    public static final String keyFrom = "from";
    public static final String keyImToken = "im_token";
    public static final String keyMsgType = "msg_type";
    /**
     * Same text as PASSWORD; OLD_PASSWORD and NEW_PASSWORD are separate keys.
     */
    public static final String keyPassword = "password";
    public static final String keyPasswordConfirm = "password_confirm";
    /**
     * Same text as PHONE; keyPhoneNum uses "phone_num" and does not match.
     */
    public static final String keyPhone = "phone";
    public static final String keyPhoneCode = "phone_code";
    public static final String keyPhoneNum = "phone_num";
    public static final String keyPlatform = "platform";
    public static final String keyShumeiDeviceId = "sm_device_id";
    /**
     * Same text as SIGN.
     */
    public static final String keySign = "phone_sign";
    /**
     * Same text as systemLanguageKey.
     */
    public static final String keySystemLanguage = "system_language";
    public static final String keyTargetUid = "target_uid";
    public static final String keyToken = "token";
    public static final String keyTuid = "tuid";
    public static final String keyUid = "uid";
    /**
     * Three names hold "user_id": keyUserId, USER_ID and userId, all separate from the "uid" keys.
     */
    public static final String keyUserId = "user_id";
    public static final String LANGUAGE = "language";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String MATCH_TYPE = "match_type";
    public static final String MISSION_TYPE = "mission_type";
    /**
     * Message type values rather than key names; msgTypeBar is "custom_bar", not "bar".
     */
    public static final String msgTypeAudio = "audio";
    public static final String msgTypeBar = "custom_bar";
    public static final String msgTypeImage = "image";
    public static final String msgTypeText = "text";
    public static final String NET_TYPE = "net_type";
    public static final String NEW_PASSWORD = "new_password";
    /**
     * Same text as nicknameKey.
     */
    public static final String NICKNAME = "nickname";
    public static final String nicknameKey = "nickname";
    public static final String OLD_PASSWORD = "old_password";
    public static final String PARAM_CHANNEL_CODE = "param_channel_code";
    public static final String PASSWORD = "password";
    public static final String PHONE = "phone";
    public static final String PLATFORM = "platform";
    /**
     * Same text as roomId; EXTRA_ROOM_MODE and EXTRA_ROOM_BUNDLE are separate keys.
     */
    public static final String ROOM_ID = "room_id";
    public static final String roomId = "room_id";
    public static final String searchKeyword = "search_keyword";
    public static final String settingKeyPlatform = "platform";
    /**
     * Holds "to_uid", not "uid", unlike settingKeyUid below it.
     */
    public static final String settingKeyToUid = "to_uid";
    public static final String settingKeyUid = "uid";
    public static final String settingKeyUrl = "url";
    public static final String settingKeyVersion = "version";
    public static final String sexKey = "sex";
    /** The code request's check of the phone number; "sign" is the request layer's own. */
    public static final String SIGN = "phone_sign";
    /**
     * Same text as signSecret; either name gives the same key.
     */
    public static final String SIGN_SALT = "sign_salt";
    public static final String signSecret = "sign_salt";
    /**
     * Separate from the "target_uid" keys despite the shared suffix.
     */
    public static final String SPACE_TARGET_UID = "space_target_uid";
    public static final String systemLanguageKey = "system_language";
    public static final String TAG_VALUE = "tag_value";
    public static final String TARGET_UID = "target_uid";
    public static final String targetUid = "target_uid";
    public static final String tokenKey = "token";
    public static final String TRADE = "trade";
    public static final String tuidKey = "tuid";
    public static final String TYPE = "type";
    public static final String typeKey = "type";
    public static final String UID = "uid";
    public static final String uidKey = "uid";
    public static final String UPLOAD_KEY = "upload_key";
    public static final String USER_ID = "user_id";
    public static final String userId = "user_id";
    /**
     * Paired with webUrlKey; both use a web_ prefix and match neither KEY_TITLE nor KEY_URL.
     */
    public static final String webTitleKey = "web_title";
    public static final String webUrlKey = "web_url";
}
