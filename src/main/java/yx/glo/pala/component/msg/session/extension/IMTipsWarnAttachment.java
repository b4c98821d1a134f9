/*
 * Holds a tip's text, target id and link parameters under the Im_Tips_Quwei code. In the code
 * shown, these fields are filled only through the setters.
 */
package yx.glo.pala.component.msg.session.extension;

import com.alibaba.fastjson.JSONObject;

public class IMTipsWarnAttachment extends CustomAttachment {
    private String msg;
    private String tuid;
    private String uri_param;
    private String uri_type;

    public IMTipsWarnAttachment() {
        super(CustomAttachmentType.Im_Tips_Quwei);
    }

    public String getMsg() {
        return msg;
    }

    public String getTuid() {
        return tuid;
    }

    public String getUri_param() {
        return uri_param;
    }

    public String getUri_type() {
        return uri_type;
    }

    @Override
    protected JSONObject packData() {

        // An empty object is returned, so values set on an instance are not written out.
        return new JSONObject();
    }

    /**
     * Reads nothing from data, so a received instance keeps all four fields null.
     */
    @Override
    protected void parseData(JSONObject data) {


    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    public void setUri_param(String uri_param) {
        this.uri_param = uri_param;
    }

    public void setUri_type(String uri_type) {
        this.uri_type = uri_type;
    }
}
