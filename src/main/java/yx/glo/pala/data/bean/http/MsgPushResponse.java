/*
 * Carries a settings payload for a response. The outer class extends HttpBaseResponse and adds one
 * data field holding a MsgPush. MsgPush is a static nested holder with a plain getter and setter
 * per field. Nothing is computed or checked, and each accessor reads or writes its field directly,
 * so any rule about allowed values must live in the code that fills or reads the object. Until
 * setData is called, getData returns null. A fresh MsgPush reads 0 for every int field and null
 * for tab and for both lists.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

/**
 * Adds only the data payload to what HttpBaseResponse already holds. Nothing here is validated, so
 * a response whose data is still null is a normal state that callers must handle.
 */
public class MsgPushResponse extends HttpBaseResponse{

    /**
     * Null until setData runs. The reference is kept as given, so the object is shared with
     * whoever passed it in.
     */
    private MsgPush data;

    /**
     * Returns the stored reference itself, so edits made through it change this response's
     * payload.
     */
    public MsgPush getData() {
        return data;
    }

    /**
     * Replaces the payload reference without copying it; passing null clears it.
     */
    public void setData(MsgPush data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an enclosing response, as new
     * MsgPushResponse.MsgPush(). Every field except hiddenlive, hiddenrec and tab is an int, so a
     * field that was never set reads 0 and cannot be told apart from an explicit 0.
     */
    public static class MsgPush{
        /**
         * No range is enforced on this or any other int here: whatever value a setter receives,
         * for example -1 or 7, comes back unchanged from its getter.
         */
        private int dynamic_switch;
        private int fast_chat_video;
        private int fast_chat_voice;
        private int fate_bell;
        private int hidden_location;
        private int hidden_wtop1;
        /**
         * Holds Integer elements, and unboxing a null element into an int throws
         * NullPointerException. The list itself stays null until setHiddenlive is called.
         */
        private List<Integer> hiddenlive;
        /**
         * Has the same shape as hiddenlive: a list of Integer that is null until set and may hold
         * null elements.
         */
        private List<Integer> hiddenrec;
        private int imdnd;
        private int imdnd_approve;
        private int imdnd_level;
        private int imdnd_location;
        private int imdnd_night;
        private int imdnd_sex;
        private int invisible;
        private int linkmic;
        private int live;
        private int match_chat_video;
        private int minvisible;
        private int mystery;
        private int pk_invite_set;
        private int popularize;
        private int preview;
        private int price_switch;
        private int refuse_match_coupons;
        private int shield_contact;
        private int strange;
        private int strange_realtime;
        private int sweet;
        /**
         * The only String field in this holder, so it is the only scalar value here that can be
         * null; callers comparing it should guard for null first.
         */
        private String tab;
        private int tips;
        private int wallet_floating;

        public int getDynamic_switch() {
            return dynamic_switch;
        }

        public int getFast_chat_video() {
            return fast_chat_video;
        }

        public int getFast_chat_voice() {
            return fast_chat_voice;
        }

        public int getFate_bell() {
            return fate_bell;
        }

        public int getHidden_location() {
            return hidden_location;
        }

        public int getHidden_wtop1() {
            return hidden_wtop1;
        }

        /**
         * Returns the stored list, not a copy, so adding or removing items through it changes this
         * object's state.
         */
        public List<Integer> getHiddenlive() {
            return hiddenlive;
        }

        /**
         * Returns the stored list itself, so the caller and this object share it.
         */
        public List<Integer> getHiddenrec() {
            return hiddenrec;
        }

        public int getImdnd() {
            return imdnd;
        }

        public int getImdnd_approve() {
            return imdnd_approve;
        }

        public int getImdnd_level() {
            return imdnd_level;
        }

        public int getImdnd_location() {
            return imdnd_location;
        }

        public int getImdnd_night() {
            return imdnd_night;
        }

        public int getImdnd_sex() {
            return imdnd_sex;
        }

        public int getInvisible() {
            return invisible;
        }

        public int getLinkmic() {
            return linkmic;
        }

        public int getLive() {
            return live;
        }

        public int getMatch_chat_video() {
            return match_chat_video;
        }

        public int getMinvisible() {
            return minvisible;
        }

        public int getMystery() {
            return mystery;
        }

        public int getPk_invite_set() {
            return pk_invite_set;
        }

        public int getPopularize() {
            return popularize;
        }

        public int getPreview() {
            return preview;
        }

        public int getPrice_switch() {
            return price_switch;
        }

        public int getRefuse_match_coupons() {
            return refuse_match_coupons;
        }

        public int getShield_contact() {
            return shield_contact;
        }

        public int getStrange() {
            return strange;
        }

        public int getStrange_realtime() {
            return strange_realtime;
        }

        public int getSweet() {
            return sweet;
        }

        public String getTab() {
            return tab;
        }

        public int getTips() {
            return tips;
        }

        public int getWallet_floating() {
            return wallet_floating;
        }

        public void setDynamic_switch(int dynamic_switch) {
            this.dynamic_switch = dynamic_switch;
        }

        public void setFast_chat_video(int fast_chat_video) {
            this.fast_chat_video = fast_chat_video;
        }

        public void setFast_chat_voice(int fast_chat_voice) {
            this.fast_chat_voice = fast_chat_voice;
        }

        public void setFate_bell(int fate_bell) {
            this.fate_bell = fate_bell;
        }

        public void setHidden_location(int hidden_location) {
            this.hidden_location = hidden_location;
        }

        public void setHidden_wtop1(int hidden_wtop1) {
            this.hidden_wtop1 = hidden_wtop1;
        }

        /**
         * Keeps the given list reference, so later changes the caller makes to that list show
         * through getHiddenlive.
         */
        public void setHiddenlive(List<Integer> hiddenlive) {
            this.hiddenlive = hiddenlive;
        }

        /**
         * Stores the reference without copying, in the same way as setHiddenlive.
         */
        public void setHiddenrec(List<Integer> hiddenrec) {
            this.hiddenrec = hiddenrec;
        }

        public void setImdnd(int imdnd) {
            this.imdnd = imdnd;
        }

        public void setImdnd_approve(int imdnd_approve) {
            this.imdnd_approve = imdnd_approve;
        }

        public void setImdnd_level(int imdnd_level) {
            this.imdnd_level = imdnd_level;
        }

        public void setImdnd_location(int imdnd_location) {
            this.imdnd_location = imdnd_location;
        }

        public void setImdnd_night(int imdnd_night) {
            this.imdnd_night = imdnd_night;
        }

        public void setImdnd_sex(int imdnd_sex) {
            this.imdnd_sex = imdnd_sex;
        }

        public void setInvisible(int invisible) {
            this.invisible = invisible;
        }

        public void setLinkmic(int linkmic) {
            this.linkmic = linkmic;
        }

        public void setLive(int live) {
            this.live = live;
        }

        public void setMatch_chat_video(int match_chat_video) {
            this.match_chat_video = match_chat_video;
        }

        public void setMinvisible(int minvisible) {
            this.minvisible = minvisible;
        }

        public void setMystery(int mystery) {
            this.mystery = mystery;
        }

        public void setPk_invite_set(int pk_invite_set) {
            this.pk_invite_set = pk_invite_set;
        }

        public void setPopularize(int popularize) {
            this.popularize = popularize;
        }

        public void setPreview(int preview) {
            this.preview = preview;
        }

        public void setPrice_switch(int price_switch) {
            this.price_switch = price_switch;
        }

        public void setRefuse_match_coupons(int refuse_match_coupons) {
            this.refuse_match_coupons = refuse_match_coupons;
        }

        public void setShield_contact(int shield_contact) {
            this.shield_contact = shield_contact;
        }

        public void setStrange(int strange) {
            this.strange = strange;
        }

        public void setStrange_realtime(int strange_realtime) {
            this.strange_realtime = strange_realtime;
        }

        public void setSweet(int sweet) {
            this.sweet = sweet;
        }

        /**
         * Accepts null, which getTab then returns unchanged.
         */
        public void setTab(String tab) {
            this.tab = tab;
        }

        public void setTips(int tips) {
            this.tips = tips;
        }

        public void setWallet_floating(int wallet_floating) {
            this.wallet_floating = wallet_floating;
        }
    }


}
