/*
 * Wraps a reply with one GirlStrangeTips payload holding two int values, costlevel and layer,
 * stored and returned as they are.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class GirlStrangeTipsResponse extends HttpBaseResponse {

    public GirlStrangeTips getData() {
        return data;
    }

    public void setData(GirlStrangeTips data) {
        this.data = data;
    }

    private GirlStrangeTips data;

    /**
     * Inner class bound to an enclosing response; both ints default to 0 and take any value
     * without range checks.
     */
    public class GirlStrangeTips{

        private int costlevel;
        private int layer;

        public int getCostlevel() {
            return costlevel;
        }

        public void setCostlevel(int costlevel) {
            this.costlevel = costlevel;
        }

        public int getLayer() {
            return layer;
        }

        public void setLayer(int layer) {
            this.layer = layer;
        }
    }
}
