package pay.firstrecharge;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import audio.AudioRouteHelper;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum;

public class LongClickPopup extends FullScreenPopup implements View.OnClickListener {

    TextView audioModeText;

    View clearItem, cancelItem;//清除聊天记录
    View moreItem;//更多
    View copyItem;//复制
    View deleteItem;//删除消息
    View pullbackItem;//撤回
    View aboutItem;//关于信息
    View audioModeItem;//语音播放模式
    private int source;
    private int messageType;

    /**
     * The visibility of each item depends on from (100, 101 or 102) and on messageType. Any other
     * from value keeps the layout's defaults.
     */
    public LongClickPopup(Context context, int from, int messageType) {

        View root = LayoutInflater.from(context).inflate(R.layout.recentconstacts_long_click_popu_layout, null);
        setContentView(root);
        // 0 turns off the popup's show and dismiss animation.
        setAnimationStyle(0);
        this.messageType = messageType;
        this.source = from;
        clearItem = root.findViewById(R.id.popu_long_click_item_clear);
        cancelItem = root.findViewById(R.id.popu_long_click_item_cancel);
        pullbackItem = root.findViewById(R.id.popu_long_click_item_pullback);
        audioModeItem = root.findViewById(R.id.popu_long_click_item_audio_play_mode);
        audioModeText = (TextView) root.findViewById(R.id.popu_long_click_item_audio_play_mode_text);

        clearItem.setOnClickListener(this);
        cancelItem.setOnClickListener(this);
        pullbackItem.setOnClickListener(this);
        audioModeItem.setOnClickListener(this);

        aboutItem = root.findViewById(R.id.popu_long_click_message_about);
        copyItem = root.findViewById(R.id.popu_long_click_item_copy);
        deleteItem = root.findViewById(R.id.popu_long_click_item_delete_message);
        moreItem = root.findViewById(R.id.popu_long_click_item_more);

        copyItem.setOnClickListener(this);
        deleteItem.setOnClickListener(this);
        moreItem.setOnClickListener(this);
        updateVisibility();

        // An ACTION_UP that reaches the root above the container's top, or below the container's
        // bottom, dismisses the popup. Every touch is consumed.
        root.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                View container = root.findViewById(R.id.popu_long_click_container);
                int top = container.getTop();
                int bottom = container.getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top || y > bottom) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * 更新View呈现状态
     */
    private void updateVisibility() {
        Log.i("LongClickPopup", "messageType=>>" + messageType);
        Log.i("LongClickPopup", "from=>>" + source);
        if (source == 100) {
            aboutItem.setVisibility(View.GONE);
            pullbackItem.setVisibility(View.GONE);
            audioModeItem.setVisibility(View.GONE);


        } else if (source == 101) {
            clearItem.setVisibility(View.GONE);
            // Copy is offered only for text messages.
            if (messageType == ClubMsgTypeEnum.text.getValue()) {
                copyItem.setVisibility(View.VISIBLE);
            } else {
                copyItem.setVisibility(View.GONE);
            }

            pullbackItem.setVisibility(View.GONE);
            audioModeItem.setVisibility(View.GONE);

            // Replaces the GONE set above. Audio and custom_bar_audio messages show the mode item,
            // labelled with the current route: speaker when the speakerphone is on, earpiece
            // otherwise.
            if (messageType != ClubMsgTypeEnum.audio.getValue() && messageType != ClubMsgTypeEnum.custom_bar_audio.getValue()) {
                audioModeItem.setVisibility(View.GONE);
            } else {
                audioModeItem.setVisibility(View.VISIBLE);
                audioModeText.setText(AudioRouteHelper.isSpeakerphoneOn() ? AppUtils.getString(R.string.speaker_playback) : AppUtils.getString(R.string.earpiece_playback));
            }

        } else if (source == 102) {
            copyItem.setVisibility(View.GONE);
            aboutItem.setVisibility(View.GONE);
            clearItem.setVisibility(View.GONE);
            pullbackItem.setVisibility(View.VISIBLE);
            audioModeItem.setVisibility(View.GONE);

        }


    }

    /**
     * Re-applies visibility, so one popup can be reused for a different message type.
     */
    public void setMessageType(int messageType) {
        this.messageType = messageType;
        updateVisibility();
    }


    public ActionListener listener;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {

        /**
         * @param actionId 0清空聊天记录 1复制 2删除 3更多 4音频模式 5撤回
         */
        void onAction(int actionId);
    }

    /**
     * Cancel only dismisses. Every other item first reports its action id, if a listener is set,
     * and then dismisses.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.popu_long_click_item_cancel) {
            dismiss();
        } else if (v.getId() == R.id.popu_long_click_item_clear) {
            if (null != listener) {
                listener.onAction(0);
            }
            dismiss();
        } else if (v.getId() == R.id.popu_long_click_item_copy) {
            if (null != listener) {
                listener.onAction(1);
            }
            dismiss();
        } else if (v.getId() == R.id.popu_long_click_item_delete_message) {
            if (null != listener) {
                listener.onAction(2);
            }
            dismiss();
        } else if (v.getId() == R.id.popu_long_click_item_more) {
            if (null != listener) {
                listener.onAction(3);
            }
            dismiss();
        } else if(v.getId() == R.id.popu_long_click_item_audio_play_mode) {
            if (null != listener) {
                listener.onAction(4);
            }
            dismiss();
        } else if (v.getId()==R.id.popu_long_click_item_pullback){
            if (null != listener) {
                listener.onAction(5);
            }
            dismiss();
        }
    }
}
