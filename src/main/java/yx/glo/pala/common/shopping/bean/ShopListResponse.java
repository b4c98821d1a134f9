package yx.glo.pala.common.shopping.bean;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One page of the shop (or of the user's own goods): the goods of one kind with their prices,
 * the buy state of each and the labels its button shows for each state.
 */
public class ShopListResponse extends HttpBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The animation an entry car plays, by the id the animation store knows it under. */
    public static class ShopAnimInfo implements Serializable {
        private String animId;

        public String getAnimId() {
            return animId;
        }

        public void setAnimId(String animId) {
            this.animId = animId;
        }
    }

    public static class DataBean implements Serializable {
        private List<ShopInfo> list;

        public List<ShopInfo> getList() {
            return list;
        }

        public void setList(List<ShopInfo> list) {
            this.list = list;
        }

        public static class ShopInfo implements Serializable {
            private int id;
            private String name;
            private String des;
            private String preview;
            private String preview_new;
            /** The large picture a tap on the preview opens; empty when there is none. */
            private String prev_big;
            private String text_color;
            private String bubble_text;
            /** 1 shows the goods' tag. */
            private int show_tag;
            /** The button's label for each buy state, keyed by buy_entity.status. */
            private Map<Integer, String> buy_status;
            private BuyEntity buy_entity;
            private PriceInfo price_info;
            private UserInfo user_info;
            private ShopAnimInfo animInfo;
            /** The ways to buy the goods, which the buy dialog lists. */
            private List<SkuBean> sku;

            public List<SkuBean> getSku() {
                return sku;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDes() {
                return des;
            }

            public String getPreview() {
                return preview;
            }

            public String getPreview_new() {
                return preview_new;
            }

            public String getPrev_big() {
                return prev_big;
            }

            public String getText_color() {
                return text_color;
            }

            public String getBubble_text() {
                return bubble_text;
            }

            public int getShow_tag() {
                return show_tag;
            }

            public Map<Integer, String> getBuy_status() {
                return buy_status;
            }

            public BuyEntity getBuy_entity() {
                return buy_entity;
            }

            public PriceInfo getPrice_info() {
                return price_info;
            }

            public UserInfo getUser_info() {
                return user_info;
            }

            public ShopAnimInfo getAnimInfo() {
                return animInfo;
            }

            /** The user's state of these goods: whether they are bought, in use, or not had. */
            public static class BuyEntity implements Serializable {
                private int status;

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }

            public static class PriceInfo implements Serializable {
                private String price_des;
                private String ori_price_des;
                /** Until when the goods last, as the server words it. */
                private String format_date;

                public String getPrice_des() {
                    return price_des;
                }

                public String getOri_price_des() {
                    return ori_price_des;
                }

                public String getFormat_date() {
                    return format_date;
                }
            }

            public static class UserInfo implements Serializable {
                private String appface;

                public String getAppface() {
                    return appface;
                }
            }

            /** One way to buy the goods: a length of time at a price. select 1 is the one picked. */
            public static class SkuBean implements Serializable {
                private String title;
                private String name;
                private String price_des;
                private String ori_price_des;
                private String coin_url;
                private int select;
                /** The id the buy request names the picked way by. */
                private int id;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getName() {
                    return name;
                }

                public String getPrice_des() {
                    return price_des;
                }

                public String getOri_price_des() {
                    return ori_price_des;
                }

                public String getCoin_url() {
                    return coin_url;
                }

                public int getSelect() {
                    return select;
                }

                public void setSelect(int select) {
                    this.select = select;
                }
            }
        }
    }
}
