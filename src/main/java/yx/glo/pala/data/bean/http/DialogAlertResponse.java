/*
 * Wraps a reply whose payload holds one Alert with an image and a link given as uri_type and
 * uri_param, reached as getData().getAlert().
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class DialogAlertResponse extends HttpBaseResponse {

    private DialogAlertData data;

    /**
     * The only method here that assigns data; it stores the argument as is, and getData returns
     * that same object.
     */
    public void GetSignedCfg(DialogAlertData data) {
        this.data = data;
    }

    public DialogAlertData getData() {
        return data;
    }

    /**
     * Inner classes, so DialogAlertData and Alert instances need an enclosing DialogAlertResponse
     * to be constructed.
     */
    public class DialogAlertData {

        private Alert alert;

        public Alert getAlert() {
            return alert;
        }

        public void setAlert(Alert alert) {
            this.alert = alert;
        }
    }

    public class Alert {

        private String img;
        private String uri_param;
        private String uri_type;

        public String getImg() {
            return img;
        }

        public String getUri_param() {
            return uri_param;
        }

        public String getUri_type() {
            return uri_type;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setUri_param(String uri_param) {
            this.uri_param = uri_param;
        }

        public void setUri_type(String uri_type) {
            this.uri_type = uri_type;
        }
    }
}
