/*
 * Wraps a RecentContact from the imported nimlib SDK with a separately stored unread count; this
 * class never copies the count from the wrapped contact, so the two only match if callers set
 * both.
 */
package yx.glo.pala.data.bean;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public class EasyChatRecentContact {
    
    private RecentContact recentContact;

    public RecentContact getRecentContact() {
        return recentContact;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setRecentContact(RecentContact recentContact) {
        this.recentContact = recentContact;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    private int unReadCount;
    
}
