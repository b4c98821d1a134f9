/*
 * Describes a live list response. LiveListBean holds the list of LiveCfgItem entries together with
 * filter choices: countries, grouped extended countries, regions, tags and a LiveFilterConfigData
 * block. It also holds a StartLiveData and an int switch for the new filter. Each filter choice
 * carries its own selection state in an int selected field, and ExtendCountryBean groups
 * CountriesBean entries under a name and icon. ListBean describes another entry shape, with master
 * data, banners and audience strings nested down to style and room info holders. Every nested type
 * stores and returns references unchanged, with no validation, copies or derived values.
 */
package yx.glo.pala.data.bean.live;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.data.bean.event.StartLiveData;
import yx.glo.pala.data.bean.http.hall.LiveFilterConfigData;

/**
 * Serializable, so Java serialization walks every field. LiveCfgItem, StartLiveData and
 * LiveFilterConfigData must also be Serializable for an instance to be written.
 */
public class LiveListBean implements Serializable {
    private List<CountriesBean> countries;
    private List<ExtendCountryBean> extend_country;
    private LiveFilterConfigData filter_data;
    /**
     * An int rather than a boolean. The class sets no range, so a value such as 2 is kept as given
     * and callers decide how to read it.
     */
    private int is_show_new_filter;
    /**
     * Holds LiveCfgItem entries, not the nested ListBean type declared below.
     */
    private List<LiveCfgItem> list;
    /**
     * The only camelCase field at the top level; like the rest, it is stored and returned by
     * reference.
     */
    private StartLiveData liveData;
    private List<RegionsBean> regions;
    private List<TagsBean> tags;

    /**
     * Returns the stored list itself, so changes made through it alter this bean. It returns null
     * until setCountries runs.
     */
    public List<CountriesBean> getCountries() {
        return this.countries;
    }

    public List<ExtendCountryBean> getExtend_country() {
        return this.extend_country;
    }

    public LiveFilterConfigData getFilter_data() {
        return this.filter_data;
    }

    public int getIs_show_new_filter() {
        return this.is_show_new_filter;
    }

    public List<LiveCfgItem> getList() {
        return this.list;
    }

    public StartLiveData getLiveData() {
        return this.liveData;
    }

    public List<RegionsBean> getRegions() {
        return this.regions;
    }

    public List<TagsBean> getTags() {
        return this.tags;
    }

    public void setCountries(List<CountriesBean> countries) {
        this.countries = countries;
    }

    public void setExtend_country(List<ExtendCountryBean> extend_country) {
        this.extend_country = extend_country;
    }

    public void setFilter_data(LiveFilterConfigData filter_data) {
        this.filter_data = filter_data;
    }

    public void setIs_show_new_filter(int is_show_new_filter) {
        this.is_show_new_filter = is_show_new_filter;
    }

    public void setList(List<LiveCfgItem> list) {
        this.list = list;
    }

    public void setLiveData(StartLiveData liveData) {
        this.liveData = liveData;
    }

    public void setRegions(List<RegionsBean> regions) {
        this.regions = regions;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    /**
     * Groups several CountriesBean entries under one name and icon. Its own selected value is
     * independent of the selected values of the countries inside it. A group with selected 0 may
     * hold a country with selected 1, and nothing here reconciles the two.
     */
    public static class ExtendCountryBean implements Serializable {
        private String icon;
        private List<CountriesBean> list;
        private String name;
        /**
         * An int with no enforced range, like every selected field in this file.
         */
        private int selected;

        public String getIcon() {
            return this.icon;
        }

        public List<CountriesBean> getList() {
            return this.list;
        }

        public String getName() {
            return this.name;
        }

        public int getSelected() {
            return this.selected;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setList(List<CountriesBean> list) {
            this.list = list;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }

    /**
     * One country choice: flag, tag and value strings plus a selected int. RegionsBean has the
     * same four fields plus a title.
     */
    public static class CountriesBean implements Serializable {
        private String flag;
        private int selected;
        private String tag;
        private String value;

        public String getFlag() {
            return this.flag;
        }

        public int getSelected() {
            return this.selected;
        }

        public String getTag() {
            return this.tag;
        }

        public String getValue() {
            return this.value;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Like TagsBean but with an extra type string. All four fields are free values that the class
     * never checks.
     */
    public static class ColumnsBean implements Serializable {
        private int selected;
        private String title;
        private String type;
        private String value;

        public int getSelected() {
            return this.selected;
        }

        public String getTitle() {
            return this.title;
        }

        public String getType() {
            return this.type;
        }

        public String getValue() {
            return this.value;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One tag choice with a title, a value and a selected int. Title and value are stored
     * separately, so one can change without the other.
     */
    public static class TagsBean implements Serializable {
        private int selected;
        private String title;
        private String value;

        public int getSelected() {
            return this.selected;
        }

        public String getTitle() {
            return this.title;
        }

        public String getValue() {
            return this.value;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    /**
     * Has the same fields as CountriesBean plus a title. Its tag and value strings are stored as
     * given, with no lookup against the country list.
     */
    public static class RegionsBean implements Serializable {
        private String flag;
        private int selected;
        private String tag;
        private String title;
        private String value;

        public String getFlag() {
            return this.flag;
        }

        public int getSelected() {
            return this.selected;
        }

        public String getTag() {
            return this.tag;
        }

        public String getTitle() {
            return this.title;
        }

        public String getValue() {
            return this.value;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Unlike the filter holders above, ListBean and all of its nested types do not implement
     * Serializable. Java serialization of any of them throws NotSerializableException.
     */
    public static class ListBean {
        /**
         * Plain strings. The list may be null, and nothing limits its size or removes duplicates.
         */
        private List<String> audienceList;
        private List<BannerBean> banner;
        private MasterDataBean masterData;
        /**
         * An int code with no check against the other fields. Changing type does not clear
         * masterData or banner.
         */
        private int type;

        public List<String> getAudienceList() {
            return this.audienceList;
        }

        public List<BannerBean> getBanner() {
            return this.banner;
        }

        public MasterDataBean getMasterData() {
            return this.masterData;
        }

        public int getType() {
            return this.type;
        }

        public void setAudienceList(List<String> audienceList) {
            this.audienceList = audienceList;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public void setMasterData(MasterDataBean masterData) {
            this.masterData = masterData;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * A flat holder for one entry: identifiers, names, counts, location and time values, tags
         * and honor. Every field is independent, and none is computed from another.
         */
        public static class MasterDataBean {
            private String appface;
            private int charmLevel;
            /**
             * chatRoomid and roomid are separate strings, and nothing here ties one to the other.
             */
            private String chatRoomid;
            /**
             * Times are kept as Strings, so ordering or arithmetic needs parsing first. Comparing
             * two of them as text matches time order only when the format is fixed-width.
             */
            private String close_time;
            private String create_time;
            private String flag;
            private HonorBean honor;
            /**
             * An int flag, not a boolean, with no range enforced.
             */
            private int is_online;
            /**
             * An int, so the largest value it can hold is 2,147,483,647.
             */
            private int last_month_income;
            /**
             * Coordinates are Strings, so callers must parse them themselves, for example with
             * Double.parseDouble. They must also handle null or non-numeric text.
             */
            private String lat;
            private List<LiveTagsBean> live_tags;
            private String live_timeline;
            private int live_type;
            private String lng;
            private String location;
            private String nickname;
            private String numid;
            private int online_num;
            /**
             * Object-typed, unlike the typed RegionsBean list on LiveListBean, so callers check
             * the runtime type before casting.
             */
            private Object region;
            private String roombg;
            private String roomid;
            private String roomname;
            private String shumei_request_id;
            /**
             * A plain int, 0 when never set.
             */
            private int slot;
            private String tag;

            public String getAppface() {
                return this.appface;
            }

            public int getCharmLevel() {
                return this.charmLevel;
            }

            public String getChatRoomid() {
                return this.chatRoomid;
            }

            public String getClose_time() {
                return close_time;
            }

            public String getCreate_time() {
                return this.create_time;
            }

            public String getFlag() {
                return this.flag;
            }

            public HonorBean getHonor() {
                return this.honor;
            }

            public int getIs_online() {
                return this.is_online;
            }

            public int getLast_month_income() {
                return this.last_month_income;
            }

            public String getLat() {
                return this.lat;
            }

            public List<LiveTagsBean> getLive_tags() {
                return this.live_tags;
            }

            public String getLive_timeline() {
                return this.live_timeline;
            }

            public int getLive_type() {
                return this.live_type;
            }

            public String getLng() {
                return this.lng;
            }

            public String getLocation() {
                return this.location;
            }

            public String getNickname() {
                return this.nickname;
            }

            public String getNumid() {
                return this.numid;
            }

            public int getOnline_num() {
                return this.online_num;
            }

            public Object getRegion() {
                return this.region;
            }

            public String getRoombg() {
                return this.roombg;
            }

            public String getRoomid() {
                return this.roomid;
            }

            public String getRoomname() {
                return this.roomname;
            }

            public String getShumei_request_id() {
                return this.shumei_request_id;
            }

            public int getSlot() {
                return this.slot;
            }

            public String getTag() {
                return this.tag;
            }

            public void setAppface(String appface) {
                this.appface = appface;
            }

            public void setCharmLevel(int charmLevel) {
                this.charmLevel = charmLevel;
            }

            public void setChatRoomid(String chatRoomid) {
                this.chatRoomid = chatRoomid;
            }

            public void setClose_time(String close_time) {
                this.close_time = close_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public void setHonor(HonorBean honor) {
                this.honor = honor;
            }

            public void setIs_online(int is_online) {
                this.is_online = is_online;
            }

            public void setLast_month_income(int last_month_income) {
                this.last_month_income = last_month_income;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public void setLive_tags(List<LiveTagsBean> live_tags) {
                this.live_tags = live_tags;
            }

            public void setLive_timeline(String live_timeline) {
                this.live_timeline = live_timeline;
            }

            public void setLive_type(int live_type) {
                this.live_type = live_type;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setNumid(String numid) {
                this.numid = numid;
            }

            public void setOnline_num(int online_num) {
                this.online_num = online_num;
            }

            public void setRegion(Object region) {
                this.region = region;
            }

            public void setRoombg(String roombg) {
                this.roombg = roombg;
            }

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public void setRoomname(String roomname) {
                this.roomname = roomname;
            }

            public void setShumei_request_id(String shumei_request_id) {
                this.shumei_request_id = shumei_request_id;
            }

            public void setSlot(int slot) {
                this.slot = slot;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            /**
             * A honor holder local to this file, separate from the RoomHonor type used elsewhere
             * in the package. tags is an Object, and time is an int with no stated unit.
             */
            public static class HonorBean {
                private Object tags;
                private int time;

                public Object getTags() {
                    return this.tags;
                }

                public int getTime() {
                    return this.time;
                }

                public void setTags(Object tags) {
                    this.tags = tags;
                }

                public void setTime(int time) {
                    this.time = time;
                }
            }

            /**
             * One tag label with its tag_type code and an optional StyleBean. style stays null
             * unless set.
             */
            public static class LiveTagsBean {

                private StyleBean style;
                private String tag;
                private int tag_type;

                public StyleBean getStyle() {
                    return this.style;
                }

                public String getTag() {
                    return this.tag;
                }

                public int getTag_type() {
                    return this.tag_type;
                }

                public void setStyle(StyleBean style) {
                    this.style = style;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public void setTag_type(int tag_type) {
                    this.tag_type = tag_type;
                }

                /**
                 * Colors stay Strings exactly as stored. The class neither parses nor validates
                 * them, so a bad value only shows up where a caller converts it.
                 */
                public static class StyleBean {
                    private String background_color;
                    private String color;

                    public String getBackground_color() {
                        return this.background_color;
                    }

                    public String getColor() {
                        return this.color;
                    }

                    public void setBackground_color(String background_color) {
                        this.background_color = background_color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }
                }
            }
        }

        /**
         * One banner: an image URL, two int codes (type and ctype) kept side by side, and an
         * optional RoominfoBean. The app string and roominfo are set independently, so either may
         * be null.
         */
        public static class BannerBean {
            private String app;
            private int ctype;
            private String imgUrl;
            private RoominfoBean roominfo;
            private int type;

            public String getApp() {
                return this.app;
            }

            public int getCtype() {
                return this.ctype;
            }

            public String getImgUrl() {
                return this.imgUrl;
            }

            public RoominfoBean getRoominfo() {
                return this.roominfo;
            }

            public int getType() {
                return this.type;
            }

            public void setApp(String app) {
                this.app = app;
            }

            public void setCtype(int ctype) {
                this.ctype = ctype;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setRoominfo(RoominfoBean roominfo) {
                this.roominfo = roominfo;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Pairs a url with a param string. param is not appended to url here, so a caller that
             * needs both must combine them itself.
             */
            public static class RoominfoBean {
                private String param;
                private String url;

                public String getParam() {
                    return this.param;
                }

                public String getUrl() {
                    return this.url;
                }

                public void setParam(String param) {
                    this.param = param;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
