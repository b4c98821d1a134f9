/*
 * Describes where each wallet entry leads. The data holds a WalletJump, which has one JumpInfo
 * each for bean, chat_analysis, coin, diamond and gold. Each JumpInfo carries a button text, a
 * title, and a uri_type with its uri_param. Every nested type implements Serializable, so a
 * JumpData tree can be written with Java serialization.
 */
package yx.glo.pala.data.bean.http.my;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

public class MyWalletJumpResponse extends HttpBaseResponse {
    private JumpData data;

    public JumpData getData() {
        return data;
    }

    public void setData(JumpData data) {
        this.data = data;
    }

    /**
     * Serializable works only because WalletJump and JumpInfo implement it too. A field type here
     * that is not serializable would make writing a JumpData throw NotSerializableException.
     */
    public static class JumpData implements Serializable {
        private WalletJump wallet_jump;

        public WalletJump getWallet_jump() {
            return wallet_jump;
        }

        public void setWallet_jump(WalletJump wallet_jump) {
            this.wallet_jump = wallet_jump;
        }
    }

    /**
     * Any of the five entries is null when not set, so callers should check it before reading its
     * fields.
     */
    public static class WalletJump implements Serializable {
        private JumpInfo bean;
        private JumpInfo chat_analysis;
        private JumpInfo coin;
        private JumpInfo diamond;
        private JumpInfo gold;

        public JumpInfo getBean() {
            return bean;
        }

        public JumpInfo getChat_analysis() {
            return chat_analysis;
        }

        public JumpInfo getCoin() {
            return coin;
        }

        public JumpInfo getDiamond() {
            return diamond;
        }

        public JumpInfo getGold() {
            return gold;
        }

        public void setBean(JumpInfo bean) {
            this.bean = bean;
        }

        public void setChat_analysis(JumpInfo chat_analysis) {
            this.chat_analysis = chat_analysis;
        }

        public void setCoin(JumpInfo coin) {
            this.coin = coin;
        }

        public void setDiamond(JumpInfo diamond) {
            this.diamond = diamond;
        }

        public void setGold(JumpInfo gold) {
            this.gold = gold;
        }
    }

    public static class JumpInfo implements Serializable {
        private String btn;
        private String title;
        /**
         * Kept as a plain String next to uri_type; this class neither parses nor checks either
         * value.
         */
        private String uri_param;
        private String uri_type;

        public String getBtn() {
            return btn;
        }

        public String getTitle() {
            return title;
        }

        public String getUri_param() {
            return uri_param;
        }

        public String getUri_type() {
            return uri_type;
        }

        public void setBtn(String btn) {
            this.btn = btn;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUri_param(String uri_param) {
            this.uri_param = uri_param;
        }

        public void setUri_type(String uri_type) {
            this.uri_type = uri_type;
        }
    }
}
