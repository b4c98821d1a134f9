/*
 * Gathers payment list data in one DataBean. It holds the Pay items, banners that each point to a
 * RoominfoBean with a param and a url, an optional BannerDialog, a list of PayModelResponse
 * entries, a selected_type and a PayConfig. All of these are plain holders; no selection or
 * filtering happens here.
 */
package yx.glo.pala.data.bean.http.pay;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.pay.Pay;
import yx.glo.pala.thirds.pay.PayConfig;

public class PayListResponse extends HttpBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private BannerDialog dialog;

        private List<BannerBean> banner;
        private List<Pay> list;
        /**
         * Public as well as behind getPay_model and setPay_model, so code can read or replace it
         * either way.
         */
        public List<PayModelResponse> pay_model;
        /**
         * int, so 0 when not set; also public, like pay_model.
         */
        public int selected_type;
        /**
         * Package-private, unlike its neighbours. Outside this package it is reachable only
         * through getPay_config and setPay_config.
         */
        PayConfig pay_config;
        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<Pay> getList() {
            return list;
        }

        public PayConfig getPay_config() {
            return pay_config;
        }

        public void setPay_config(PayConfig pay_config) {
            this.pay_config = pay_config;
        }

        public void setList(List<Pay> list) {
            this.list = list;
        }

        public BannerDialog getDialog() {
            return dialog;
        }

        public void setDialog(BannerDialog dialog) {
            this.dialog = dialog;
        }

        public List<PayModelResponse> getPay_model() {
            return pay_model;
        }

        public void setPay_model(List<PayModelResponse> pay_model) {
            this.pay_model = pay_model;
        }

        public int getSelected_type() {
            return selected_type;
        }

        public void setSelected_type(int selected_type) {
            this.selected_type = selected_type;
        }

        /**
         * Static nested inside DataBean, so its full name is PayListResponse.DataBean.BannerBean.
         */
        public static class BannerBean {
            private String imgUrl;

            private RoominfoBean roominfo;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public RoominfoBean getRoominfo() {
                return roominfo;
            }

            public void setRoominfo(RoominfoBean roominfo) {
                this.roominfo = roominfo;
            }

            public static class RoominfoBean {
                private String param;
                private String url;

                public String getParam() {
                    return param;
                }

                public void setParam(String param) {
                    this.param = param;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

    }

    /**
     * Declared directly in PayListResponse, not inside DataBean, even though DataBean holds it.
     */
    public static class BannerDialog {
        private String img;


        /**
         * long rather than int, so values beyond the int range fit.
         */
        private long regtime;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public long getRegtime() {
            return regtime;
        }

        public void setRegtime(long regtime) {
            this.regtime = regtime;
        }
    }

}
