/*
 * Response whose data field holds a VerifyData of five int status values. The nested class is
 * static, so it can be built without an enclosing response.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class VerifyResponse extends HttpBaseResponse {

    private VerifyData data;

    public VerifyData getData() {
        return data;
    }

    public void setData(VerifyData data) {
        this.data = data;
    }

    /**
     * No getter interprets a value, so callers must compare the raw ints themselves.
     */
    public static class VerifyData{


        /**
         * All five fields are primitive ints with no default set, so any value absent from the
         * response reads back as 0, and the getters cannot tell that apart from a real 0.
         */
        private int approve;
        private int realpersoncomplete;
        private int realpersonverify;
        private int userverify;
        private int zhimaverify;

        public int getApprove() {
            return approve;
        }

        public int getRealpersoncomplete() {
            return realpersoncomplete;
        }

        public int getRealpersonverify() {
            return realpersonverify;
        }

        public int getUserverify() {
            return userverify;
        }

        public int getZhimaverify() {
            return zhimaverify;
        }

        public void setApprove(int approve) {
            this.approve = approve;
        }

        public void setRealpersoncomplete(int realpersoncomplete) {
            this.realpersoncomplete = realpersoncomplete;
        }

        public void setRealpersonverify(int realpersonverify) {
            this.realpersonverify = realpersonverify;
        }

        public void setUserverify(int userverify) {
            this.userverify = userverify;
        }

        public void setZhimaverify(int zhimaverify) {
            this.zhimaverify = zhimaverify;
        }
    }

}
