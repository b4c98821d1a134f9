/*
 * Holds the reply for a video match status: one GirlVideoMatchStatus with a call time, several
 * counts kept as Strings, rating values and a list of faces. Fields are declared in two groups
 * around the recom_flg and recomnum accessors, but they all behave the same way. Each is stored
 * and returned as it is, with no copies or checks.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class GirlVideoMatchStatusResponse extends HttpBaseResponse {
    public GirlVideoMatchStatus getData() {
        return data;
    }

    public void setData(GirlVideoMatchStatus data) {
        this.data = data;
    }

    private GirlVideoMatchStatus data;

    public class GirlVideoMatchStatus{

        private int call_time;
        /**
         * chatnum, onlinenum and recomnum are Strings, not ints, so numeric use needs parsing, and
         * a null or non-numeric value must be handled by the caller.
         */
        private String chatnum;
        private String onlinenum;
        /**
         * The explicit 0 equals the int default, so an unset rating reads 0 either way.
         */
        private int rating = 0;

        /**
         * Reads recom_flg, which is declared below its accessors; field order has no effect in
         * Java.
         */
        public int getRecom_flg() {
            return recom_flg;
        }

        /**
         * 0关闭，1开启
         * @param recom_flg
         */
        public void setRecom_flg(int recom_flg) {
            this.recom_flg = recom_flg;
        }

        private int recom_flg;

        public String getRecomnum() {
            return recomnum;
        }

        public void setRecomnum(String recomnum) {
            this.recomnum = recomnum;
        }

        private String recomnum;
        /**
         * rating_uri_param and rating_uri_type are separate Strings, and either may be null
         * independently of the other.
         */
        private String rating_uri_param;
        private String rating_uri_type;
        /**
         * Unset it reads as 0, and callers cannot tell that from a real zero.
         */
        private int videopa_time;
        private List<String> faces;

        public int getCall_time() {
            return call_time;
        }

        public void setCall_time(int call_time) {
            this.call_time = call_time;
        }

        public String getChatnum() {
            return chatnum;
        }

        public void setChatnum(String chatnum) {
            this.chatnum = chatnum;
        }

        public String getOnlinenum() {
            return onlinenum;
        }

        public void setOnlinenum(String onlinenum) {
            this.onlinenum = onlinenum;
        }

        public int getRating() {
            return rating;
        }

        public void setRating(int rating) {
            this.rating = rating;
        }

        public String getRating_uri_param() {
            return rating_uri_param;
        }

        public void setRating_uri_param(String rating_uri_param) {
            this.rating_uri_param = rating_uri_param;
        }

        public String getRating_uri_type() {
            return rating_uri_type;
        }

        public void setRating_uri_type(String rating_uri_type) {
            this.rating_uri_type = rating_uri_type;
        }

        public int getVideopa_time() {
            return videopa_time;
        }

        public void setVideopa_time(int videopa_time) {
            this.videopa_time = videopa_time;
        }

        /**
         * Returns the stored list itself, so edits through it change this bean; it is null when
         * never set.
         */
        public List<String> getFaces() {
            return faces;
        }

        public void setFaces(List<String> faces) {
            this.faces = faces;
        }



    }
}
