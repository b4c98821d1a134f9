/*
 * Turns an incoming dialog payload, tagged with the task-dialog type code, into a NimDialogInfo
 * through GsonUtil. packData returns an empty object, so none of it is written out.
 */
package yx.glo.pala.component.msg.session.extension;

import com.alibaba.fastjson.JSONObject;

import app.util.GsonUtil;

import yx.glo.pala.data.bean.NimDialogInfo;

public class CustomDialogAttachment extends CustomAttachment {
    private NimDialogInfo nimDialogInfo;

    /**
     * Package-private, so only code in this package can create one.
     */
    CustomDialogAttachment() {
        super(CustomAttachmentType.System_Task_Dialog);
    }

    public NimDialogInfo getNimDialogInfo() {
        return nimDialogInfo;
    }

    @Override
    protected JSONObject packData() {

        return new JSONObject();
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data != null) {
            try {
                // If conversion fails, the stack trace is printed and the field keeps its previous
                // value.
                nimDialogInfo = GsonUtil.fromJsonDefault(data.toString(), NimDialogInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setNimDialogInfo(NimDialogInfo nimDialogInfo) {
        this.nimDialogInfo = nimDialogInfo;
    }
}
