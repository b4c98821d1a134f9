/*
 * Describes red-bag configuration: a list of price options, a list of tasks and a tips string,
 * grouped in RedBagData under the response. All three types are non-static inner classes, so
 * instances exist only through an enclosing response object. Nothing here links a price to a task,
 * so any pairing is left to the caller.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class RedBagCfgResponse extends HttpBaseResponse {

    private RedBagData data;

    public RedBagData getData() {
        return data;
    }

    public void setData(RedBagData data) {
        this.data = data;
    }

    public class RedBagData {

        private List<RedBagPrice> price;
        private List<RedBagTask> task;
        private String tips;

        public List<RedBagPrice> getPrice() {
            return price;
        }

        public List<RedBagTask> getTask() {
            return task;
        }

        public String getTips() {
            return tips;
        }

        public void setPrice(List<RedBagPrice> price) {
            this.price = price;
        }

        public void setTask(List<RedBagTask> task) {
            this.task = task;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }

    public class RedBagPrice {

        /**
         * coin is a long, unlike the int amounts elsewhere, so it can hold values beyond the int
         * range. It defaults to 0.
         */
        private long coin;
        /**
         * priceid and title identify and label the option, but nothing enforces unique ids across
         * the list.
         */
        private int priceid;
        private String tips;
        private String title;

        public long getCoin() {
            return coin;
        }

        public int getPriceid() {
            return priceid;
        }

        public String getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public void setCoin(long coin) {
            this.coin = coin;
        }

        public void setPriceid(int priceid) {
            this.priceid = priceid;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public class RedBagTask {

        /**
         * taskid defaults to 0 when absent, so 0 cannot be told apart from a missing id.
         */
        private int taskid;
        private String title;

        public int getTaskid() {
            return taskid;
        }

        public String getTitle() {
            return title;
        }

        public void setTaskid(int taskid) {
            this.taskid = taskid;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
