/*
 * Batch wrapper that puts several MarqueeMessage objects under one room id, ctype and type. It is
 * not a BaseRoomMsg and has no localizationMsg, so localizing a batch means calling
 * MarqueeMessage.localizationMsg on each messageList entry.
 */
package yx.glo.pala.data.bean.live;

import java.util.List;

public class MuiltMarqueeMessage {
    private int roomid;
    private int ctype;
    private int type;
    private List<MarqueeMessage> messageList;

    public int getCtype() {
        return ctype;
    }

    public List<MarqueeMessage> getMessageList() {
        return messageList;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getType() {
        return type;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public void setMessageList(List<MarqueeMessage> messageList) {
        this.messageList = messageList;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
