/*
 * Models an HTTP response, built on HttpBaseResponse, whose single data field holds a SweetResData
 * payload. SweetResData groups a level number, several text fields, two RoomHonor values and three
 * lists whose elements use the nested SimpleText, SweetImgBean and SweetPower types. Every nested
 * class is static, with package-private fields, plain accessors and no logic, so what a value
 * means is set entirely by whoever fills it. Nothing is validated: strings and lists stay null
 * until set, and ints stay 0.
 */
package yx.glo.pala.thirds.nim.bean;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.RoomHonor;

public class SweetDataResponse extends HttpBaseResponse {

    /**
     * Null until setData runs, so callers must check it before reading any part of the payload.
     */
    private SweetResData data;
    public SweetResData getData() {
        return data;
    }

    public void setData(SweetResData data) {
        this.data = data;
    }


    /**
     * Getters hand back the stored references themselves, so a caller that edits a returned list
     * also changes the list held here.
     */
    public static class SweetResData {
        String  imcontent;
        String  videocontent;
        /**
         * currentlevel is the only primitive field in this class, so an unset level reads as 0 and
         * cannot be told apart from a real level 0.
         */
        int currentlevel;
        String  leveltitle;
        String  levelsubtitle;
        String  giftcontent;
        /**
         * May be null or empty, like every list here; check it before iterating.
         */
        List<SweetPower> sweetpower;
        String  fnick;
        String  fappface;
        String  tnick;
        String  tappface;
        /**
         * frienddays is kept as text, so any arithmetic on it needs parsing first, and parsing
         * fails on null or non-numeric content.
         */
        String  frienddays;
        String  befriend;
        /**
         * t_user_honor and user_honor are independent references; either one can be null while the
         * other is set.
         */
        RoomHonor t_user_honor;

        RoomHonor user_honor;

        List<SweetImgBean> describe;  //规则说明

        List<SimpleText> detaillist;

        public String getImcontent() {
            return imcontent;
        }

        public String getVideocontent() {
            return videocontent;
        }

        public int getCurrentlevel() {
            return currentlevel;
        }

        public String getLeveltitle() {
            return leveltitle;
        }

        public String getLevelsubtitle() {
            return levelsubtitle;
        }

        public String getGiftcontent() {
            return giftcontent;
        }

        public List<SweetPower> getSweetpower() {
            return sweetpower;
        }

        public String getFnick() {
            return fnick;
        }

        public String getFappface() {
            return fappface;
        }

        public String getTnick() {
            return tnick;
        }

        public String getTappface() {
            return tappface;
        }

        public String getFrienddays() {
            return frienddays;
        }

        public String getBefriend() {
            return befriend;
        }

        public RoomHonor getT_user_honor() {
            return t_user_honor;
        }

        public RoomHonor getUser_honor() {
            return user_honor;
        }

        public List<SweetImgBean> getDescribe() {
            return describe;
        }

        public List<SimpleText> getDetaillist() {
            return detaillist;
        }

        public void setImcontent(String imcontent) {
            this.imcontent = imcontent;
        }

        public void setVideocontent(String videocontent) {
            this.videocontent = videocontent;
        }

        public void setCurrentlevel(int currentlevel) {
            this.currentlevel = currentlevel;
        }

        public void setLeveltitle(String leveltitle) {
            this.leveltitle = leveltitle;
        }

        public void setLevelsubtitle(String levelsubtitle) {
            this.levelsubtitle = levelsubtitle;
        }

        public void setGiftcontent(String giftcontent) {
            this.giftcontent = giftcontent;
        }

        public void setSweetpower(List<SweetPower> sweetpower) {
            this.sweetpower = sweetpower;
        }

        public void setFnick(String fnick) {
            this.fnick = fnick;
        }

        public void setFappface(String fappface) {
            this.fappface = fappface;
        }

        public void setTnick(String tnick) {
            this.tnick = tnick;
        }

        public void setTappface(String tappface) {
            this.tappface = tappface;
        }

        public void setFrienddays(String frienddays) {
            this.frienddays = frienddays;
        }

        public void setBefriend(String befriend) {
            this.befriend = befriend;
        }

        public void setT_user_honor(RoomHonor t_user_honor) {
            this.t_user_honor = t_user_honor;
        }

        public void setUser_honor(RoomHonor user_honor) {
            this.user_honor = user_honor;
        }

        public void setDetaillist(List<SimpleText> detaillist) {
            this.detaillist = detaillist;
        }
    }


    /**
     * Element type of detaillist: a title and content string pair, either of which may be null.
     */
    public static class SimpleText{
        String content;
        String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Element type of the describe list; the getters return the raw strings, so the HTML in
     * content is neither parsed nor escaped here.
     */
    public static class SweetImgBean{
        String content;  //html内容
        String img;  //普通背景图
        String img_selected;  //选中背景图
        String title;  //标题

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getImg_selected() {
            return img_selected;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImg_selected(String img_selected) {
            this.img_selected = img_selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Element type of the sweetpower list: an int range with an index list. The class keeps no
     * relation between min and max, so any ordering comes from whoever sets them, and both read 0
     * if unset.
     */
    public static class SweetPower{

        /**
         * Holds boxed Integer values, so an element can be null, and unboxing such an element
         * throws NullPointerException.
         */
        List<Integer> index;
        int max;
        int min;

        public List<Integer> getIndex() {
            return index;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public void setIndex(List<Integer> index) {
            this.index = index;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setMin(int min) {
            this.min = min;
        }
    }
}
