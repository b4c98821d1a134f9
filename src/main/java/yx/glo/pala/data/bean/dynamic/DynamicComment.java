/*
 * Mutable, Serializable bean for one comment, carrying the author profile, text, counters, the
 * target it answers, gift fields and a list of recommended replies. Getters return fields as
 * stored and setters overwrite them without validation, so strings and the list start null and
 * ints start at 0. DynamicCommentMsg subclasses it with no changes.
 */
package yx.glo.pala.data.bean.dynamic;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.component.dynamic.comment.model.BaseComment;
import yx.glo.pala.component.dynamic.comment.model.BasePublicComment;

/**
 * Serializable is declared here, but whether an instance actually serializes also depends on
 * BaseComment and on the objects held in recommend_reply.
 */
public class DynamicComment extends BaseComment implements Serializable {
    /**
     * Numeric id; the reply target is held separately as the string to_comment_id.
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
     * can_del, is_author and is_author_zan are ints with no range enforced; this class attaches no
     * meaning to particular values.
     */
    private int can_del;
    private int is_author;
    private String dynamic_id;
    /**
     * zanflg and zan_count are separate ints; changing one does not update the other.
     */
    private int zanflg;
    private int zan_count;
    private int is_author_zan;
    /**
     * to_nickname, to_uid and to_comment_id are independent strings; setting one does not fill the
     * others.
     */
    private String to_nickname;
    private String to_uid;
    /**
     * Typed as the shared BasePublicComment, so entries may be any of its subclasses; null until
     * setRecommend_reply runs.
     */
    private List<BasePublicComment> recommend_reply;

    private String to_comment_id;
    /**
     * nickname_colors is kept as one unparsed string.
     */
    private String nickname_colors;

    /**
     * Gift count, name and id are all strings, so a count like "3" stays text here.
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

    public int getCan_del() {
        return can_del;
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

    public String getDynamic_id() {
        return dynamic_id;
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

    public String getNickname_colors() {
        return nickname_colors;
    }

    /**
     * Returns the held list itself, not a copy, so edits through it reach this comment.
     */
    public List<BasePublicComment> getRecommend_reply() {
        return recommend_reply;
    }

    public String getSex() {
        return sex;
    }

    public String getTo_comment_id() {
        return to_comment_id;
    }

    public String getTo_nickname() {
        return to_nickname;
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

    public int getZanflg() {
        return zanflg;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setCan_del(int can_del) {
        this.can_del = can_del;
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

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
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

    public void setNickname_colors(String nickname_colors) {
        this.nickname_colors = nickname_colors;
    }

    /**
     * Keeps the caller's reference; later changes to that list show through getRecommend_reply.
     */
    public void setRecommend_reply(List<BasePublicComment> recommend_reply) {
        this.recommend_reply = recommend_reply;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTo_comment_id(String to_comment_id) {
        this.to_comment_id = to_comment_id;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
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

    public void setZan_count(int zan_count) {
        this.zan_count = zan_count;
    }

    public void setZanflg(int zanflg) {
        this.zanflg = zanflg;
    }
}
