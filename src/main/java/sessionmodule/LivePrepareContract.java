package sessionmodule;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

import yx.glo.pala.thirds.nim.bean.EnergyQMDBean;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;

/**
 * What a chat screen offers the parts of its session (message list, input panel, actions):
 * sending, the input panel, calls, gifts and the user's coins.
 */
public interface LivePrepareContract {

    boolean sendMessage(IMMessage message, File file);

    boolean isInputAvailable();

    void hideInputPanel();

    void scrollToBottomOnEnter();

    void onEarIconChanged();

    void startAvChat(AgoraAVChatType callType);

    void pickVideo();

    void updateCoin(long coin);

    EnergyQMDBean getEnergyData();

    void onSendGift(String giftId, int number, int num, String name, boolean isBag);
}
