/*
 * Groups a title with a uri_type and a uri_param. The only constructor takes all three, and the
 * fields stay public and writable.
 */
package yx.glo.pala.data.bean.http.pay;

import java.io.Serializable;

public class PayModelResponse implements Serializable {

    public String title;

    public String uri_type;


    public String uri_param;

    public PayModelResponse(String title, String uri_type, String uri_param) {
        this.title = title;
        this.uri_type = uri_type;
        this.uri_param = uri_param;
    }
}
