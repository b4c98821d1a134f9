/*
 * Response body that takes the common HTTP response fields from HttpBaseResponse and keeps its
 * payload in DataBean: a dialog title, a list of content lines, an image and a regtime.
 */
package yx.glo.pala.data.bean.pay;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class PayFirstResponse extends HttpBaseResponse {

    /**
     * Null when no payload was set, so check getData() before reading its fields.
     */
    private DataBean data;
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String dialog_title;
        private List<String> dialog_content;
        private String img;
        /**
         * Primitive long, so a missing value reads as 0 rather than null.
         */
        private long regtime;

        /**
         * Returns the stored list itself, so changes made through it show up in this bean.
         */
        public List<String> getDialog_content() {
            return dialog_content;
        }

        public String getDialog_title() {
            return dialog_title;
        }

        public String getImg() {
            return img;
        }

        public long getRegtime() {
            return regtime;
        }

        public void setDialog_content(List<String> dialog_content) {
            this.dialog_content = dialog_content;
        }

        public void setDialog_title(String dialog_title) {
            this.dialog_title = dialog_title;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setRegtime(long regtime) {
            this.regtime = regtime;
        }
    }
}
