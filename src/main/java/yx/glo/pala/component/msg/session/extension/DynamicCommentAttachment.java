/*
 * Carries a comment on a feed item: a BQMMContent under "bqmm_content" and the item itself under
 * "feed". packData and parseData use these same keys.
 */
package yx.glo.pala.component.msg.session.extension;

import com.alibaba.fastjson.JSONObject;

import app.util.Logger2;

import yx.glo.pala.data.bean.bqmm.BQMMContent;
import yx.glo.pala.data.bean.dynamic.Dynamic;

/**
 * 评论
 */

public class DynamicCommentAttachment extends CustomAttachment {
    protected BQMMContent mBQMMContent;

    private Dynamic dynamic;

    public DynamicCommentAttachment() {
        super(CustomAttachmentType.Dynamic_Comment);
    }

    public BQMMContent getBQMMContent() {
        return mBQMMContent;
    }

    public Dynamic getDynamic() {
        return dynamic;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        // These keys must match the ones read in parseData, or a round trip loses the value.
        object.put("bqmm_content", mBQMMContent);
        object.put("feed", dynamic);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        try {
            // A missing key yields null. A value that cannot be converted is logged, and if the
            // first read fails, dynamic is left unchanged because the second read is skipped.
            mBQMMContent = data.getObject("bqmm_content", BQMMContent.class);
            dynamic = data.getObject("feed", Dynamic.class);
        } catch (Exception e) {
            Logger2.getInstance().error(e);
        }
    }


    public void setBQMMContent(BQMMContent mBQMMContent) {
        this.mBQMMContent = mBQMMContent;
    }

    public void setDynamic(Dynamic dynamic) {
        this.dynamic = dynamic;
    }
}
