/*
 * Wraps a response whose payload, held in data, is a list of RoomUserInfo entries. getData returns
 * null until setData is called, and the inner list stays null until setList is called.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.RoomUserInfo;

public class AlleLorListResponse extends HttpBaseResponse {

    private AlleLorListData data;

    public AlleLorListData getData() {
        return data;
    }

    public void setData(AlleLorListData data) {
        this.data = data;
    }

    public class AlleLorListData {
        private List<RoomUserInfo> list;     // 连麦列表

        public List<RoomUserInfo> getList() {
            return list;
        }

        public void setList(List<RoomUserInfo> list) {
            this.list = list;
        }
    }

}
