package yx.glo.pala.thirds.nim.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;

/**
 * The chat with a little helper (the rating helper, page type 1, or the popularity helper, page
 * type 3): the one-to-one chat screen, started as its own screen with the helper's page type.
 */
public class P2PMessageLittleHelperActivity extends P2PMessageActivity {

    public static void start(Context context, String account, IMMessage anchor, String nickname,
                             AgoraAVChatType avChatType, String type, int pageType) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra("type", type);
        }
        intent.putExtra("account", account);
        intent.putExtra("nickName", nickname);
        if (avChatType == AgoraAVChatType.AUDIO) {
            intent.putExtra("toStartType", 1);
        } else if (avChatType == AgoraAVChatType.VIDEO) {
            intent.putExtra("toStartType", 2);
        }
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.putExtra("pageType", pageType);
        intent.setClass(context, P2PMessageLittleHelperActivity.class);
        context.startActivity(intent);
    }
}
