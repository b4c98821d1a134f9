/*
 * Carries a custom IM message of four text fields, msg, extend, tips_from and tips_to, under the
 * System_im_custom code. packData and parseData use the same keys for these fields.
 */
package yx.glo.pala.component.msg.session.extension;

import com.alibaba.fastjson.JSONObject;

public class IMCustomAttachment extends CustomAttachment {

    private String msg;

    private String extend;

    private String tips_from;
    private String tips_to;

    public IMCustomAttachment() {
        super(CustomAttachmentType.System_im_custom);
    }

    public String getExtend() {
        return extend;
    }

    public String getMsg() {
        return msg;
    }
    public String getTips_from() {
        return tips_from;
    }

    public String getTips_to() {
        return tips_to;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("msg", msg);
        object.put("extend", extend);
        object.put("tips_from", tips_from);
        object.put("tips_to", tips_to);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each getString gives null for a missing key, so absent entries overwrite earlier values
        // with null. data is used directly, so it must not be null.
        msg = data.getString("msg");
        extend = data.getString("extend");
        tips_from = data.getString("tips_from");
        tips_to = data.getString("tips_to");

    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    public void setTips_from(String tips_from) {
        this.tips_from = tips_from;
    }
    public void setTips_to(String tips_to) {
        this.tips_to = tips_to;
    }
}
