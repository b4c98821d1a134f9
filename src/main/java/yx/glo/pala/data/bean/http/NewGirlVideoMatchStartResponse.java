/*
 * Holds the payload of a match start response. It carries one NewGirlVideoMatchStart with a list
 * of GirlMatchAction entries, several int fields and several String ids. Both nested classes are
 * static, so they can be built without a response instance. Accessors read and write fields
 * directly and compute nothing.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

/**
 * Adds one data payload to HttpBaseResponse; it is null until setData runs.
 */
public class NewGirlVideoMatchStartResponse extends HttpBaseResponse {

    private NewGirlVideoMatchStart data;

    public NewGirlVideoMatchStart getData() {
        return data;
    }

    public void setData(NewGirlVideoMatchStart data) {
        this.data = data;
    }

    /**
     * Static holder in which int fields read 0 and Strings and the actions list read null until
     * their setters run.
     */
    public static class NewGirlVideoMatchStart{
        private List<GirlMatchAction> actions;
        private String alert_title;
        /**
         * The field is named chatRoomid, but its accessors are getChat_roomid and setChat_roomid.
         * Tools that map by field name and tools that map by accessor name therefore see different
         * property names, and renaming either side changes what each one binds to.
         */
        private String chatRoomid;
        /**
         * A plain int; nothing here requires it to be positive, and it reads 0 when never set.
         */
        private int check_face_freqence;
        private String cutdown_content;
        private int cutoff_num;
        private String match_id;
        private int no_face_countdown;
        private int state;

        /**
         * Returns the stored list, so the caller shares it with this object.
         */
        public List<GirlMatchAction> getActions() {
            return actions;
        }

        public String getAlert_title() {
            return alert_title;
        }

        /**
         * Reads the chatRoomid field even though the accessor name is spelled differently.
         */
        public String getChat_roomid() {
            return chatRoomid;
        }

        public int getCheck_face_freqence() {
            return check_face_freqence;
        }

        public String getCutdown_content() {
            return cutdown_content;
        }

        public int getCutoff_num() {
            return cutoff_num;
        }

        public String getMatch_id() {
            return match_id;
        }

        public int getNo_face_countdown() {
            return no_face_countdown;
        }

        public int getState() {
            return state;
        }

        public void setActions(List<GirlMatchAction> actions) {
            this.actions = actions;
        }

        public void setAlert_title(String alert_title) {
            this.alert_title = alert_title;
        }

        /**
         * Writes the chatRoomid field even though the parameter is named chat_roomid.
         */
        public void setChat_roomid(String chat_roomid) {
            this.chatRoomid = chat_roomid;
        }

        public void setCheck_face_freqence(int check_face_freqence) {
            this.check_face_freqence = check_face_freqence;
        }

        public void setCutdown_content(String cutdown_content) {
            this.cutdown_content = cutdown_content;
        }

        public void setCutoff_num(int cutoff_num) {
            this.cutoff_num = cutoff_num;
        }

        public void setMatch_id(String match_id) {
            this.match_id = match_id;
        }

        public void setNo_face_countdown(int no_face_countdown) {
            this.no_face_countdown = no_face_countdown;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Static. action_status is an int, and uri_type and uri_param are kept as raw Strings with no
     * checks on either.
     */
    public static class GirlMatchAction{
        private int action_status;
        private String action_tips;
        private String action_title;
        private String uri_param;
        private String uri_type;

        public int getAction_status() {
            return action_status;
        }

        public String getAction_tips() {
            return action_tips;
        }

        public String getAction_title() {
            return action_title;
        }

        public String getUri_param() {
            return uri_param;
        }

        public String getUri_type() {
            return uri_type;
        }

        public void setAction_status(int action_status) {
            this.action_status = action_status;
        }

        public void setAction_tips(String action_tips) {
            this.action_tips = action_tips;
        }

        public void setAction_title(String action_title) {
            this.action_title = action_title;
        }

        public void setUri_param(String uri_param) {
            this.uri_param = uri_param;
        }

        public void setUri_type(String uri_type) {
            this.uri_type = uri_type;
        }
    }

}
