/*
 * Adds to HttpBaseResponse a data field of type NewGuideData, the nested holder below; because
 * NewGuideData is static it can be created without a response instance.
 */
package yx.glo.pala.data.bean;

import com.mt.http.bean.HttpBaseResponse;

public class GetNewGuideResponse extends HttpBaseResponse {

    private NewGuideData data;

    public NewGuideData getData() {
        return data;
    }

    public void setData(NewGuideData data) {
        this.data = data;
    }

    public static class NewGuideData {

        /**
         * The _coin and _num values are kept as Strings, so callers must parse them before doing
         * arithmetic, and a missing value reads as null rather than 0.
         */
        private String chat_coin;
        private String chat_num;
        private String game_num;
        /**
         * guideTime is the only numeric field here; as a long it reads 0 until set.
         */
        private long guideTime;
        private String video_coin;
        private String video_num;

        public String getChat_coin() {
            return chat_coin;
        }

        public void setChat_coin(String chat_coin) {
            this.chat_coin = chat_coin;
        }

        public String getChat_num() {
            return chat_num;
        }

        public void setChat_num(String chat_num) {
            this.chat_num = chat_num;
        }

        public String getGame_num() {
            return game_num;
        }

        public void setGame_num(String game_num) {
            this.game_num = game_num;
        }

        public long getGuideTime() {
            return guideTime;
        }

        public void setGuideTime(long guideTime) {
            this.guideTime = guideTime;
        }

        public String getVideo_coin() {
            return video_coin;
        }

        public void setVideo_coin(String video_coin) {
            this.video_coin = video_coin;
        }

        public String getVideo_num() {
            return video_num;
        }

        public void setVideo_num(String video_num) {
            this.video_num = video_num;
        }
    }
}
