/*
 * Wraps a response whose payload is an ImSettings record of six int flags for a chat, each with
 * its own getter and setter. data stays null until setData is called.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class ImSettingsResponse extends HttpBaseResponse {

    private ImSettings data;

    public ImSettings getData() {
        return data;
    }

    public void setData(ImSettings data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing ImSettingsResponse. Each
     * flag is a primitive int, so a flag that was never set reads 0, the same as an explicit 0.
     */
    public class ImSettings {
        private int isfeed; //聊天不显示动态
        private int isfollow;//聊天不显示关注按钮
        private int isup;//是否上浮
        private int isblack;//黑名单
        private int istranslate;//是否开启翻译
        private int isnopush;//是否开启免打扰

        public int getIsblack() {
            return isblack;
        }

        public void setIsblack(int isblack) {
            this.isblack = isblack;
        }

        public int getIsfeed() {
            return isfeed;
        }

        public void setIsfeed(int isfeed) {
            this.isfeed = isfeed;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public int getIsnopush() {
            return isnopush;
        }

        public void setIsnopush(int isnopush) {
            this.isnopush = isnopush;
        }

        public int getIstranslate() {
            return istranslate;
        }

        public void setIstranslate(int istranslate) {
            this.istranslate = istranslate;
        }

        public int getIsup() {
            return isup;
        }

        public void setIsup(int isup) {
            this.isup = isup;
        }
    }

}
