/*
 * Serializable list entity whose row type is whatever was last set into its type field, defaulting
 * to 0. It can carry a DynamicComment, a Dynamic with its id, a LoadMoreComment, an int comment
 * tag and a list position, all through plain getters and setters.
 */
package yx.glo.pala.component.dynamic.comment.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import yx.glo.pala.data.bean.dynamic.Dynamic;
import yx.glo.pala.data.bean.dynamic.DynamicComment;
import yx.glo.pala.data.bean.dynamic.LoadMoreComment;

public class BasePublicComment implements MultiItemEntity, Serializable {

    /**
     * Public and also settable through setType; getItemType reads it directly, so it must be set
     * before the entity is handed to an adapter.
     */
    public int type ;
    private DynamicComment comment;
    private String dynamic_id;
    private Dynamic dynamic;
    private LoadMoreComment loadComment;
    private int commentTag;
    /**
     * Public like type; setPosition and getPosition read and write this same field.
     */
    public int position;


    @Override
    public int getItemType() {
        return type;
    }

    public void setComment(DynamicComment comment) {
        this.comment = comment;
    }

    public DynamicComment getComment() {
        return comment;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic(Dynamic dynamic) {
        this.dynamic = dynamic;
    }

    public Dynamic getDynamic() {
        return dynamic;
    }

    public void setLoadComment(LoadMoreComment loadComment) {
        this.loadComment = loadComment;
    }

    public LoadMoreComment getLoadComment() {
        return loadComment;
    }


    public void setCommentTag(int commentTag) {
        this.commentTag = commentTag;
    }

    public int getCommentTag() {
        return commentTag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
