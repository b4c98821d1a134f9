/*
 * Mutable, serializable pair of a chat message count and a last-shown time. ChatRoomConfig creates
 * one with a count of 0 and the current time in epoch milliseconds when none is set. There is no
 * logic beyond getters and setters.
 */
package yx.glo.pala.component.msg.config.chatroom;

import java.io.Serializable;

/**
 * Chat 聊真心的弹框对象构造
 */
public class ChatTruthTipsBean implements Serializable {
    private  int msgNum;       //聊天的条数
    private  long lastTime;    //最后一次显示的时间

    public ChatTruthTipsBean(int msgNum, long lastTime) {
        this.msgNum = msgNum;
        this.lastTime = lastTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }
}
