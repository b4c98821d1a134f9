/*
 * Holds string identifiers and labels, int fields for age, sex and chat type, and a tag list, all
 * exposed through plain getters and setters with no checks or conversion.
 */
package yx.glo.pala.thirds.nim.bean;

import java.util.List;

public class MatchMissionBean {
    /**
     * content is package-private while the rest are private, so same-package code may read or
     * write it without the accessors.
     */
    String content;
    private String uid;
    private String flag;
    private String rt_id;
    private int avChatType;
    private String from_type;
    private String tappface;
    private String nickname;
    /**
     * age, sex and avChatType start at 0, and any int is accepted, including negatives.
     */
    private int age;
    private int sex;
    private List<String> tags;

    public int getAge() {
        return age;
    }

    public int getAvChatType() {
        return avChatType;
    }

    public String getContent() {
        return content;
    }

    public String getFlag() {
        return flag;
    }

    public String getFrom_type() {
        return from_type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRt_id() {
        return rt_id;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean;
     * it is null when never set.
     */
    public List<String> getTags() {
        return tags;
    }

    public String getTappface() {
        return tappface;
    }

    public String getUid() {
        return uid;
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
