/*
 * A field-less marker for the IM pay notice: it packs an empty object and reads nothing, so only
 * its type code matters.
 */
package yx.glo.pala.component.msg.session.extension;

import com.alibaba.fastjson.JSONObject;

//IM中收费
public class IMWarnPayAttachment extends CustomAttachment {

    public IMWarnPayAttachment() {
        super(CustomAttachmentType.Im_Warn_Pay);
    }

    @Override
    protected JSONObject packData() {

        return new JSONObject();
    }

    @Override
    protected void parseData(JSONObject data) {


    }
}
