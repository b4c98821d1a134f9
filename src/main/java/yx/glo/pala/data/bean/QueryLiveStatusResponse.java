/*
 * Extends HttpBaseResponse with a data field holding a LiveStatusData, which is an int role plus a
 * String roomid. data is null until setData runs.
 */
package yx.glo.pala.data.bean;

import com.mt.http.bean.HttpBaseResponse;

public class QueryLiveStatusResponse extends HttpBaseResponse {
    private LiveStatusData data;

    public static class LiveStatusData {
        private int role;
        /**
         * Kept as a String here, while LiveManageBean stores roomid as an int, so moving values
         * between them needs conversion.
         */
        private String roomid;

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }
    }

    public LiveStatusData getData() {
        return data;
    }

    public void setData(LiveStatusData data) {
        this.data = data;
    }
}
