/*
 * Response whose data field wraps a single string, infoStr, inside an AliAuthInfo object. Both are
 * plain holders with no checks, and infoStr is null until set.
 */
package yx.glo.pala.data.bean.http.auth;

import com.mt.http.bean.HttpBaseResponse;

public class AliAuthInfoResponse extends HttpBaseResponse {

    private AliAuthInfo data;

    public AliAuthInfo getData() {
        return data;
    }

    public void setData(AliAuthInfo data) {
        this.data = data;
    }

    public class AliAuthInfo{

        private String infoStr;

        public String getInfoStr() {
            return infoStr;
        }

        public void setInfoStr(String infoStr) {
            this.infoStr = infoStr;
        }
    }
}
