/*
 * Reports a verification state: data is a SuperiorGirlBean with an overall status, a list of
 * per-item VerifyInfoBean entries (type, title, term, result text and status) and a link given as
 * url plus uri_type and uri_param. The item class is nested inside the bean class, both
 * non-static. Creating an item in code therefore needs a bean, which in turn needs a response:
 * response.new SuperiorGirlBean(), then bean.new VerifyInfoBean().
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class SuperiorGirlResponse extends HttpBaseResponse {

    private SuperiorGirlBean data;

    public SuperiorGirlBean getData() {
        return data;
    }

    public void setData(SuperiorGirlBean data) {
        this.data = data;
    }


    public class SuperiorGirlBean {

        /**
         * The three link fields are independent strings; none is checked or combined here.
         */
        private String uri_param;
        private String uri_type;
        private String url;
        /**
         * Kept apart from the per-item statuses, and nothing here derives it from them, so it can
         * disagree with the list.
         */
        private int verify_all_status;
        private List<VerifyInfoBean> verify_info;

        public String getUri_param() {
            return uri_param;
        }

        public String getUri_type() {
            return uri_type;
        }

        public String getUrl() {
            return url;
        }

        public int getVerify_all_status() {
            return verify_all_status;
        }

        /**
         * Returns the stored list itself, null when never set, so callers adding or removing items
         * change this bean.
         */
        public List<VerifyInfoBean> getVerify_info() {
            return verify_info;
        }

        public void setUri_param(String uri_param) {
            this.uri_param = uri_param;
        }

        public void setUri_type(String uri_type) {
            this.uri_type = uri_type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVerify_all_status(int verify_all_status) {
            this.verify_all_status = verify_all_status;
        }

        public void setVerify_info(List<VerifyInfoBean> verify_info) {
            this.verify_info = verify_info;
        }

        public class VerifyInfoBean {

            private String verify_result;
            /**
             * The only int in the item; result, term, title and type are all strings.
             */
            private int verify_status;
            private String verify_term;
            private String verify_title;
            private String verify_type;

            public String getVerify_result() {
                return verify_result;
            }

            public int getVerify_status() {
                return verify_status;
            }

            public String getVerify_term() {
                return verify_term;
            }

            public String getVerify_title() {
                return verify_title;
            }

            public String getVerify_type() {
                return verify_type;
            }

            public void setVerify_result(String verify_result) {
                this.verify_result = verify_result;
            }

            public void setVerify_status(int verify_status) {
                this.verify_status = verify_status;
            }

            public void setVerify_term(String verify_term) {
                this.verify_term = verify_term;
            }

            public void setVerify_title(String verify_title) {
                this.verify_title = verify_title;
            }

            public void setVerify_type(String verify_type) {
                this.verify_type = verify_type;
            }
        }
    }
}
