/*
 * Response carrying a RoomBgData that groups one UserInfoBean and a list of RoomBgInfo entries,
 * and each RoomBgInfo in turn holds a BuyStatusBean and a list of RoomBgSku options. Data flows
 * one way: something fills the beans through setters, then callers walk from data to user_info and
 * list, and from each entry to buy_status and sku. Every nested type is static and Serializable,
 * so the tree can go through Java serialization without an enclosing object. None of the classes
 * computes or checks anything; each keeps exactly what was set.
 */
package yx.glo.pala.data.bean.http.bean;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class adds only the data field, and everything else comes from HttpBaseResponse.
 */
public class RoomBgInfoResponse extends HttpBaseResponse {

    /**
     * Null until setData is called, so callers need a null check before reading user_info or list.
     */
    private RoomBgData data;

    public RoomBgData getData() {
        return data;
    }

    public void setData(RoomBgData data) {
        this.data = data;
    }

    /**
     * Holds references only: getList returns the same List object that was set, so edits made
     * through it change this bean.
     */
    public static class RoomBgData implements Serializable {

        /**
         * May be null independently of list, and one being present says nothing about the other.
         */
        private UserInfoBean user_info;
        private List<RoomBgInfo> list;

        public List<RoomBgInfo> getList() {
            return list;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setList(List<RoomBgInfo> list) {
            this.list = list;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * Every field is a String, even uid, coin, gold and sex, so callers must parse any numeric
         * value themselves and handle text that does not parse.
         */
        public static class UserInfoBean implements Serializable {
            /**
             * default_location and location are kept side by side, and no method here falls back
             * from one to the other when one is null.
             */
            private String default_location;
            private String location;
            private String appface;
            private String nickname;
            private String sex;
            private String uid;
            private String coin;
            private String gold;

            public void setAppface(String appface) {
                this.appface = appface;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }

            public void setDefault_location(String default_location) {
                this.default_location = default_location;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            /**
             * Each getter returns the stored String unchanged, including null when the matching
             * setter was never called.
             */
            public String getAppface() {
                return appface;
            }

            public String getCoin() {
                return coin;
            }

            public String getDefault_location() {
                return default_location;
            }

            public String getGold() {
                return gold;
            }

            public String getLocation() {
                return location;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSex() {
                return sex;
            }

            public String getUid() {
                return uid;
            }
        }


        /**
         * One selectable entry in RoomBgData.list. Its sku list uses the RoomBgSku declared in the
         * enclosing RoomBgData, not a type nested here.
         */
        public static class RoomBgInfo implements Serializable {

            /**
             * The numeric fields are boxed Integer, so they stay null when absent, and unboxing
             * one, as in getLock() == 1, throws NullPointerException on null.
             */
            private Integer id;
            private String des;
            private Integer category_id;
            private Integer type_sort;
            private Integer show_tag;
            /**
             * buy_users is text, not a number or a list, and is returned as given.
             */
            private String buy_users;
            private String name;
            private String webp;
            /**
             * buy_status and sku are separate objects, either can be null, and an empty sku list
             * differs from a null one.
             */
            private BuyStatusBean buy_status;
            private Integer currency;
            /**
             * select and lock are independent Integers and nothing stops both being set, so checks
             * must read each one.
             */
            private Integer select;
            private Integer lock;
            private List<RoomBgSku> sku;

            /**
             * The getters follow alphabetical order, not field order, and each returns its field
             * with no conversion.
             */
            public BuyStatusBean getBuy_status() {
                return buy_status;
            }

            public String getBuy_users() {
                return buy_users;
            }

            public Integer getCategory_id() {
                return category_id;
            }

            public Integer getCurrency() {
                return currency;
            }

            public String getDes() {
                return des;
            }

            public Integer getId() {
                return id;
            }

            public Integer getLock() {
                return lock;
            }

            public String getName() {
                return name;
            }

            public Integer getSelect() {
                return select;
            }

            public Integer getShow_tag() {
                return show_tag;
            }

            public List<RoomBgSku> getSku() {
                return sku;
            }

            public Integer getType_sort() {
                return type_sort;
            }

            public String getWebp() {
                return webp;
            }

            /**
             * Each setter replaces its field wholesale, and setSku stores the caller's list itself
             * rather than a copy.
             */
            public void setBuy_status(BuyStatusBean buy_status) {
                this.buy_status = buy_status;
            }

            public void setBuy_users(String buy_users) {
                this.buy_users = buy_users;
            }

            public void setCategory_id(Integer category_id) {
                this.category_id = category_id;
            }

            public void setCurrency(Integer currency) {
                this.currency = currency;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setLock(Integer lock) {
                this.lock = lock;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSelect(Integer select) {
                this.select = select;
            }

            public void setShow_tag(Integer show_tag) {
                this.show_tag = show_tag;
            }

            public void setSku(List<RoomBgSku> sku) {
                this.sku = sku;
            }

            public void setType_sort(Integer type_sort) {
                this.type_sort = type_sort;
            }

            public void setWebp(String webp) {
                this.webp = webp;
            }


            /**
             * Nested in RoomBgInfo and static, so it needs no RoomBgInfo instance; from outside it
             * is named through RoomBgInfo.
             */
            public static class BuyStatusBean implements Serializable {
                /**
                 * show_btn and status are Integer and may be null, while the String fields
                 * uri_type and uri_param are stored separately with no parsing here.
                 */
                private Integer show_btn;
                private String tips;
                private String uri_type;
                private String uri_param;
                private String title;
                private Integer status;
                private String icon;
                /**
                 * identification has a one-line setter but behaves like every other field, with
                 * plain assignment.
                 */
                private String identification;

                public String getIcon() {
                    return icon;
                }

                public String getIdentification() {
                    return identification;
                }

                /**
                 * Returns the boxed value, so a null here must be checked before comparing it with
                 * an int.
                 */
                public Integer getShow_btn() {
                    return show_btn;
                }

                public Integer getStatus() {
                    return status;
                }

                public String getTips() {
                    return tips;
                }

                public String getTitle() {
                    return title;
                }

                public String getUri_param() {
                    return uri_param;
                }

                public String getUri_type() {
                    return uri_type;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setIdentification(String identification) {this.identification = identification;}

                public void setShow_btn(Integer show_btn) {
                    this.show_btn = show_btn;
                }

                public void setStatus(Integer status) {
                    this.status = status;
                }

                public void setTips(String tips) {
                    this.tips = tips;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUri_param(String uri_param) {
                    this.uri_param = uri_param;
                }

                public void setUri_type(String uri_type) {
                    this.uri_type = uri_type;
                }
            }
        }

        /**
         * Declared directly in RoomBgData beside RoomBgInfo, so RoomBgInfo.sku can refer to it by
         * its simple name.
         */
        public static class RoomBgSku implements Serializable {

            /**
             * name and value are a string pair kept apart from title and lang_code, and nothing
             * here links them.
             */
            private String name;
            private String value;

            private String coin_url;
            private String day_unit;
            /**
             * discount, price_des and ori_price_des are text and are not derived from price, so a
             * caller shows or parses them as given.
             */
            private String discount;
            private String title;
            private String lang_code;
            private String price_des;
            private String ori_price_des;

            private Integer currency;
            private Integer select;
            private Integer id;
            private Integer group_id;
            /**
             * day_num is a boxed Integer while day_unit is a String, so a period needs both, and
             * day_num may be null.
             */
            private Integer day_num;
            /**
             * price is an Integer kept separate from price_des, and it may be null, so check it
             * before unboxing or doing arithmetic with it.
             */
            private Integer price;
            private Integer state;
            /**
             * sort and group_id are stored as received, and no list here is sorted or grouped by
             * them, so ordering is up to the caller.
             */
            private Integer sort;

            /**
             * The getters list the String fields first and then the Integer ones, and each hands
             * back its field unchanged.
             */
            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public String getCoin_url() {
                return coin_url;
            }

            public String getDay_unit() {
                return day_unit;
            }

            public String getDiscount() {
                return discount;
            }

            public String getLang_code() {
                return lang_code;
            }

            public String getOri_price_des() {
                return ori_price_des;
            }

            public String getPrice_des() {
                return price_des;
            }

            public String getTitle() {
                return title;
            }

            public Integer getCurrency() {
                return currency;
            }

            public Integer getDay_num() {
                return day_num;
            }

            public Integer getGroup_id() {
                return group_id;
            }

            public Integer getId() {
                return id;
            }

            public Integer getPrice() {
                return price;
            }

            public Integer getSelect() {
                return select;
            }

            public Integer getSort() {
                return sort;
            }

            public Integer getState() {
                return state;
            }

            /**
             * The setters are plain assignments in no fixed order, so calling them in any sequence
             * leaves the same result.
             */
            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setCoin_url(String coin_url) {
                this.coin_url = coin_url;
            }

            public void setCurrency(Integer currency) {
                this.currency = currency;
            }

            public void setDay_num(Integer day_num) {
                this.day_num = day_num;
            }

            public void setDay_unit(String day_unit) {
                this.day_unit = day_unit;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setGroup_id(Integer group_id) {
                this.group_id = group_id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setLang_code(String lang_code) {
                this.lang_code = lang_code;
            }

            public void setOri_price_des(String ori_price_des) {
                this.ori_price_des = ori_price_des;
            }

            public void setPrice_des(String price_des) {
                this.price_des = price_des;
            }

            /**
             * Accepts null, which clears the price back to the absent state.
             */
            public void setPrice(Integer price) {
                this.price = price;
            }

            public void setSelect(Integer select) {
                this.select = select;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }

            /**
             * state is stored unchecked, so any Integer, including null, is kept.
             */
            public void setState(Integer state) {
                this.state = state;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
