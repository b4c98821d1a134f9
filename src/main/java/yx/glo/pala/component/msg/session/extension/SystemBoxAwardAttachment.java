/*
 * Converts an incoming box-reward payload into a BoxRewardData through GsonUtil. packData returns
 * an empty object, so nothing is written out.
 */
package yx.glo.pala.component.msg.session.extension;

import com.alibaba.fastjson.JSONObject;

import app.util.GsonUtil;

import yx.glo.pala.data.bean.system.BoxRewardData;

/**
 * 宝箱奖励
 */

public class SystemBoxAwardAttachment extends CustomAttachment {
    private BoxRewardData bean;

    public SystemBoxAwardAttachment() {
        super(CustomAttachmentType.System_Avchat_Box_Reward);
    }

    public BoxRewardData getBean() {
        return bean;
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data != null) {
            try {
                // A conversion failure is caught without logging, leaving bean at its previous
                // value, which is null on a fresh instance.
                bean = GsonUtil.fromJsonDefault(data.toJSONString(), BoxRewardData.class);
            } catch (Exception e) {
            }
        }
    }
}
