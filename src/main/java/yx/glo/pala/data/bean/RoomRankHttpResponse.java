/*
 * Holds a ranking reply from an HTTP call: HttpBaseResponse supplies the shared response fields,
 * and the ranking payload sits in data. RoomRankData groups week, month and history lists of
 * RoomRank entries, one user's standing for all three periods in RoomMyRank, separate my_appface,
 * my_rank and my_value fields, and a further rank list with a show_score int. Each type is a plain
 * holder with getters and setters and no logic, so no field is checked, defaulted or computed
 * here.
 */
package yx.glo.pala.data.bean;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class RoomRankHttpResponse extends HttpBaseResponse{
    /**
     * Stays null unless setData is called or the field is filled in; getData returns whatever is
     * stored, so readers check for null before walking the lists.
     */
    private RoomRankData data;

    public RoomRankData getData() {
        return data;
    }

    public void setData(RoomRankData data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class: each instance keeps a reference to its enclosing
     * RoomRankHttpResponse, so code outside the outer class creates one with response.new
     * RoomRankData().
     */
    public class RoomRankData{
        /**
         * The week, month and history boards share the RoomRank element type, so the same getters
         * apply to rows of every board; each list is null when never set.
         */
        private List<RoomRank> monthList;
        private List<RoomRank> historyList;
        /**
         * Carries rank and score for all three periods in one object, apart from the per-board
         * lists.
         */
        private RoomMyRank myRank;
        private List<RoomRank> weekList;
        private String weekTips;
        private String weekLink;
        /**
         * my_appface, my_rank and my_value sit beside myRank as separate fields; nothing here
         * keeps the two sources in step.
         */
        private String my_appface;
        private int my_rank;
        private int my_value;


        /**
         * A further RoomRank list next to the three period lists; show_score is a plain int, so an
         * unset value reads as 0.
         */
        private List<RoomRank> rank;
        private int show_score;




        public List<RoomRank> getHistoryList() {
            return historyList;
        }

        public List<RoomRank> getMonthList() {
            return monthList;
        }

        public RoomMyRank getMyRank() {
            return myRank;
        }

        public String getWeekTips() {
            return weekTips;
        }

        public List<RoomRank> getWeekList() {
            return weekList;
        }

        public String getWeekLink() {
            return weekLink;
        }

        public String getMy_appface() {
            return my_appface;
        }

        public int getMy_rank() {
            return my_rank;
        }

        public int getMy_value() {
            return my_value;
        }

        public List<RoomRank> getRank() {
            return rank;
        }

        public int getShow_score() {
            return show_score;
        }

        public void setHistoryList(List<RoomRank> historyList) {
            this.historyList = historyList;
        }

        public void setMonthList(List<RoomRank> monthList) {
            this.monthList = monthList;
        }

        public void setMyRank(RoomMyRank myRank) {
            this.myRank = myRank;
        }

        public void setWeekList(List<RoomRank> weekList) {
            this.weekList = weekList;
        }

        public void setWeekTips(String weekTips) {
            this.weekTips = weekTips;
        }

        public void setWeekLink(String weekLink) {
            this.weekLink = weekLink;
        }

        public void setMy_appface(String my_appface) {
            this.my_appface = my_appface;
        }

        public void setMy_rank(int my_rank) {
            this.my_rank = my_rank;
        }

        public void setMy_value(int my_value) {
            this.my_value = my_value;
        }

        public void setRank(List<RoomRank> rank) {
            this.rank = rank;
        }

        public void setShow_score(int show_score) {
            this.show_score = show_score;
        }
    }

    /**
     * Static nested, unlike RoomRankData and RoomMyRank, so new RoomRankHttpResponse.RoomRank()
     * works without an outer instance.
     */
    public static class RoomRank{
        /**
         * rank, value and socre are independent ints; no getter derives one from another, so each
         * must be read through its own accessor.
         */
        private int rank;
        private int value;
        private int socre;
        private int uid;
        private int level;
        private String nickname;
        private String appface;
        private String intro;
        /**
         * mystery and ismystery are two separate int fields with separate accessors, both kept
         * exactly as stored.
         */
        private int mystery;
        private int isLive;
        private int ismystery;
        private int age;
        private int sex;
        /**
         * numid is a second int kept apart from uid.
         */
        private int numid;
        /**
         * RoomHonor is held by reference and is null when absent; getHonor returns the stored
         * object, so changes made through it affect this entry.
         */
        private RoomHonor honor;



        public int getAge() {
            return age;
        }

        public String getAppface() {
            return appface;
        }

        public RoomHonor getHonor() {
            return honor;
        }

        public String getIntro() {
            return intro;
        }

        public int getIsLive() {
            return isLive;
        }

        public int getIsmystery() {
            return ismystery;
        }

        public int getLevel() {
            return level;
        }

        public int getMystery() {
            return mystery;
        }

        public String getNickname() {
            return nickname;
        }

        public int getNumid() {
            return numid;
        }

        public int getRank() {
            return rank;
        }

        public int getSex() {
            return sex;
        }

        /**
         * Accessor names follow the field spelling, so getSocre and setSocre are the names to
         * call.
         */
        public int getSocre() {
            return socre;
        }

        public int getUid() {
            return uid;
        }

        public int getValue() {
            return value;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setHonor(RoomHonor honor) {
            this.honor = honor;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public void setIsmystery(int ismystery) {
            this.ismystery = ismystery;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMystery(int mystery) {
            this.mystery = mystery;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNumid(int numid) {
            this.numid = numid;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSocre(int socre) {
            this.socre = socre;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Inner class like RoomRankData, so it also needs an enclosing response to be constructed; it
     * pairs a rank with a score for the week, month and history periods, plus one user's uid,
     * nickname and picture.
     */
    public class RoomMyRank{
        private String appface;
        private String nickname;
        private int uid;
        /**
         * Each period has its own rank and score int; an unset one reads 0, which cannot be told
         * apart from a stored zero.
         */
        private int weekRank;
        private int weekScore;
        private int monthRank;
        private int monthScore;
        private int historyRank;
        private int historyScore;

        public String getAppface() {
            return appface;
        }

        public int getHistoryRank() {
            return historyRank;
        }

        public int getHistoryScore() {
            return historyScore;
        }

        public int getMonthRank() {
            return monthRank;
        }

        public int getMonthScore() {
            return monthScore;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUid() {
            return uid;
        }

        public int getWeekRank() {
            return weekRank;
        }

        public int getWeekScore() {
            return weekScore;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setHistoryRank(int historyRank) {
            this.historyRank = historyRank;
        }

        public void setHistoryScore(int historyScore) {
            this.historyScore = historyScore;
        }

        public void setMonthRank(int monthRank) {
            this.monthRank = monthRank;
        }

        public void setMonthScore(int monthScore) {
            this.monthScore = monthScore;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setWeekRank(int weekRank) {
            this.weekRank = weekRank;
        }

        public void setWeekScore(int weekScore) {
            this.weekScore = weekScore;
        }
    }
}
