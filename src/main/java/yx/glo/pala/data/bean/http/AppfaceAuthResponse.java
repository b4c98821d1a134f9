/*
 * Reply whose data holds two image strings (appface_img and realPerson_img), an int reason and a
 * uri_type plus uri_param pair. The response itself only wraps the payload and inherits the common
 * result fields from HttpBaseResponse.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

public class AppfaceAuthResponse extends HttpBaseResponse {
    private AppfaceAuthData data;

    public AppfaceAuthData getData() {
        return data;
    }

    public void setData(AppfaceAuthData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each AppfaceAuthData is bound to an enclosing
     * AppfaceAuthResponse instance.
     */
    public class AppfaceAuthData implements Serializable {
        private String appface_img;
        private String realPerson_img;
        private int reason;
        /**
         * uri_param and uri_type are separate strings; nothing here checks that both are set, so
         * either may be null while the other has a value.
         */
        private String uri_param;
        private String uri_type;

        public String getAppface_img() {
            return appface_img;
        }

        public String getRealPerson_img() {
            return realPerson_img;
        }

        public int getReason() {
            return reason;
        }

        public String getUri_param() {
            return uri_param;
        }

        public String getUri_type() {
            return uri_type;
        }

        public void setAppface_img(String appface_img) {
            this.appface_img = appface_img;
        }

        public void setRealPerson_img(String realPerson_img) {
            this.realPerson_img = realPerson_img;
        }

        public void setReason(int reason) {
            this.reason = reason;
        }

        public void setUri_param(String uri_param) {
            this.uri_param = uri_param;
        }

        public void setUri_type(String uri_type) {
            this.uri_type = uri_type;
        }
    }
}
