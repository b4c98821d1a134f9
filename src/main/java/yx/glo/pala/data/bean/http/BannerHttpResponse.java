/*
 * Reply whose data holds two lists of Banner, home and live, plus an int finish field.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.Banner;

public class BannerHttpResponse extends HttpBaseResponse {
    private BannerData data;

    public BannerData getData() {
        return data;
    }

    public void setData(BannerData data) {
        this.data = data;
    }

    /**
     * A non-static inner class bound to its response. getHome and getLive return null until set,
     * and return the stored list rather than a copy.
     */
    public class BannerData {
        private int finish;
        private List<Banner> home;
        private List<Banner> live;

        public int getFinish() {
            return finish;
        }

        public List<Banner> getHome() {
            return home;
        }

        public List<Banner> getLive() {
            return live;
        }

        public void setFinish(int finish) {
            this.finish = finish;
        }

        public void setHome(List<Banner> home) {
            this.home = home;
        }

        public void setLive(List<Banner> live) {
            this.live = live;
        }
    }
}
