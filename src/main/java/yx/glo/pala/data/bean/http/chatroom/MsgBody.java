/*
 * Generic envelope that pairs an int message type with a payload of type T, plus a timestamp, a
 * user id to skip and a local-message flag.
 */
package yx.glo.pala.data.bean.http.chatroom;

/**
 * Description: 推送的数据body
 */
public class MsgBody<T> {
    /**
     * Left at -1 by the no-arg constructor, so an unset type reads -1, not 0.
     */
    int type = -1;
    long _timestamp = 0;
    int _ignore_uid= 0;//忽略指定用户id
    boolean is_local_msg=false;//是否本地消息
    T data = null;

    public T getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public int get_ignore_uid() {
        return _ignore_uid;
    }

    public long get_timestamp() {
        return _timestamp;
    }

    public boolean isIs_local_msg() {
        return is_local_msg;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setIs_local_msg(boolean is_local_msg) {
        this.is_local_msg = is_local_msg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void set_ignore_uid(int _ignore_uid) {
        this._ignore_uid = _ignore_uid;
    }

    public void set_timestamp(long _timestamp) {
        this._timestamp = _timestamp;
    }

    public MsgBody() {
    }

    /**
     * Sets only type and data; _timestamp, _ignore_uid and is_local_msg keep 0, 0 and false.
     */
    public MsgBody(int type,T t) {
        this.type=type;
        this.data=t;
    }


}
