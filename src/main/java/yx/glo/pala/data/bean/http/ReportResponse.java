package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Response whose data holds the list of report reasons offered on the report screens.
 */
public class ReportResponse extends HttpBaseResponse {

    private ReportData data;

    public ReportData getData() {
        return data;
    }

    public void setData(ReportData data) {
        this.data = data;
    }

    public static class ReportData implements Serializable {
        private List<ReportContent> list;

        public List<ReportContent> getList() {
            return list;
        }

        public void setList(List<ReportContent> list) {
            this.list = list;
        }
    }

    /**
     * One report reason: rid is sent back with the report; click marks the reason the user
     * picked in the list.
     */
    public static class ReportContent implements Serializable {
        private int rid;
        private String name;
        private boolean click;

        public int getRid() {
            return rid;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
