/*
 * Reply whose data is a list of BackpackGet items. Each item is a Gift that keeps its own id, num,
 * isim and bag_gift_type fields.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.Gift;

public class BackpackGetResponse extends HttpBaseResponse {
    private List<BackpackGet> data;

    public List<BackpackGet> getData() {
        return data;
    }

    public void setData(List<BackpackGet> data) {
        this.data = data;
    }

    /**
     * Static nested, so items can be created without a response object. Each overriding accessor
     * reads and writes the fields declared here, so calls made through a Gift reference also land
     * in these fields.
     */
    public static class BackpackGet extends Gift {
        private int bag_gift_type;
        private int id;
        private int isim;
        private int num;

        @Override
        public int getBag_gift_type() {
            return bag_gift_type;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public int getIsim() {
            return isim;
        }

        @Override
        public int getNum() {
            return num;
        }

        @Override
        public void setBag_gift_type(int bag_gift_type) {
            this.bag_gift_type = bag_gift_type;
        }

        @Override
        public void setId(int id) {
            this.id = id;
        }

        @Override
        public void setIsim(int isim) {
            this.isim = isim;
        }

        @Override
        public void setNum(int num) {
            this.num = num;
        }
    }
}
