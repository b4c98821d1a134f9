/*
 * Holds server configuration whose only content here is an array of ChatCfg entries, each an
 * address string paired with an integer slot.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class ServerConfigResponse extends HttpBaseResponse {
    public ServerConfigData getData() {
        return data;
    }

    public void setData(ServerConfigData data) {
        this.data = data;
    }

    private ServerConfigData data;

    public class ServerConfigData {
        private ChatCfg[] chatcfg;

        /**
         * Returns the stored array itself rather than a copy, so writing into it changes this
         * object; it is null when never set.
         */
        public ChatCfg[] getChatcfg() {
            return chatcfg;
        }

        public void setChatcfg(ChatCfg[] chatcfg) {
            this.chatcfg = chatcfg;
        }
    }

    public class ChatCfg {
        private String addr;
        private int slot;

        public String getAddr() {
            return addr;
        }

        public int getSlot() {
            return slot;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setSlot(int slot) {
            this.slot = slot;
        }
    }
}
