/*
 * Wraps a response whose payload is an intimacy record: the current score and level, the score and
 * level of the next step, two Bean breakdowns, title and subtitle texts, and a pop-up flag.
 * Intimacy and Bean are non-static inner classes, so each instance is tied to an enclosing
 * IntimacyResponse. There is no logic here; every method stores or returns one field.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class IntimacyResponse extends HttpBaseResponse {

    private Intimacy data;

    public Intimacy getData() {
        return this.data;
    }

    public void setData(Intimacy data) {
        this.data = data;
    }

    public class Intimacy {
        private int score;//目前分值
        private int level;//当前等级
        /**
         * No relation between score and nextscore, or between level and nextlevel, is enforced
         * here. Each holds whatever value was last set.
         */
        private int nextscore;//下个等级所需的分值
        private int nextlevel;//下个等级
        /**
         * bean and price share the Bean type, each with text, voice and live ints plus two text
         * fields. They are separate instances, and either may be null independently of the other.
         */
        private Bean bean;//可获得的余币
        private Bean price;//支付红豆获取
        private String subtitle;//atmosphere subtitle
        /**
         * Starts at -1 instead of 0, so getSweetPopFlg returns -1 until setSweetPopFlg is called.
         * An explicit 0 therefore stays distinct from a flag that was never set.
         */
        private int sweetPopFlg = -1;
        private String title;

        public Bean getBean() {
            return bean;
        }

        public void setBean(Bean bean) {
            this.bean = bean;
        }

        public Bean getPrice() {
            return price;
        }

        public void setPrice(Bean price) {
            this.price = price;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getNextlevel() {
            return nextlevel;
        }

        public void setNextlevel(int nextlevel) {
            this.nextlevel = nextlevel;
        }

        public int getNextscore() {
            return nextscore;
        }

        public void setNextscore(int nextscore) {
            this.nextscore = nextscore;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getSweetPopFlg() {
            return sweetPopFlg;
        }

        public void setSweetPopFlg(int sweetPopFlg) {
            this.sweetPopFlg = sweetPopFlg;
        }
    }

    /**
     * A non-static inner class of IntimacyResponse holding three int amounts and two strings. The
     * ints read 0 and the strings read null until set.
     */
    public class Bean {
        private int text;//文字
        private int voice;//语音
        private int live;//视频
        private String live_txt;
        private String voice_txt;

        public int getText() {
            return text;
        }

        public void setText(int text) {
            this.text = text;
        }

        public int getVoice() {
            return voice;
        }

        public void setVoice(int voice) {
            this.voice = voice;
        }

        public int getLive() {
            return live;
        }

        public void setLive(int live) {
            this.live = live;
        }

        public String getLive_txt() {
            return live_txt;
        }

        public void setLive_txt(String live_txt) {
            this.live_txt = live_txt;
        }

        public String getVoice_txt() {
            return voice_txt;
        }

        public void setVoice_txt(String voice_txt) {
            this.voice_txt = voice_txt;
        }
    }
}
