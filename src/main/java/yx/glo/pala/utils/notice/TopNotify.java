/*
 * Serializable bean carrying one notice's display and routing data: sender identity, text, image,
 * a numeric type, link and level fields, and an optional recent-contact list. NoticeViewManager
 * reads getType to pick its display rules. Fields are plain values reached through getters and
 * setters, with no validation.
 */
package yx.glo.pala.utils.notice;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.Serializable;
import java.util.List;

public class TopNotify implements Serializable {
    private String uid;
    private String nickname;
    private String appFaceUrl;
    private String content;
    /**
     * Read by NoticeViewManager.showNotice, where 2, 0 and -1 get their own screen rules and all
     * other values share one. An unset type stays 0, so such a notice follows the type 0 rules.
     */
    private int type;
    private String title;
    private String value;
    private String imageUrl;
    private String uri_type;
    private String uri_param;
    private String flag;
    /**
     * The int fields default to 0 when a notice is built without setting them.
     */
    private int sex;
    private int level;
    private String url_action;
    private String dynamic_id;
    private String appfaceNum;
    private int sweet_level;
    private int care_flg;
    private int interactive_type;

    /**
     * Null unless set. The getter returns this same list instance.
     */
    private List<RecentContact> recentContacts;

    public List<RecentContact> getRecentContacts() {
        return recentContacts;
    }

    public void setRecentContacts(List<RecentContact> recentContacts) {
        this.recentContacts = recentContacts;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppFaceUrl() {
        return appFaceUrl;
    }

    public String getUrl_action() {
        return url_action;
    }

    public void setUrl_action(String url_action) {
        this.url_action = url_action;
    }

    public void setAppFaceUrl(String appFaceUrl) {
        this.appFaceUrl = appFaceUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSweet_level() {
        return sweet_level;
    }

    public void setSweet_level(int sweet_level) {
        this.sweet_level = sweet_level;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * A second accessor pair over the same nickname field as getNickname/setNickname, so either
     * spelling reads or writes one value.
     */
    public String getNickName() {
        return nickname;
    }

    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    public String getAppfaceNum() {
        return appfaceNum;
    }

    public void setAppfaceNum(String appfaceNum) {
        this.appfaceNum = appfaceNum;
    }

    public int getCare_flg() {
        return care_flg;
    }

    public void setCare_flg(int care_flg) {
        this.care_flg = care_flg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getInteractive_type() {
        return interactive_type;
    }

    public void setInteractive_type(int interactive_type) {
        this.interactive_type = interactive_type;
    }

    /**
     * Prints only content, appFaceUrl and type, with the int type wrapped in quotes; for example,
     * type 2 appears as type='2'.
     */
    @Override
    public String toString() {
        return "TopNotify{" +
                "content='" + content + '\'' +
                ", appFaceUrl='" + appFaceUrl + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
