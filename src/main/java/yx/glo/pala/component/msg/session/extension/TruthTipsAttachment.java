/*
 * Carries two tip texts and maps them to and from a fastjson JSONObject for CustomAttachment,
 * passing 999 to its constructor.
 */
package yx.glo.pala.component.msg.session.extension;

import com.alibaba.fastjson.JSONObject;

public class TruthTipsAttachment extends CustomAttachment {

    private String guideTips; // 提示文案
    private String actionTips;

    public TruthTipsAttachment() {
        super(999);
    }

    public String getActionTips() {
        return actionTips;
    }

    public String getGuideTips() {
        return guideTips;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("guideTips", guideTips);
        data.put("actionTips", actionTips);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // There is no try block here: a missing key makes getString return null, and the field is
        // set to null rather than kept.
        guideTips = data.getString("guideTips");
        actionTips = data.getString("actionTips");
    }

    public void setActionTips(String actionTips) {
        this.actionTips = actionTips;
    }

    public void setGuideTips(String guideTips) {
        this.guideTips = guideTips;
    }
}
