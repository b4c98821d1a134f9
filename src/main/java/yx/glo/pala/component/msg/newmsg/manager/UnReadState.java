package yx.glo.pala.component.msg.newmsg.manager;

/**
 * Unread counts handed to unread listeners: all unread messages, and those of cupid chats.
 */
public class UnReadState {

    private final int unReadNum;
    private final int cupidUnReadNum;

    public UnReadState(int unReadNum, int cupidUnReadNum) {
        this.unReadNum = unReadNum;
        this.cupidUnReadNum = cupidUnReadNum;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public int getCupidUnReadNum() {
        return cupidUnReadNum;
    }
}
