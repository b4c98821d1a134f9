package yx.glo.pala.data.bean.http.dynamic;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.component.dynamic.comment.model.BasePublicComment;

/**
 * One page of comments or replies (list), as the rows of the comment lists.
 */
public class DynamicCommentListResponse extends HttpBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<BasePublicComment> list;

        public List<BasePublicComment> getList() {
            return list;
        }

        public void setList(List<BasePublicComment> list) {
            this.list = list;
        }
    }
}
