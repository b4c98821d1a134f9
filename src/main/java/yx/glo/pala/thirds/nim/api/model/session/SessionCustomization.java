package yx.glo.pala.thirds.nim.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;
import java.util.ArrayList;

import yx.glo.pala.thirds.nim.business.session.actions.BaseAction;

/**
 * What a chat screen is made of beyond the message list: the input panel's actions, the toolbar's
 * option buttons, the chat background and whether stickers are offered.
 */
public class SessionCustomization implements Serializable {

    /** The actions of the input panel's "more" area, in order. */
    public ArrayList<BaseAction> actions;

    /** The buttons added to the end of the chat toolbar. */
    public ArrayList<OptionsButton> buttons;

    /** The chat background: an image uri, else a color (0 keeps the layout's own). */
    public String backgroundUri;
    public int backgroundColor;

    public boolean withSticker;

    /**
     * The attachment to send for a chosen sticker; null sends none.
     */
    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }

    /**
     * Results of screens the chat's actions started come back here.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * A toolbar button: its icon, and what a tap does for the session (the other user's account).
     */
    public static abstract class OptionsButton implements Serializable {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
