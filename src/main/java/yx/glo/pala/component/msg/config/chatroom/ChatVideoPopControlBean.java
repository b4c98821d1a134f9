/*
 * Mutable, serializable record for the video-chat popup: a message count, an AV flag, a last show
 * time and a forced-close flag. ChatRoomConfig creates a default with a count of 0, both flags
 * false and the current time in epoch milliseconds. The flag accessors are isAv/setAv and
 * isClose/setClose, and they read and write the fields isAv and isClose.
 */
package yx.glo.pala.component.msg.config.chatroom;

import java.io.Serializable;

/**
 * 对视频的聊天的弹框控制
 */
public class ChatVideoPopControlBean  implements Serializable {

    private int  msgNum;          //对话次数
    private boolean  isAv;        //是否是AV用户
    private long lastShowTime;    //最后一次展示弹框的时间
    private boolean isClose;      //强制关闭

    public ChatVideoPopControlBean(int msgNum, boolean isAv, long lastShowTime, boolean isClose) {
        this.msgNum = msgNum;
        this.isAv = isAv;
        this.lastShowTime = lastShowTime;
        this.isClose = isClose;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public boolean isAv() {
        return isAv;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setAv(boolean av) {
        isAv = av;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }
}
