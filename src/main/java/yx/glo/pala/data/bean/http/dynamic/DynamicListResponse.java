package yx.glo.pala.data.bean.http.dynamic;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.data.bean.dynamic.Dynamic;

/**
 * One page of dynamics; islast is 1 on the last page.
 */
public class DynamicListResponse extends HttpBaseResponse {

    private DynamicListData data;

    public DynamicListData getData() {
        return data;
    }

    public void setData(DynamicListData data) {
        this.data = data;
    }

    public static class DynamicListData implements Serializable {
        private int islast;
        private List<Dynamic> list;

        public int getIslast() {
            return islast;
        }

        public void setIslast(int islast) {
            this.islast = islast;
        }

        public List<Dynamic> getList() {
            return list;
        }

        public void setList(List<Dynamic> list) {
            this.list = list;
        }
    }
}
