/*
 * Holds the fields of one system-tip message, whose kind is the integer tipsType fixed at
 * construction, and converts them to and from fastjson JSONObject. parseData first reads a common
 * set of keys, each in its own try, so an absent or mistyped key leaves only that field unchanged.
 * It then reads extra keys in the branch that matches tipsType. packData writes a small per-type
 * subset back out. The many getters and setters expose the fields, and tipsType must hold the
 * intended value before either conversion runs, since it picks the branch in both.
 */
package yx.glo.pala.component.msg.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.util.GsonUtil;
import app.util.Logger2;

import yx.glo.pala.data.bean.RoomLevelUpTips;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.UpgradeGirlFunction;
import yx.glo.pala.thirds.pay.ChatConfig;

/**
 * One JSON key can land in different fields depending on tipsType. For example, key "type" fills
 * avChatType for 234 but fills type for 203, 218, 219 and 1228, so check the branch for a type
 * before relying on a getter.
 */
public class SystemTipsAttachment extends CustomAttachment {

    /**
     * Selects the branch in both packData and parseData; setTipsType updates only this field and
     * makes no call to the superclass.
     */
    private int tipsType;
    private String content;
    private String roomid;
    private String uid;
    private int sex;
    private int age;
    private String appface;
    private String nickname;
    private String msg;
    private int comment_type;
    private String rtmp;
    private int level;
    private List<String> tags;
    private String flag;
    private String location;
    private int timeout;
    private String invited_type;
    private String pkid;
    private String mask;
    private int mask2;
    private int tuid;
    private String rt_id;
    private String url;
    private String title;
    private String roomtoken;
    private long luck_coin;
    private int coin;

    private int id;
    private int type;
    private long bean;
    private int avChatType;

    private String appface_f;
    private String appface_t;
    private int rating_coupon_num;
    /**
     * Neither parseData nor packData touches _card, so it holds only what set_card stores.
     */
    RoomUserInfo _card;
    private int level_msg_type;
    private int after_second;
    private int wait_second;
    /**
     * levelUp is likewise filled only through setLevelUp, never from the parsed JSON.
     */
    private RoomLevelUpTips levelUp;
    private UpgradeGirlFunction _function;
    /**
     * Balances used by tipsType 201; the fields are long but their setters take int, so values
     * beyond int range can only arrive through parseData.
     */
    private long _mycoin, _mybean, _mygold;
    private int _mysex;
    private String intro;
    private List<String> dates;
    /**
     * Starts non-null, so getExternal_str never returns null unless the 232 branch runs and the
     * key is absent, in which case getString stores null.
     */
    private String external_str = "";
    private int external_show;
    private String icon_url;
    private String uri_type;
    private String uri_param;
    private String uri_color;
    private String msg_color;
    /**
     * Read only for tipsType 218, where a missing key gives 1; for other types it stays 0 unless
     * set, which makes isUseNew report true.
     */
    private int use_new;
    private int rating_type;
    private String bizid; // 业务id
    private String uri_str;
    /**
     * Still read for tipsType 234 and returned by getFrom_type_new whenever from_type_new is
     * empty.
     */
    @Deprecated
    private String from_type; // 不需要 直接走统一的
    private String from_type_new;

    private String tappface;
    private String fuid;
    private int count;
    /**
     * Filled only for tipsType 239, through getIntValue, so an absent key resets it to 0.
     */
    private int tuid_stt_status = 0;
    private ChatConfig chatConfig;

    /**
     * Only tipsType is set here; every other field keeps its Java default (0 or null, with
     * external_str the one initialized exception) until parseData or a setter runs.
     */
    public SystemTipsAttachment(int tipsType) {
        super(tipsType);
        this.tipsType = tipsType;
    }

    /**
     * fastjson's getString returns null for an absent key, so a missing nickname overwrites any
     * earlier value with null rather than keeping it.
     */
    private void parseNickName(JSONObject data) {
        try {
            nickname = data.getString("nickname");
        } catch (Exception e) {
        }
    }

    private void parseContent(JSONObject data) {
        try {
            content = data.getString("content");
        } catch (Exception e) {
        }
    }

    /**
     * getInteger returns a null Integer for a missing key, and unboxing it into the int field
     * throws; the catch swallows that, so sex keeps its previous value.
     */
    private void parseSex(JSONObject data) {
        try {
            sex = data.getInteger("sex");
        } catch (Throwable e) {
        }
    }

    private void parseAge(JSONObject data) {
        try {
            age = data.getInteger("age");
        } catch (Throwable e) {
        }
    }

    /**
     * tags is replaced by a fresh list before the array is checked, so an absent or empty "tags"
     * leaves an empty list, not null. A non-string element throws ClassCastException at the cast,
     * so ["a", 3, "b"] leaves just ["a"].
     */
    private void parseTag(JSONObject data) {
        try {
            JSONArray ja = data.getJSONArray("tags");
            tags = new ArrayList<String>();
            if (ja != null && ja.size() > 0) {
                for (Object o : ja) {
                    tags.add((String) o);
                }
            }
        } catch (Exception e) {
        }
    }

    private void parseIntro(JSONObject data) {
        try {
            intro = data.getString("intro");
        } catch (Exception e) {
        }
    }

    private void parseFlag(JSONObject data) {
        try {
            flag = data.getString("flag");
        } catch (Exception e) {
        }
    }

    /**
     * Runs six readers that each have their own try, so one bad key does not stop the others; only
     * the 234 branch of parseData calls it.
     */
    private void parseExtension(JSONObject data) {
        parseTag(data);
        parseAge(data);
        parseSex(data);
        parseNickName(data);
        parseIntro(data);
        parseFlag(data);
    }

    /**
     * Types without a branch, including ones parseData handles such as 232 or 234, produce an
     * empty object. Primitive fields go out at their current values, so a field never parsed or
     * set is written as 0.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // For example, a 201 tip with _mycoin 5 and nothing else set packs to
        // {"_mycoin":5,"_mybean":0,"_mysex":0,"_mygold":0}.
        if (tipsType == 201) {
            data.put("_mycoin", _mycoin);
            data.put("_mybean", _mybean);
            data.put("_mysex", _mysex);
            data.put("_mygold", _mygold);
        } else if (tipsType == 202) {
            data.put("tuid", tuid);
        } else if (tipsType == 203) {
            data.put("tuid", tuid);
            data.put("msg", msg);
            data.put("type", type);
        } else if (tipsType == 205) {
            data.put("tuid", tuid);
            data.put("msg", msg);
        } else if (tipsType == 209) {
            data.put("level", level);
            // The UpgradeGirlFunction object is put as-is, while parseData rebuilds it from the
            // nested JSON through GsonUtil.
            data.put("_function", _function);
            data.put("url", url);
        } else if (tipsType == 210) {
            data.put("msg", msg);
        } else if (tipsType == 281) {
            data.put("title", title);
            data.put("msg", msg);
        } else if (tipsType == 216) {
            data.put("msg", msg);
            data.put("tuid", tuid);
        } else if (tipsType == 218) {
            data.put("id", id);
        } else if (tipsType == 219) {
            data.put("id", id);
        }
        return data;
    }

    /**
     * A null argument returns at once and leaves every field as it was. The common block below
     * runs for every type; the type branch after it can overwrite those values, and where several
     * reads share one try, the first failure skips the rest of that try.
     */
    @Override
    protected void parseData(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        try {
            roomid = jsonObject.getString("roomid");//房间id
        } catch (Exception e) {
        }
        try {
            uid = jsonObject.getString("uid");
        } catch (Exception e) {
        }
        // For an absent sex, getInteger gives null and unboxing throws, so a value from an earlier
        // parse or setter survives.
        try {
            sex = jsonObject.getInteger("sex");
        } catch (Exception e) {
        }
        try {
            age = jsonObject.getInteger("age");
        } catch (Exception e) {
        }
        try {
            roomid = jsonObject.getString("roomid");
        } catch (Exception e) {
        }
        try {
            appface = jsonObject.getString("appface");
        } catch (Exception e) {
        }
        try {
            nickname = jsonObject.getString("nickname");
        } catch (Exception e) {
        }
        try {
            msg = jsonObject.getString("msg");
        } catch (Exception e) {
        }
        try {
            rtmp = jsonObject.getString("rtmp");
        } catch (Exception e) {
        }
        try {
            level = jsonObject.getInteger("level");
        } catch (Exception e) {
        }
        try {
            flag = jsonObject.getString("flag");
        } catch (Exception e) {
        }
        try {
            location = jsonObject.getString("location");
        } catch (Exception e) {
        }
        try {
            timeout = jsonObject.getInteger("timeout");
        } catch (Exception e) {
        }
        try {
            invited_type = jsonObject.getString("invited_type");
        } catch (Exception e) {
        }
        // The JSON key is pk_id, while the field is pkid.
        try {
            pkid = jsonObject.getString("pk_id");
        } catch (Exception e) {
        }
        // Only the int mask2 is read from JSON; the String mask is set only through setMask.
        try {
            mask2 = jsonObject.getInteger("mask2");
        } catch (Exception e) {
        }
        try {
            level = jsonObject.getInteger("level");
        } catch (Exception e) {
        }
        // All eight reads share one try, so the first absent integer key among age, timeout and
        // level ends the block. Fields read before it take the new values; those after it keep
        // what the common reads above stored.
        if (tipsType == 40) {
            try {
                flag = jsonObject.getString("flag");
                age = jsonObject.getInteger("age");
                location = jsonObject.getString("location");
                msg = jsonObject.getString("msg");
                timeout = jsonObject.getInteger("timeout");
                invited_type = jsonObject.getString("invited_type");
                pkid = jsonObject.getString("pk_id");
                level = jsonObject.getInteger("level");
            } catch (Exception e) {
            }
        } else if (tipsType == 41) {
            // Unlike most branches, a failure here is passed to Logger2 instead of being silently
            // dropped.
            try {
                msg = jsonObject.getString("msg");
                uid = jsonObject.getString("uid");
            } catch (Exception e) {
                Logger2.getInstance().error(e);
            }
        } else if (tipsType == 360) {
            try {
                // A missing "dates" makes getJSONArray return null, so size() throws and the stack
                // trace is printed. An empty array leaves dates untouched, so it stays null unless
                // at least one element arrived. A non-string element stops the loop, keeping the
                // elements added before it.
                JSONArray ja = jsonObject.getJSONArray("dates");
                if (ja.size() > 0) {
                    dates = new ArrayList<String>();
                    for (Object o : ja) {
                        dates.add((String) o);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tipsType == 201) {
            // Each balance has its own try, so one missing key keeps its old value while the
            // others still load; these are the same four keys packData writes for 201.
            try {
                _mycoin = jsonObject.getLong("_mycoin");
            } catch (Exception e) {
            }
            try {
                _mybean = jsonObject.getLong("_mybean");
            } catch (Exception e) {
            }
            try {
                _mysex = jsonObject.getInteger("_mysex");
            } catch (Exception e) {
            }
            try {
                _mygold = jsonObject.getLong("_mygold");
            } catch (Exception e) {
            }
        } else if (tipsType == 202) {
            // One try covers five reads: if level is absent, tuid is already set, but appface_f,
            // appface_t and level_msg_type are skipped.
            try {
                tuid = jsonObject.getInteger("tuid");
                level = jsonObject.getInteger("level");
                appface_f = jsonObject.getString("appface_f");
                appface_t = jsonObject.getString("appface_t");
                level_msg_type = jsonObject.getInteger("level_msg_type");
            } catch (Exception e) {
            }
        } else if (tipsType == 203) {
            try {
                tuid = jsonObject.getInteger("tuid");
                rt_id = jsonObject.getString("rt_id");
                msg = jsonObject.getString("msg");
                type = jsonObject.getInteger("type");
            } catch (Exception e) {
            }
            // msg is read again in its own try because the block above stops at an absent tuid
            // before reaching msg; this second read still loads it.
            try {
                msg = jsonObject.getString("msg");
            } catch (Exception e) {
            }
        } else if (tipsType == 205) {
            // Separate tries let msg load even when tuid is missing, and the reverse.
            try {
                tuid = jsonObject.getInteger("tuid");
            } catch (Exception e) {
            }
            try {
                msg = jsonObject.getString("msg");
            } catch (Exception e) {
            }
        } else if (tipsType == 409) {
            // Four independent tries; after_second is filled only in this branch, and a missing
            // value keeps the previous one.
            try {
                content = jsonObject.getString("content");
            } catch (Exception e) {
            }
            try {
                rt_id = jsonObject.getString("rt_id");
            } catch (Exception e) {
            }
            try {
                tuid = jsonObject.getInteger("tuid");
            } catch (Exception e) {
            }
            try {
                after_second = jsonObject.getInteger("after_second");
            } catch (Exception e) {
            }
        } else if (tipsType == 209) {
            try {
                level = jsonObject.getInteger("level");
            } catch (Exception e) {
            }
            // The nested object is turned back into text and mapped by GsonUtil. A missing
            // "_function" makes getJSONObject return null and toJSONString throw, leaving
            // _function unchanged.
            try {
                _function = GsonUtil.fromJsonDefault(jsonObject.getJSONObject("_function").toJSONString(), UpgradeGirlFunction.class);
            } catch (Exception e) {
            }
            try {
                url = jsonObject.getString("url");
            } catch (Exception e) {
            }
        } else if (tipsType == 210) {
            try {
                msg = jsonObject.getString("msg");
            } catch (Exception e) {
            }
        } else if (tipsType == 281) {
            try {
                title = jsonObject.getString("title");
                msg = jsonObject.getString("msg");
            } catch (Exception e) {
            }
        } else if (tipsType == 198) {
            // luck_coin is read only after coin succeeds, since both share one try.
            try {
                coin = jsonObject.getInteger("coin");
                luck_coin = jsonObject.getLong("luck_coin");
            } catch (Exception e) {
            }
        } else if (tipsType == 216) {
            try {
                msg = jsonObject.getString("msg");
            } catch (Exception e) {
            }
            try {
                tuid = jsonObject.getInteger("tuid");
            } catch (Exception e) {
            }
        } else if (tipsType == 223) {
            try {
                rtmp = jsonObject.getString("rtmp");
            } catch (Exception e) {
            }
        } else if (tipsType == 224) {
            try {
                roomid = jsonObject.getString("roomid");
                msg = jsonObject.getString("msg");
            } catch (Exception e) {
            }
        } else if (tipsType == 225) {
            try {
                roomtoken = jsonObject.getString("roomtoken");
            } catch (Exception e) {
            }
        } else if (tipsType == 226) {
            try {
                roomid = jsonObject.getString("roomid");
                msg = jsonObject.getString("msg");
            } catch (Exception e) {
            }
        } else if (tipsType == 1228) {
            // Key "type" fills both type and dataType. All seven reads share one try, so an absent
            // integer key such as rating_type leaves it and every later field unchanged; rt_id may
            // become null because getString does not throw on absence.
            try {
                tuid = jsonObject.getInteger("tuid");
                rt_id = jsonObject.getString("rt_id");
                type = jsonObject.getInteger("type");
                dataType = jsonObject.getInteger("type");
                rating_type = jsonObject.getInteger("rating_type");
                this.rating_coupon_num = jsonObject.getInteger("rating_coupon_num");
                comment_type = jsonObject.getInteger("comment_type");
            } catch (Exception e) {
            }
        } else if (tipsType == 231) {
            try {
                msg = jsonObject.getString("msg");
            } catch (Exception e) {
            }
        } else if (tipsType == 232) {
            // An absent tuid skips the whole block, including the display fields. external_show
            // uses getIntValue, which yields 0 instead of throwing, while external_str becomes
            // null when its key is absent.
            try {
                tuid = jsonObject.getInteger("tuid");
                msg = jsonObject.getString("msg");
                uri_type = jsonObject.getString("uri_type");
                uri_param = jsonObject.getString("uri_param");
                msg_color = jsonObject.getString("msg_color");

                this.external_show = jsonObject.getIntValue("external_show");
                this.external_str = jsonObject.getString("external_str");
                this.icon_url = jsonObject.getString("icon_url");
                this.uri_str = jsonObject.getString("uri_str");
                this.uri_color = jsonObject.getString("uri_color");
            } catch (Exception e) {
            }
        } else if (tipsType == 234) {
            // Profile fields come from parseExtension first. Then key "type" goes to avChatType,
            // and an absent type skips uid, rt_id, bizid, from_type and tappface.
            parseExtension(jsonObject);
            try {
                avChatType = jsonObject.getInteger("type");
                uid = jsonObject.getString("uid");
                rt_id = jsonObject.getString("rt_id");
                bizid = jsonObject.getString("bizid");
                from_type = jsonObject.getString("from_type");
                tappface = jsonObject.getString("tappface");
            } catch (Exception e) {
            }
            // A separate try, so from_type_new still loads when the block above stopped early.
            try {
                from_type_new = jsonObject.getString("from_type_new");
            } catch (Exception e) {
            }
        } else if (tipsType == 237) {
            try {
                tuid = jsonObject.getInteger("tuid");
                rt_id = jsonObject.getString("rt_id");
            } catch (Exception e) {
            }
        } else if (tipsType == 218) {
            // getIntValue yields 0 for a missing id instead of throwing, so bizid is still read;
            // type and use_new each have their own try, so neither depends on the other.
            try {
                id = jsonObject.getIntValue("id");
                bizid = jsonObject.getString("bizid");
            } catch (Exception e) {
            }
            try {
                type = jsonObject.getInteger("type");
            } catch (Exception e) {
            }
            // 缺少use_new时按1处理
            try {
                use_new = jsonObject.getInteger("use_new");
            } catch (Exception e) {
                use_new = 1;
            }
        } else if (tipsType == 219) {
            // A missing type is logged; id is still read afterwards and becomes 0 when absent.
            try {
                type = jsonObject.getInteger("type");
            } catch (Exception e) {
                Logger2.getInstance().error(e);
            }
            try {
                id = jsonObject.getIntValue("id");
            } catch (Exception e) {
            }
        } else if (tipsType == 248) {
            // fuid is reached only if reading content did not throw; getString only throws in rare
            // cases, so both normally load, as null when absent.
            try {
                content = jsonObject.getString("content");
                fuid = jsonObject.getString("fuid");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tipsType == 247) {
            try {
                content = jsonObject.getString("content");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tipsType == 420) {
            // All four keys are strings, so absence stores null rather than raising an exception.
            try {
                content = jsonObject.getString("content");
                msg_color = jsonObject.getString("msg_color");
                uri_type = jsonObject.getString("uri_type");
                uri_param = jsonObject.getString("uri_param");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tipsType == 44) {
            // Same string-only pattern, with key pk_id feeding pkid.
            try {
                invited_type = jsonObject.getString("invited_type");
                msg = jsonObject.getString("msg");
                pkid = jsonObject.getString("pk_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tipsType == 239) {
            // tuid and tuid_stt_status use getIntValue, so absent keys give 0 instead of ending
            // the block; rt_id and uid become null when absent.
            try {
                rt_id = jsonObject.getString("rt_id");
                uid = jsonObject.getString("uid");
                tuid = jsonObject.getIntValue("tuid");

                tuid_stt_status = jsonObject.getIntValue("tuid_stt_status");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Non-null only after a 209 parse that found "_function", or after set_function.
     */
    public UpgradeGirlFunction get_function() {
        return _function;
    }

    public void set_function(UpgradeGirlFunction _function) {
        this._function = _function;
    }

    public RoomUserInfo get_card() {
        return _card;
    }

    public void set_card(RoomUserInfo _card) {
        this._card = _card;
    }

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String fromType) {
        this.from_type = fromType;
    }

    /**
     * Falls back to from_type when from_type_new is null or empty; for example, a 234 tip carrying
     * from_type but no from_type_new returns the from_type value.
     */
    public String getFrom_type_new() {
        if (TextUtils.isEmpty(from_type_new)) {
            return from_type;
        } else {
            return from_type_new;
        }
    }

    public void setFrom_type_new(String from_type_new) {
        this.from_type_new = from_type_new;
    }

    public String getBizid() {
        return bizid;
    }

    public void setBizid(String bizid) {
        this.bizid = bizid;
    }

    /**
     * getAVChatType and getAvChatType return the same field, which is filled from key "type" for
     * tipsType 234.
     */
    public int getAVChatType() {
        return avChatType;
    }

    public int getAvChatType() {
        return avChatType;
    }

    public void setAvChatType(int avChatType) {
        this.avChatType = avChatType;
    }

    /**
     * wait_second is never parsed, so it holds only what setWait_second stores.
     */
    public int getWait_second() {
        return wait_second;
    }

    public void setWait_second(int wait_second) {
        this.wait_second = wait_second;
    }

    public int getAfter_second() {
        return after_second;
    }

    public void setAfter_second(int after_second) {
        this.after_second = after_second;
    }

    public int get_mysex() {
        return _mysex;
    }

    public void set_mysex(int _mysex_) {
        _mysex = _mysex_;
    }

    public long get_mycoin() {
        return _mycoin;
    }

    /**
     * Takes int and widens it into the long field.
     */
    public void set_mycoin(int _mycoin_) {
        _mycoin = _mycoin_;
    }

    public long get_mybean() {
        return _mybean;
    }

    public void set_mybean(int _mybean_) {
        _mybean = _mybean_;
    }

    public long get_mygold() {
        return _mygold;
    }

    public void set_mygold(int _mygold_) {
        _mygold = _mygold_;
    }

    public int getLevel_msg_type() {
        return level_msg_type;
    }

    public void setLevel_msg_type(int level_msg_type) {
        this.level_msg_type = level_msg_type;
    }

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public RoomLevelUpTips getLevelUp() {
        return levelUp;
    }

    public void setLevelUp(RoomLevelUpTips levelUp) {
        this.levelUp = levelUp;
    }

    public long getLuck_coin() {
        return luck_coin;
    }

    public void setLuck_coin(long luck_coin) {
        this.luck_coin = luck_coin;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUid() {
        return uid;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getAppface() {
        return appface;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMsg() {
        return msg;
    }

    public int getLevel() {
        return level;
    }

    /**
     * bean is never parsed, so it holds only what setBean stores.
     */
    public long getBean() {
        return bean;
    }

    public String getAppface_f() {
        return appface_f;
    }

    public String getAppface_t() {
        return appface_t;
    }

    public int getType() {
        return type;
    }

    public int getTuid() {
        return tuid;
    }

    public void setTuid(int tuid) {
        this.tuid = tuid;
    }

    public String getRt_id() {
        return rt_id;
    }

    public void setRt_id(String rt_id) {
        this.rt_id = rt_id;
    }

    public void setAppface_f(String appface_f) {
        this.appface_f = appface_f;
    }

    public void setAppface_t(String appface_t) {
        this.appface_t = appface_t;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setBean(long bean) {
        this.bean = bean;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTipsType() {
        return tipsType;
    }

    /**
     * Does not re-read any JSON; it only changes which branch the next packData or parseData call
     * takes.
     */
    public void setTipsType(int tipsType) {
        this.tipsType = tipsType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getInvited_type() {
        return invited_type;
    }

    public void setInvited_type(String invited_type) {
        this.invited_type = invited_type;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getUri_str() {
        return uri_str;
    }

    public void setUri_str(String uri_str) {
        this.uri_str = uri_str;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public int getMask2() {
        return mask2;
    }

    public void setMask2(int mask2) {
        this.mask2 = mask2;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoomtoken() {
        return roomtoken;
    }

    public void setRoomtoken(String roomtoken) {
        this.roomtoken = roomtoken;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<String> getDates() {
        return dates;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public String getExternal_str() {
        return external_str;
    }

    public void setExternal_str(String external_str) {
        this.external_str = external_str;
    }

    public int getExternal_show() {
        return external_show;
    }

    public void setExternal_show(int external_show) {
        this.external_show = external_show;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getUri_type() {
        return uri_type;
    }

    public void setUri_type(String uri_type) {
        this.uri_type = uri_type;
    }

    public String getUri_param() {
        return uri_param;
    }

    public void setUri_param(String uri_param) {
        this.uri_param = uri_param;
    }

    public String getUri_color() {
        return uri_color;
    }

    public void setUri_color(String uri_color) {
        this.uri_color = uri_color;
    }

    public String getMsg_color() {
        return msg_color;
    }

    public void setMsg_color(String msg_color) {
        this.msg_color = msg_color;
    }

    /**
     * True only when use_new is 0, so the default of 1 that parseData applies for a 218 tip
     * without "use_new" makes this false.
     */
    public boolean isUseNew() {
        return this.use_new == 0 ? true : false;
    }

    public int getUse_new() {
        return use_new;
    }

    public void setUse_new(int use_new) {
        this.use_new = use_new;
    }

    /**
     * Filled by parseData only for tipsType 1228, from the same "type" key as type.
     */
    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * chatRoomid is never parsed, so it holds only what setChatRoomid stores.
     */
    public String getChatRoomid() {
        return chatRoomid;
    }

    public void setChatRoomid(String chatRoomid) {
        this.chatRoomid = chatRoomid;
    }

    private String chatRoomid;
    private int dataType;

    public int getRating_type() {
        return rating_type;
    }

    public void setRating_type(int rating_type) {
        this.rating_type = rating_type;
    }

    public String getFuid() {
        return fuid;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public String getTappface() {
        return tappface;
    }

    public void setTappface(String tappface) {
        this.tappface = tappface;
    }

    /**
     * 0 unless a 239 tip carried the key, or the setter was used.
     */
    public int getTuid_stt_status() {
        return tuid_stt_status;
    }

    public void setTuid_stt_status(int tuid_stt_status) {
        this.tuid_stt_status = tuid_stt_status;
    }

    /**
     * Filled only by the 1228 branch, and only when every earlier read in that try succeeded.
     */
    public int getRating_coupon_num() {
        return rating_coupon_num;
    }

    public void setRating_coupon_num(int rating_coupon_num) {
        this.rating_coupon_num = rating_coupon_num;
    }

    public int getComment_type() {
        return comment_type;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    /**
     * count is neither parsed nor packed; only setCount assigns it.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * succ is filled only through setSucc.
     */
    public String getSucc() {
        return succ;
    }

    public void setSucc(String succ) {
        this.succ = succ;
    }

    /**
     * chatConfig is neither parsed nor packed; only setChatConfig assigns it.
     */
    public ChatConfig getChatConfig() {
        return chatConfig;
    }

    public void setChatConfig(ChatConfig chatConfig) {
        this.chatConfig = chatConfig;
    }

    private String succ;
}
