package yx.glo.pala.thirds.nim.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.Serializable;

import sessionmodule.SessionContext;

/**
 * One button of the chat input's more-panel: its icon and title, the session it acts in (set by
 * the input panel) and what a tap on it does.
 */
public abstract class BaseAction implements Serializable {

    private final int iconResId;
    private final int titleId;
    private transient SessionContext container;
    private int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public SessionContext getContainer() {
        return container;
    }

    public void setContainer(SessionContext container) {
        this.container = container;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public Activity getActivity() {
        return container.activity;
    }

    /** The account of the other side of the session. */
    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    /** Sends the message (with its file) through the session. */
    protected void sendMessage(IMMessage message, File file) {
        container.proxy.sendMessage(message, file);
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
