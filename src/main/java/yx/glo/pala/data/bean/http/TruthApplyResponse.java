/*
 * Response holder whose data field carries a TruthApply payload made of a coin count and a _Price
 * object. The getters return exactly what was stored, with no checks or derived values.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import yx.glo.pala.data.bean._Price;

public class TruthApplyResponse extends HttpBaseResponse {

    private TruthApply data;

    public TruthApply getData() {
        return data;
    }

    public void setData(TruthApply data) {
        this.data = data;
    }

    public class TruthApply{

        /**
         * Starts at -1, so a -1 from get_mycoin means the value was never set.
         */
        private int _mycoin = -1;
        private _Price _price;

        public int get_mycoin() {
            return _mycoin;
        }

        public _Price get_price() {
            return _price;
        }

        public void set_mycoin(int mycoin) {
            _mycoin = mycoin;
        }

        public void set_price(_Price price) {
            _price = price;
        }
    }



}
