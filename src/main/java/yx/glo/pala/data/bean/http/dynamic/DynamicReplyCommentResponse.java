package yx.glo.pala.data.bean.http.dynamic;

import com.mt.http.bean.HttpBaseResponse;

import yx.glo.pala.component.dynamic.comment.model.BasePublicComment;

/**
 * The comment or reply just posted (data); code carries the server's reason when it is refused.
 */
public class DynamicReplyCommentResponse extends HttpBaseResponse {

    private BasePublicComment data;

    public BasePublicComment getData() {
        return data;
    }

    public void setData(BasePublicComment data) {
        this.data = data;
    }
}
