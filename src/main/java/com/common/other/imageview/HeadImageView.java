package com.common.other.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import app.util.ImageLoader;
import chat.ChatFacade;

/**
 * Round avatar beside a chat message: loads the avatar of an IM account from the user infos the
 * chat keeps.
 */
public class HeadImageView extends ImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An account without a known user info shows the circle placeholder.
     */
    public void loadBuddyAvatar(String account) {
        UserInfo userInfo = ChatFacade.getUserInfoProvider().getUserInfo(account);
        ImageLoader.loadCircle(this, userInfo != null ? userInfo.getAvatar() : null);
    }
}
