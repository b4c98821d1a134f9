/*
 * Wraps a server reply whose payload holds three text values, read through getData and then the
 * nested getters.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class CustomServiceResponse extends HttpBaseResponse{

    private CustomServiceData data;

    public CustomServiceData getData() {
        return data;
    }

    public void setData(CustomServiceData data) {
        this.data = data;
    }

    /**
     * Non-static inner class: an instance can only be built through an existing
     * CustomServiceResponse, as outer.new CustomServiceData(), and it keeps a reference to that
     * outer object.
     */
    public class CustomServiceData {

        private String kefu_id;
        private String remark;
        private String url;

        public String getKefu_id() {
            return kefu_id;
        }

        public String getRemark() {
            return remark;
        }

        public String getUrl() {
            return url;
        }

        public void setKefu_id(String kefu_id) {
            this.kefu_id = kefu_id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
