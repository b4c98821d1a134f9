package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

/**
 * The user's pay record. data stays null when the answer has none.
 */
public class ChargeLogResponse extends HttpBaseResponse {

    private LogData data;

    public LogData getData() {
        return data;
    }

    public void setData(LogData data) {
        this.data = data;
    }

    public static class LogData implements Serializable {
    }
}
