/*
 * Holds a list of present records. The response's data is a Present, whose ArrayList holds
 * PresentDetail entries. Each entry has time text, a mode, a float amount and int state and type.
 * Both nested classes are inner, so they need an enclosing response instance to be built.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.ArrayList;

public class PresentDetailResponse extends HttpBaseResponse {

    private Present data;

    public Present getData() {
        return data;
    }

    public void setData(Present data) {
        this.data = data;
    }

    public class Present {
        /**
         * Declared as ArrayList rather than List, so setList accepts only an ArrayList; it is null
         * until set.
         */
        private ArrayList<PresentDetail> list;

        public ArrayList<PresentDetail> getList() {
            return list;
        }

        public void setList(ArrayList<PresentDetail> list) {
            this.list = list;
        }
    }

    public class PresentDetail {
        private String datetime;
        private String mode;
        /**
         * A float that reads 0.0 when never set and is returned exactly as stored.
         */
        private float money;
        private int state;
        private int type;

        public String getDatetime() {
            return datetime;
        }

        public String getMode() {
            return mode;
        }

        public float getMoney() {
            return money;
        }

        public int getState() {
            return state;
        }

        public int getType() {
            return type;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
