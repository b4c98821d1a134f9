/*
 * Carries a recommendation list response: on top of the fields inherited from HttpBaseResponse,
 * data holds a list of VideoPaRecommend entries, each a plain holder of age, appface, free, level,
 * location, nickname, playurl, price and uid, with a getter and setter per field and no checks.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class VideoPaRecommendResponse extends HttpBaseResponse {
    /**
     * Null until setData runs; the getter hands back the same list reference that was set, so
     * changes made through it show up here.
     */
    private List<VideoPaRecommend> data ;

    public List<VideoPaRecommend> getData() {
        return data;
    }

    public void setData(List<VideoPaRecommend> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so code that builds one directly needs an enclosing
     * VideoPaRecommendResponse instance; int fields never set read as 0 and String fields as null.
     */
    public class VideoPaRecommend {
        private int age ;
        private String appface ;
        private int free ;
        private int level ;
        private String location ;
        private String nickname ;
        private String playurl ;
        private int price ;
        private String uid ;

        public int getAge() {
            return age;
        }

        public String getAppface() {
            return appface;
        }

        public int getFree() {
            return free;
        }

        public int getLevel() {
            return level;
        }

        public String getLocation() {
            return location;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPlayurl() {
            return playurl;
        }

        public int getPrice() {
            return price;
        }

        public String getUid() {
            return uid;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPlayurl(String playurl) {
            this.playurl = playurl;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

}
