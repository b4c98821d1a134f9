/*
 * Keeps a custom payload as raw JSON text under the default Text code, so it can be handed back
 * unchanged.
 */
package yx.glo.pala.component.msg.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        super(CustomAttachmentType.Text);
    }

    public String getContent() {
        return content;
    }

    @Override
    protected JSONObject packData() {
        try {
            // Rebuilds the object from the stored text; if that text is not valid JSON, the error
            // is printed and null is returned.
            return JSON.parseObject(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }
}
