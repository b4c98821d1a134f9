package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import yx.glo.pala.data.bean.cache.MsgUserCache;

/**
 * Answer of the friend uid lists: friends, the ones shown outside, the muted ones, the ones stuck
 * on top and the remark names, in the shape the message cache stores.
 */
public class MyMatchFriendsResponse extends HttpBaseResponse {

    private MsgUserCache data;

    public MsgUserCache getData() {
        return data;
    }

    public void setData(MsgUserCache data) {
        this.data = data;
    }
}
