/*
 * Serializable holder for chat room prompt state: a truth-tips record, a video-popup control
 * record and a message count. The two record getters never return null. If a record is unset, they
 * create a default with a count of 0 and the current time in epoch milliseconds, keep it in the
 * field and return it.
 */
package yx.glo.pala.component.msg.config.chatroom;

import java.io.Serializable;

/**
 * chatRoom 配置对象
 */
public class ChatRoomConfig implements Serializable {

  private ChatTruthTipsBean chatTruthTipsBean;
  private ChatVideoPopControlBean chatVideoPopControlBean;
  /**
   * Defaults to 0 until setChatMsgNums is called.
   */
  private int chatMsgNums;

  public ChatRoomConfig() {

  }

  public int getChatMsgNums() {
    return chatMsgNums;
  }

  public ChatTruthTipsBean getChatTruthTipsBean() {
    if (chatTruthTipsBean == null)
      chatTruthTipsBean = new ChatTruthTipsBean(0, System.currentTimeMillis());
    return chatTruthTipsBean;
  }

  public ChatVideoPopControlBean getChatVideoPopControlBean() {
    if (chatVideoPopControlBean == null)
      chatVideoPopControlBean = new ChatVideoPopControlBean(0, false, System.currentTimeMillis(), false);
    return chatVideoPopControlBean;
  }

  public void setChatMsgNums(int chatMsgNums) {
    this.chatMsgNums = chatMsgNums;
  }

  public void setChatTruthTipsBean(ChatTruthTipsBean chatTruthTipsBean) {
    this.chatTruthTipsBean = chatTruthTipsBean;
  }

  public void setChatVideoPopControlBean(ChatVideoPopControlBean chatVideoPopControlBean) {
    this.chatVideoPopControlBean = chatVideoPopControlBean;
  }
}
