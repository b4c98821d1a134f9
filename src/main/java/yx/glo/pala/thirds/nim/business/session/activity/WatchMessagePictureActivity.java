package yx.glo.pala.thirds.nim.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;
import java.util.List;

import yx.glo.pala.thirds.nim.common.activity.UI;

/**
 * Shows the picture of one chat message over the whole screen: the local file when the device has
 * it, else its URL. A tap closes it.
 */
public class WatchMessagePictureActivity extends UI {

    private static final String EXTRA_MESSAGE_UUID = "message_uuid";

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, WatchMessagePictureActivity.class);
        intent.putExtra(EXTRA_MESSAGE_UUID, message.getUuid());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(0xFF000000);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);

        String uuid = getIntent().getStringExtra(EXTRA_MESSAGE_UUID);
        List<IMMessage> messages = NIMClient.getService(MsgService.class)
                .queryMessageListByUuidBlock(Collections.singletonList(uuid));
        if (messages == null || messages.isEmpty()
                || !(messages.get(0).getAttachment() instanceof ImageAttachment)) {
            finish();
            return;
        }
        ImageAttachment attachment = (ImageAttachment) messages.get(0).getAttachment();
        String source = TextUtils.isEmpty(attachment.getPath()) ? attachment.getUrl() : attachment.getPath();
        Glide.with(this).load(source).into(imageView);
    }
}
