/*
 * Serializable list entity for a comment that carries a comment id, a child comment id and a
 * background value, and extends TranslateModel. Its item type is always 0, so in a
 * BaseMultiItemQuickAdapter every BaseComment maps to the layout registered for type 0. A nested
 * AuthorInfo holds an author's face, nickname, id and level.
 */
package yx.glo.pala.component.dynamic.comment.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import yx.glo.pala.data.bean.dynamic.TranslateModel;

public class BaseComment extends TranslateModel implements MultiItemEntity, Serializable {

    public static final String DYNAMIC_EVENT = "dynamic_event";
    public static final String DYAMIC_TAG = "dynamic_tag";
    public static final String DYNAMIC_ADD = "dynamic_add";

    protected int comment_id;
    protected int child_comment_id;
    protected int comment_bg;

    public int getChild_comment_id() {
        return child_comment_id;
    }

    public int getComment_bg() {
        return comment_bg;
    }

    public int getComment_id() {
        return comment_id;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public void setChild_comment_id(int child_comment_id) {
        this.child_comment_id = child_comment_id;
    }

    public void setComment_bg(int comment_bg) {
        this.comment_bg = comment_bg;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    /**
     * Static nested and Serializable, so it can be serialized without an enclosing BaseComment.
     */
    public static class AuthorInfo implements Serializable {
        private String appface;
        private String nickname;
        private String author_id;
        private int level;

        public String getAppface() {
            return appface;
        }

        public String getAuthor_id() {
            return author_id;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setAuthor_id(String author_id) {
            this.author_id = author_id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

}
