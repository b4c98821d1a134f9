/*
 * Holds a greeting reply: one GreetData with two int values, realpersoncomplete and
 * realpersonverify, stored and returned unchanged.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

public class GreetResponse extends HttpBaseResponse {
    /**
     * 返回的对象
     */
    private GreetData data;

    public GreetData getData() {
        return data;
    }

    public void setData(GreetData data) {
        this.data = data;
    }

    /**
     * Inner class, so each instance is tied to an enclosing GreetResponse; both ints default to 0
     * and accept any value.
     */
    public class GreetData implements Serializable {
        private int realpersoncomplete;
        private int realpersonverify;

        public int getRealpersoncomplete() {
            return realpersoncomplete;
        }

        public void setRealpersoncomplete(int realpersoncomplete) {
            this.realpersoncomplete = realpersoncomplete;
        }

        public int getRealpersonverify() {
            return realpersonverify;
        }

        public void setRealpersonverify(int realpersonverify) {
            this.realpersonverify = realpersonverify;
        }
    }
}
