/*
 * Holds thirteen fields with plain accessors, with one exception: from_type has a setter but no
 * getter. Its value is only ever read as the fallback inside getFrom_type_new(), so callers always
 * see the newer field when it is filled and the older one otherwise.
 */
package yx.glo.pala.data.bean;

import android.text.TextUtils;

import java.util.List;

public class MatchMissionBean {
    private int age;
    private int avChatType;
    /**
     * content is package-private, unlike the other fields, so same-package code may read or write
     * it without the accessors.
     */
    String content;
    private String flag;
    private String from_type;
    private String from_type_new;
    private String match_id;
    private String nickname;
    private String rt_id;
    private int sex;
    /**
     * The list is stored and returned as given, not copied, so changes made through getTags() show
     * up in this bean. It is null until setTags runs.
     */
    private List<String> tags;
    private String tappface;
    private String uid;

    public int getAge() {
        return this.age;
    }

    public int getAvChatType() {
        return this.avChatType;
    }

    public String getContent() {
        return this.content;
    }

    public String getFlag() {
        return this.flag;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so either case falls back
     * to from_type. For example, from_type_new "" with from_type "a" returns "a", while
     * from_type_new "b" returns "b" whatever from_type holds. If both are unset the result is
     * null.
     */
    public String getFrom_type_new() {
        return TextUtils.isEmpty(this.from_type_new) ? this.from_type : this.from_type_new;
    }

    public String getMatch_id() {
        return this.match_id;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getRt_id() {
        return this.rt_id;
    }

    public int getSex() {
        return this.sex;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public String getTappface() {
        return this.tappface;
    }

    public String getUid() {
        return this.uid;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvChatType(int avChatType) {
        this.avChatType = avChatType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setFrom_type_new(String from_type_new) {
        this.from_type_new = from_type_new;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRt_id(String rt_id) {
        this.rt_id = rt_id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTappface(String tappface) {
        this.tappface = tappface;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
