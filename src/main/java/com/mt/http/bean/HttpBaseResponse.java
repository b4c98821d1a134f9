package com.mt.http.bean;

import java.io.Serializable;

/**
 * The envelope of every answer of the app's API: {@code result} (1 means done, other values are
 * the server's codes) and {@code msg}, the text to show. Answers with a body extend it.
 */
public class HttpBaseResponse implements Serializable {
    public int result;
    public String msg;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /** The server's status code, beside result: tells apart the reasons a request was refused. */
    public int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
