package audio;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import chat.ChatFacade;

import app.config.ConfigManager;

import player.AudioItem;
import player.AudioPlayer2;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.thirds.nim.business.session.module.list.MsgAdapterNew;

/**
 * 语音播放管理类（单例实现）
 */
public class AudioPlayManager extends AudioPlayer2<IMMessage> {

    private static volatile AudioPlayManager instance;

    private boolean autoPlay = false;

    private MsgAdapterNew adapter = null;

    private IMMessage nextAudio = null;

    private AudioPlayManager(Context context) {
        super(context, true);
    }

    private void resetAutoPlay() {
        setAutoPlayState(false, null, null);
    }

    /**
     * Created lazily on first use with the context from ChatFacade. Later calls return the same
     * object.
     */
    public static AudioPlayManager getInstance() {
        if (instance == null) {
            synchronized (AudioPlayManager.class) {
                if (instance == null) {
                    instance = new AudioPlayManager(ChatFacade.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Scan starts at curr itself, so curr is picked again if it is still an unread audio. If curr
     * is not in the list, the scan starts at index 0.
     */
    private boolean playNextUnread(MsgAdapterNew man, IMMessage curr) {
        List<IMMessage> items = man.getData();
        //find current
        int currIndex = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(curr)) {
                currIndex = i;
                break;
            }
        }

        //find next unread
        int nextUnread = -1;
        for (int i = currIndex; i < items.size(); i++) {
            if (isUnreadAudio(items.get(i))) {
                nextUnread = i;
                break;
            }
        }

        if (nextUnread == -1) {
            resetAutoPlay();
            return false;
        }

        //play it
        IMMessage anext = items.get(nextUnread);
        FileAttachment attachment = (FileAttachment) anext.getAttachment();
        if (instance != null && attachment != null) {
            // An attachment that has not finished downloading ends the auto-play chain rather than
            // being skipped.
            if (anext.getAttachStatus() != AttachStatusEnum.transferred) {
                resetAutoPlay();
                return false;
            }

            if (anext.getStatus() != MsgStatusEnum.read) {
                anext.setStatus(MsgStatusEnum.read);
                NIMClient.getService(MsgService.class).updateIMMessageStatus(anext);
            }

            // Starts with auto false at position 0. It reuses the current play mode.
            instance.playMessage(anext, null, getPlayMode(), false, 0);

            // The next completion searches from here. This item is now read, so the search moves
            // past it.
            nextAudio = items.get(nextUnread);
            man.notifyDataSetChanged();
            return true;
        }

        return false;
    }

    private void playMessage(final IMMessage message, PlayCallback callback, int streamType, boolean auto, long seekPosition) {
        if (!ConfigManager.isSdCardAvailable()) {
            AppUtils.showToastRes(R.string.sdcard_not_exist_error);
            return;
        }
        // The message is marked read only when playback actually starts and it is an unread
        // incoming audio.
        if (startPlayback(new NimAudioItem(message), callback, streamType, auto, seekPosition) && isUnreadAudio(message)) {
            message.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
        }
    }

    public IMMessage getPlayingMessage() {
        if (hasCurrentItem() && NimAudioItem.class.isInstance(currentItem)) {
            return ((NimAudioItem) currentItem).getMessage();
        }
        return null;
    }


    /**
     * All four must hold: audio type, incoming, attachment transferred, status not read.
     */
    public boolean isUnreadAudio(IMMessage message) {
        return message.getMsgType() == MsgTypeEnum.audio && message.getDirect() == MsgDirectionEnum.In
                && message.getAttachStatus() == AttachStatusEnum.transferred && message.getStatus() != MsgStatusEnum.read;
    }

    public void setAutoPlayState(boolean autoPlay, MsgAdapterNew adapter, IMMessage nextAudio) {
        this.autoPlay = autoPlay;
        this.adapter = adapter;
        this.nextAudio = nextAudio;
    }

    @Override
    public void play(long playPosition, IMMessage item, PlayCallback callback, int streamType) {
        playMessage(item, callback, streamType, true, playPosition);
    }

    class PlayListener extends PlayerListenerBase {
        PlayListener(AudioPlayer player, AudioItem item) {
            super(player, item);
        }

        @Override
        public void onCompletion() {
            // Events from a listener whose item is no longer current are ignored, so a replaced
            // item cannot end or chain the new one.
            if (!this.isCurrent()) {
                return;
            }
            onPlayCompleted(item);

            boolean playNext = false;
            // Auto-play continues only while all three were set by setAutoPlayState. resetAutoPlay
            // clears them.
            if (autoPlay && adapter != null && nextAudio != null) {
                playNext = playNextUnread(adapter, nextAudio);
            }

            //如果没有下一个，stopPlayback
            if (!playNext) {
                if (callback != null) {
                    callback.onFinished(currentItem);
                }
                stopPlayback();
            }
        }

        @Override
        public void onError(String error) {
            if (!this.isCurrent()) {
                return;
            }
            super.onError(error);

            // An error or interrupt stops the auto-play chain.
            resetAutoPlay();
        }

        @Override
        public void onInterrupt() {
            if (!this.isCurrent()) {
                return;
            }
            super.onInterrupt();

            resetAutoPlay();
        }
    }

    @Override
    protected void bindItem(AudioItem item, PlayCallback callback) {
        // Kept so that onCompletion can report onFinished to the same callback.
        this.callback = callback;
        PlayerListenerBase listener = new PlayListener(player, item);
        listener.setCallback(callback);
        player.setOnPlayListener(listener);
    }

    @Override
    public void release() {
        super.release();
    }
}
