package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class ApiResponse extends HttpBaseResponse {
    /**
     * The domain file's own status: 1 when it holds usable domains. It is apart from result.
     */
    private int code;
    private ApiData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ApiData getData() {
        return data;
    }

    public void setData(ApiData data) {
        this.data = data;
    }

    /**
     * Groups the api, cdn, rd and upload strings of one response. Any of them stays null if the
     * response does not provide it.
     */
    public class ApiData {
        private String api;
        private String cdn;
        private String rd;
        private String upload;

        public String getApi() {
            return api;
        }

        public String getCdn() {
            return cdn;
        }

        public String getRd() {
            return rd;
        }

        public String getUpload() {
            return upload;
        }

        public void setApi(String api) {
            this.api = api;
        }

        public void setCdn(String cdn) {
            this.cdn = cdn;
        }

        public void setRd(String rd) {
            this.rd = rd;
        }

        public void setUpload(String upload) {
            this.upload = upload;
        }
    }
}
