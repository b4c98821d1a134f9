/*
 * Logs an incoming push payload and converts it into a TopNotify, under the push type code.
 * packData returns an empty object, so only received data fills this class.
 */
package yx.glo.pala.component.msg.session.extension;

import com.mt.logan.LogUtils;

import com.alibaba.fastjson.JSONObject;

import app.util.GsonUtil;

import yx.glo.pala.utils.notice.TopNotify;

//推送消息
public class CustomPushAttachment extends CustomAttachment {
    TopNotify topNotify;

    public CustomPushAttachment() {
        super(CustomAttachmentType.System_push_custom);
    }

    public TopNotify getTopNotify() {
        return topNotify;
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data != null) {
            // Logged before conversion, so the raw payload is recorded even when the conversion
            // below fails.
            LogUtils.log(data.toJSONString());

            try {
                topNotify = GsonUtil.fromJsonDefault(data.toString(), TopNotify.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
