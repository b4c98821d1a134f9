/*
 * Response holder whose data field carries two int status values in an UpdateIntro object, with no
 * logic beyond getters and setters.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class UpdateIntroResponse extends HttpBaseResponse{


    private UpdateIntro data;

    public UpdateIntro getData() {
        return data;
    }

    public void setData(UpdateIntro data) {
        this.data = data;
    }

    /**
     * Declared without static, so creating one directly needs an enclosing UpdateIntroResponse
     * instance; both ints read 0 until they are set.
     */
    public class UpdateIntro{

        private int realpersoncomplete;
        private int realpersonverify;

        public int getRealpersoncomplete() {
            return realpersoncomplete;
        }

        public int getRealpersonverify() {
            return realpersonverify;
        }

        public void setRealpersoncomplete(int realpersoncomplete) {
            this.realpersoncomplete = realpersoncomplete;
        }

        public void setRealpersonverify(int realpersonverify) {
            this.realpersonverify = realpersonverify;
        }
    }
}
