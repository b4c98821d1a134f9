/*
 * Receives WeChat messages through the ShareSDK handler activity and brings the app's own launch
 * activity forward when a request carries a message.
 */
package yx.glo.pala.wxapi;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import app.log.Logger2;

public class SSDKWXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null && msg.wxminiprogram_ext_msg != null) {
            Logger2.e("WWW", " WXEntryActivity onGetMessageFromWXReq ===> " + msg.wxminiprogram_ext_msg);
        }
        if (msg != null) {
            // A null message does nothing; the mini-program extra is only logged.
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {

    }
}
