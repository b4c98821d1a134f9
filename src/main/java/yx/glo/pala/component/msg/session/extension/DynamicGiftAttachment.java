/*
 * A gift message tied to a feed item: GiftAttachment parses the gift fields, then the item is read
 * from "feed".
 */
package yx.glo.pala.component.msg.session.extension;

import com.alibaba.fastjson.JSONObject;

import yx.glo.pala.data.bean.dynamic.Dynamic;

/**
 * 礼物
 */
public class DynamicGiftAttachment extends GiftAttachment {

    private Dynamic dynamic;

    public DynamicGiftAttachment() {
        super(CustomAttachmentType.Dynamic_Gift);
    }


    public Dynamic getDynamic() {
        return dynamic;
    }

    @Override
    protected JSONObject packData() {

        // Replaces the parent's packing, so neither the gift fields nor the feed item are written.
        return new JSONObject();
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        dynamic = data.getObject("feed",Dynamic.class);

    }

    public void setDynamic(Dynamic dynamic) {
        this.dynamic = dynamic;
    }
}
