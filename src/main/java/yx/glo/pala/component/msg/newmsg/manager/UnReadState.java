package yx.glo.pala.component.msg.newmsg.manager;

/**
 * The unread counts of the message pages at one moment: all unread messages, those of the cupid
 * page and those of strangers.
 */
public class UnReadState {

    private final int unreadCount;
    private final int cupidCount;
    private final int strangerCount;

    public UnReadState(int unreadCount, int cupidCount, int strangerCount) {
        this.unreadCount = unreadCount;
        this.cupidCount = cupidCount;
        this.strangerCount = strangerCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** Same count as getUnreadCount, under the name the chat screen reads. */
    public int getUnReadNum() {
        return unreadCount;
    }

    public int getCupidCount() {
        return cupidCount;
    }

    public int getCupidUnReadNum() {
        return cupidCount;
    }

    public int getStrangerCount() {
        return strangerCount;
    }
}
