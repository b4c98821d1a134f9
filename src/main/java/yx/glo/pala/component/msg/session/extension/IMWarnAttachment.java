/*
 * Carries an IM warning under the Im_Warn code: its text and colour, a target user id, an icon, an
 * optional extra line, and a link made of a label, type and parameter. packData and parseData
 * share key names, so a key renamed in one must be renamed in the other.
 */
package yx.glo.pala.component.msg.session.extension;

import com.alibaba.fastjson.JSONObject;

//IM警告消息
public class IMWarnAttachment extends CustomAttachment {
    private String msg;
    private String msg_color;
    /**
     * Only warn_type has an explicit initializer; external_show also starts at 0 as an int field
     * default.
     */
    private int external_show, warn_type = 0;
    /**
     * Starts as an empty string rather than null, but parseData replaces it with null when the
     * payload lacks external_str.
     */
    private String external_str = "";
    private String icon_url;
    private String tuid;
    private String uri_str;
    private String uri_param;
    private String uri_type;
    private String uri_color;

    public IMWarnAttachment() {
        super(CustomAttachmentType.Im_Warn);
    }

    public int getExternal_show() {
        return external_show;
    }

    public String getExternal_str() {
        return external_str;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsg_color() {
        return msg_color;
    }

    public String getTuid() {
        return tuid;
    }

    public String getUri_color() {
        return uri_color;
    }

    public String getUri_param() {
        return uri_param;
    }

    public String getUri_str() {
        return uri_str;
    }

    public String getUri_type() {
        return uri_type;
    }

    public int getWarn_type() {
        return warn_type;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("msg", msg);
        object.put("msg_color", msg_color);
        object.put("tuid", tuid);
        // The int fields are always written, so a receiver sees 0 rather than a missing key when
        // they were never set.
        object.put("warn_type", warn_type);
        object.put("external_show", external_show);
        object.put("external_str", external_str);
        object.put("icon_url", icon_url);
        object.put("uri_str", uri_str);
        object.put("uri_type", uri_type);
        object.put("uri_param", uri_param);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each read replaces its field, so parsing into a used instance clears any string the new
        // payload omits; data must be non-null.
        msg = data.getString("msg");
        msg_color = data.getString("msg_color");
        tuid = data.getString("tuid");
        // getIntValue gives 0 for a missing key, so an absent warn_type or external_show reads as
        // 0, the same as the field defaults.
        warn_type = data.getIntValue("warn_type");
        external_show = data.getIntValue("external_show");
        external_str = data.getString("external_str");
        icon_url = data.getString("icon_url");
        uri_str = data.getString("uri_str");
        uri_type = data.getString("uri_type");
        uri_param = data.getString("uri_param");
    }

    public void setExternal_show(int external_show) {
        this.external_show = external_show;
    }

    public void setExternal_str(String external_str) {
        this.external_str = external_str;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg_color(String msg_color) {
        this.msg_color = msg_color;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    public void setUri_color(String uri_color) {
        this.uri_color = uri_color;
    }

    public void setUri_param(String uri_param) {
        this.uri_param = uri_param;
    }

    public void setUri_str(String uri_str) {
        this.uri_str = uri_str;
    }

    public void setUri_type(String uri_type) {
        this.uri_type = uri_type;
    }

    public void setWarn_type(int warn_type) {
        this.warn_type = warn_type;
    }
}
