/*
 * PK message carrying a toast text, its translation entity and two timing ints. toast_content is
 * replaced with localized text when localizationMsg runs.
 */
package yx.glo.pala.data.bean.pk;

import yx.glo.pala.data.bean.livebean.BaseRoomMsg;

public class GaldeToBao extends BasePkMsg {
   private String toast_content;
   private BaseRoomMsg.MsgTransEntity toast_content_trans;
   private int toast_time;
   private int left_time;

    public int getLeft_time() {
        return left_time;
    }

    public String getToast_content() {
        return toast_content;
    }

    public BaseRoomMsg.MsgTransEntity getToast_content_trans() {
        return toast_content_trans;
    }

    public int getToast_time() {
        return toast_time;
    }

    @Override
    public void localizationMsg() {
        // Base fields are localized first, then toast_content is overwritten in place.
        // getToast_content returns the localized text only after this call, and a second call
        // feeds the already replaced text back in.
        super.localizationMsg();
         toast_content =BaseRoomMsg.localizationMsg(toast_content,toast_content_trans);
    }

    public void setLeft_time(int left_time) {
        this.left_time = left_time;
    }

    public void setToast_content(String toast_content) {
        this.toast_content = toast_content;
    }

    public void setToast_content_trans(BaseRoomMsg.MsgTransEntity toast_content_trans) {
        this.toast_content_trans = toast_content_trans;
    }

    public void setToast_time(int toast_time) {
        this.toast_time = toast_time;
    }
}
