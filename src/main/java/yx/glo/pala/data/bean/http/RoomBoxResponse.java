/*
 * Wraps a BaseRoomBox, which extends BaseRoomUserInfo with a coin amount and its own msg field.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import yx.glo.pala.data.bean.live.BaseRoomUserInfo;

public class RoomBoxResponse extends HttpBaseResponse {

    private BaseRoomBox data;

    public BaseRoomBox getData() {
        return data;
    }

    public void setData(BaseRoomBox data) {
        this.data = data;
    }

    public class BaseRoomBox extends BaseRoomUserInfo {

        private int coin;

        private String msg;

        /**
         * Overrides the inherited getMsg() and setMsg(). Even calls made through a
         * BaseRoomUserInfo reference therefore read and write this class's msg field.
         */
        @Override
        public String getMsg() {
            return msg;
        }

        public int getCoin() {
            return coin;
        }

        @Override
        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
