/*
 * Chat attachment that carries one BQMMContent in the attachment JSON under the key bqmm_content.
 * packData writes that key and parseData reads it back, so the two must use the same key.
 */
package yx.glo.pala.component.msg.session.extension;

import app.util.Logger2;

import com.alibaba.fastjson.JSONObject;

import yx.glo.pala.data.bean.bqmm.BQMMContent;

public class BQMMDongTuAttachment extends CustomAttachment {
    protected BQMMContent mBQMMContent;

    /**
     * The no-argument form uses type 100; the other constructor takes the type from its caller.
     */
    public BQMMDongTuAttachment() {
        super(100);
    }

    public BQMMDongTuAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A parse failure is logged and leaves mBQMMContent unchanged, which is null on a fresh
        // instance.
        try {
            mBQMMContent = data.getObject("bqmm_content", BQMMContent.class);
        } catch (Exception e) {
            Logger2.getInstance().logException(e);
        }
    }

    @Override
    protected JSONObject packData() {
        final JSONObject data = new JSONObject();
        data.put("bqmm_content", mBQMMContent);
        return data;
    }

    public BQMMContent getBQMMContent() {
        return mBQMMContent;
    }

    public void setBQMMContent(BQMMContent mBQMMContent) {
        this.mBQMMContent = mBQMMContent;
    }
}
