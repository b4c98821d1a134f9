/*
 * Mutable comment bean that extends BaseComment with the author, content, counter, gift and
 * visibility fields of one comment. Every getter returns its field as stored and every setter
 * overwrites it without checks, so strings and the list start null and ints start at 0 until set.
 * Author replies are kept as a list of the nested author_reply type, which has its own id, content
 * and zan_count strings.
 */
package yx.glo.pala.data.bean.dynamic;

import java.util.List;

import yx.glo.pala.component.dynamic.comment.model.BaseComment;

public class ChildDynamicComment extends BaseComment {
    /**
     * Numeric comment id held as an int, unlike the String uid and to_uid fields.
     */
    private int id;
    private String type;
    private String content;
    private int comment_count;
    private String ctime;
    private String sex;
    private String uid;
    private String uname;
    private String appface;
    private String nickname;
    private int age;
    private int level;
    /**
     * is_author, zan_count and is_author_zan are plain ints; no value range is enforced here.
     */
    private int is_author;
    private int zan_count;
    private int is_author_zan;
    /**
     * List of nested author_reply objects; null until setAuthor_reply is called, and an empty list
     * is kept as given.
     */
    private List<author_reply> author_reply;
    private String to_uid;

    // 是否可见
    private boolean isVisible;

    /**
     * Gift fields are all strings, including the count, so no numeric parsing happens in this
     * class.
     */
    private String giftnum;
    private String giftname;
    private String giftid;

    public int getAge() {
        return age;
    }

    public String getAppface() {
        return appface;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this comment's list.
     */
    public List<author_reply> getAuthor_reply() {
        return author_reply;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public String getGiftid() {
        return giftid;
    }

    public String getGiftname() {
        return giftname;
    }

    public String getGiftnum() {
        return giftnum;
    }

    public int getId() {
        return id;
    }

    public int getIs_author() {
        return is_author;
    }

    public int getIs_author_zan() {
        return is_author_zan;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public int getZan_count() {
        return zan_count;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    /**
     * Keeps the caller's list reference rather than copying it; null is accepted.
     */
    public void setAuthor_reply(List<author_reply> author_reply) {
        this.author_reply = author_reply;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public void setGiftnum(String giftnum) {
        this.giftnum = giftnum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_author(int is_author) {
        this.is_author = is_author;
    }

    public void setIs_author_zan(int is_author_zan) {
        this.is_author_zan = is_author_zan;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    /**
     * Writes the isVisible field read by isVisible(); it defaults to false.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setZan_count(int zan_count) {
        this.zan_count = zan_count;
    }


    /**
     * Inner class holding one author reply; all three fields, including zan_count, are strings,
     * unlike the outer int zan_count.
     */
    private class author_reply {
        private String id;
        private String content;
        private String zan_count;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getZan_count() {
            return zan_count;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setZan_count(String zan_count) {
            this.zan_count = zan_count;
        }
    }
}
