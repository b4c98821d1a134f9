/*
 * A field-less marker for the sensitive-word warning: it packs an empty object and reads nothing,
 * so only its type code matters.
 */
package yx.glo.pala.component.msg.session.extension;

import com.alibaba.fastjson.JSONObject;

//敏感词警告
public class IMWarnWordsAttachment extends CustomAttachment {

    public IMWarnWordsAttachment() {
        super(CustomAttachmentType.Im_Warn_Filter_Words);
    }

    @Override
    protected JSONObject packData() {

        return new JSONObject();
    }

    @Override
    protected void parseData(JSONObject data) {


    }
}
