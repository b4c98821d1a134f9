/*
 * Wraps a list of interaction messages: data is a DynamicLoveMsgData holding an islast int and a
 * list of InteractiveMsgData, and each of those pairs a DynamicLoveMsg with an int type. The two
 * nested holders are static and Serializable, so they can be created and passed on without an
 * enclosing response.
 */
package yx.glo.pala.data.bean.http.dynamic;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.data.bean.dynamic.DynamicLoveMsg;

public class DynamicLoveMsgResponse extends HttpBaseResponse {


    private DynamicLoveMsgData data ;

    public DynamicLoveMsgData getData() {
        return data;
    }

    public void setData(DynamicLoveMsgData data) {
        this.data = data;
    }

    public static class DynamicLoveMsgData implements Serializable {


        private int islast ;
        /**
         * Null until setList runs; callers get the stored reference back unchanged.
         */
        private List<InteractiveMsgData> list;

        public int getIslast () {
            return islast;
        }

        public List<InteractiveMsgData> getList() {
            return list;
        }

        public void setIslast (int islast ) {
            this.islast  = islast ;
        }

        public void setList(List<InteractiveMsgData> list) {
            this.list = list;
        }
    }

    public static class InteractiveMsgData implements  Serializable {
        private DynamicLoveMsg dynamic_msg;
        private int type;

        public DynamicLoveMsg getDynamic_msg() {
            return dynamic_msg;
        }

        public int getType() {
            return type;
        }

        public void setDynamic_msg(DynamicLoveMsg dynamic_msg) {
            this.dynamic_msg = dynamic_msg;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
