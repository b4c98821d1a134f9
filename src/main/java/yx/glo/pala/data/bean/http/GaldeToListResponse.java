/*
 * Holds a PK list reply. The response carries one GaldeToListData, which sorts GaldeToItem entries
 * into three separate lists named all, notice and recent. The three types only store and return
 * values through plain getters and setters, with no checks or copying. A list that is read back is
 * the same list that was set, so changes made to it show in the response. Both nested types are
 * inner classes tied to a GaldeToListResponse instance.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class GaldeToListResponse extends HttpBaseResponse {
    /**
     * Null until setData is called, so callers must check getData before reaching into any of the
     * three lists.
     */
    private GaldeToListData data;

    /**
     * Returns the stored object itself, not a copy, so edits to its lists change this response.
     */
    public GaldeToListData getData() {
        return data;
    }

    public void setData(GaldeToListData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so it needs an enclosing GaldeToListResponse when built in code. The
     * all, notice and recent lists are independent, and each stays null until set.
     */
    public class GaldeToListData {
        /**
         * A GaldeToItem may appear in more than one of these lists, because nothing here keeps
         * them apart or removes duplicates.
         */
        private List<GaldeToItem> all;
        private List<GaldeToItem> notice;
        private List<GaldeToItem> recent;

        public List<GaldeToItem> getAll() {
            return all;
        }

        public List<GaldeToItem> getNotice() {
            return notice;
        }

        public List<GaldeToItem> getRecent() {
            return recent;
        }

        public void setAll(List<GaldeToItem> all) {
            this.all = all;
        }

        public void setNotice(List<GaldeToItem> notice) {
            this.notice = notice;
        }

        public void setRecent(List<GaldeToItem> recent) {
            this.recent = recent;
        }
    }

    /**
     * One PK list entry. It is also a non-static inner class and cannot be created without a
     * GaldeToListResponse instance. Unset int fields such as state and second read as 0.
     */
    public class GaldeToItem {
        /**
         * appface, flag, nickname, record and uid are Strings and read as null until set, while
         * the int fields read as 0.
         */
        private String appface;
        private int charmLevel;
        private String flag;
        private int level;
        private String nickname;
        /**
         * record is kept as raw text, and nothing here parses or checks what it contains.
         */
        private String record;
        private int second;
        private int sex;
        private int state;
        private String uid;

        public String getAppface() {
            return appface;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        public String getFlag() {
            return flag;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRecord() {
            return record;
        }

        public int getSecond() {
            return second;
        }

        public int getSex() {
            return sex;
        }

        public int getState() {
            return state;
        }

        public String getUid() {
            return uid;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
