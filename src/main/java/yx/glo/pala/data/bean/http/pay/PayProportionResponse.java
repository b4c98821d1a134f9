/*
 * Holds a configuration payload as a tree of plain beans. PayProportionResponse wraps one PayBean
 * through getData and setData, and PayBean holds scalar settings plus nested config beans, most of
 * them declared in this file. Nearly every member reads or writes one field directly, so absent
 * values come back as null or 0. The exceptions are isShowExchange, which inverts a 0 flag,
 * getAvchat_video_config and getApp_conf, which substitute defaults instead of returning null, and
 * BigGift, whose equals and hashCode depend only on giftid and version.
 */
package yx.glo.pala.data.bean.http.pay;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import yx.glo.pala.common.game.bean.GameConfigResponse;
import yx.glo.pala.data.bean.Banner;
import yx.glo.pala.data.bean.ImLimit;
import yx.glo.pala.data.bean.MyAds;
import yx.glo.pala.data.bean.MyIcons;
import yx.glo.pala.data.bean.home.HomeMyList;
import yx.glo.pala.data.bean.live.LiveListBean;
import yx.glo.pala.thirds.av.agora.beauty.bean.SenseMEEntity;
import yx.glo.pala.thirds.nim.bean.ActivityGuide;

/**
 * getData returns whatever PayBean was last stored, or null if none was ever set, so callers
 * reaching any setting through getData() need a null check first.
 */
public class PayProportionResponse extends HttpBaseResponse implements Serializable {
    private PayBean data;

    public PayBean getData() {
        return data;
    }

    public void setData(PayBean data) {
        this.data = data;
    }


    /**
     * Reference fields here, meaning lists, arrays, strings and nested configs, are returned
     * exactly as stored, so each is null when it was never filled. Only getAvchat_video_config and
     * getApp_conf replace a null with a default object. Fields are declared in several places in
     * the class body (tp_video_id, supei_time_out and app_conf sit among the methods), which makes
     * no difference in Java.
     */
    public static class PayBean implements Serializable {
        private int rate;
        /**
         * Starts at 1 instead of the int default 0, and the class offers only a getter for it, so
         * it reads 1 unless some other code assigns the field directly.
         */
        private int screenshot_flg = 1;
        private MyAds ads;
        private Adx adx;
        private List<Adx> all_adx;
        private int show_rank_list;
        private String show_rank_list_url;
        private String show_rank_list_url_type;
        private String social_rank_uri_type;
        private String social_rank_uri_params;
        private int show_exchange;
        /**
         * Like screenshot_flg, this starts at 1 and has a getter but no setter in this class, so
         * it stays 1 unless the field itself is written.
         */
        private int kefu_flg = 1;
        private SignConfSet rt;
        private String cancer_url;
        private MyIcons myicon;
        private String make_url;
        private HomeMyList new_myicon;
        private String newrank_url;
        private String boy_make_url;
        private GiftConfig gift_config;
        private LoganData logan;
        private String lang;
        private String agro_token;


        private List<CountryTab> country;
        private int country_select_tab;

        private SenseMEEntity face_authentication;

        private List<Banner> banners;
        private AVChatVideoConfig avchat_video_config;
        private String global_bg;
        /**
         * The getter returns this same array object, not a copy, so changing an element through
         * get_force() changes the bean's own contents.
         */
        private String[] _force;
        private int user_source;
        private int user_status;


        /**
         * Package-private with an explicit 0. Code in the same package can read or write it
         * without the accessors further down.
         */
        int live_plate_search = 0;

        private List<String> main_tabs;
        /**
         * As with _force, getNotabs hands out the stored array itself, so a caller that edits it
         * changes what every later caller sees.
         */
        private int[] notabs;
        private String tabbar_active_key;
        private int show_im_event;
        private List<ActivityGuide> home_girl_ad1;
        private List<ActivityGuide> home_girl_ad2;
        private int cdlocation;
        private String week_top1_url;
        private ImLimit im_limit;
        private int vip_state;  //vip状态
        private int newer_send_button; //新人按钮文案
        private int first_pay;
        private RoomCfg room_cfg;
        private ShowMatchCfg show_match_cfg; //匹配动画配置
        private LiveColumnCfg live_column_cfg; //直播间分栏配置信息
        private GameConfigResponse.GameCfgBean luck_cfg; //幸运转盘配置
        private String invite_url;
        private String invite_tips;
        /**
         * The explicit 0 matches Java's int default, so a bean whose hideSearch was never set
         * behaves the same as one set to 0.
         */
        private int hideSearch = 0; // 判断是否隐藏搜索框
        private int high_quality_boys; //优质男性的开关

        public MyAds getAds() {
            return ads;
        }

        public void setAds(MyAds ads) {
            this.ads = ads;
        }

        /**
         * The single adx and the all_adx list are independent fields. Neither getter derives its
         * value from the other, so setting one leaves the other as it was, possibly null.
         */
        public Adx getAdx() {
            return adx;
        }


        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        /**
         * Returns true only when show_exchange is 0, which is the reverse of the usual
         * nonzero-means-on reading. For example, 1 gives false, while 0, including a field never
         * set, gives true. The class has no plain int getter for this field.
         */
        public boolean isShowExchange() {
            return show_exchange == 0;
        }

        public void setShow_exchange(int show_exchange) {
            this.show_exchange = show_exchange;
        }

        public int getScreenshot_flg() {
            return screenshot_flg;
        }

        public int getKefu_flg() {
            return kefu_flg;
        }

        public SignConfSet getRt() {
            return rt;
        }

        public void setRt(SignConfSet rt) {
            this.rt = rt;
        }

        public String getCancer_url() {
            return cancer_url;
        }

        public void setCancer_url(String cancer_url) {
            this.cancer_url = cancer_url;
        }

        public MyIcons getMyicon() {
            return myicon;
        }

        public void setMyicon(MyIcons myicon) {
            this.myicon = myicon;
        }

        public String getMake_url() {
            return make_url;
        }

        public void setMake_url(String make_url) {
            this.make_url = make_url;
        }

        public HomeMyList getNew_myicon() {
            return new_myicon;
        }

        public void setNew_myicon(HomeMyList new_myicon) {
            this.new_myicon = new_myicon;
        }

        public String getBoy_make_url() {
            return boy_make_url;
        }

        public void setBoy_make_url(String boy_make_url) {
            this.boy_make_url = boy_make_url;
        }


        public String getLang() {
            return lang;
        }

        public String[] get_force() {
            return _force;
        }

        public void set_force(String[] _force) {
            this._force = _force;
        }


        public GiftConfig getGift_config() {
            return gift_config;
        }

        public void setGift_config(GiftConfig gift_config) {
            this.gift_config = gift_config;
        }


        public LoganData getLogan() {
            return logan;
        }

        public String getGlobal_bg() {
            return global_bg;
        }

        public void setGlobal_bg(String global_bg) {
            this.global_bg = global_bg;
        }


        public String getAgro_token() {
            return agro_token;
        }

        public void setAgro_token(String agro_token) {
            this.agro_token = agro_token;
        }

        public int getUser_source() {
            return user_source;
        }

        public void setUser_source(int user_source) {
            this.user_source = user_source;
        }

        public int getUser_status() {
            return user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }

        public List<String> getMain_tabs() {
            return main_tabs;
        }

        public void setMain_tabs(List<String> main_tabs) {
            this.main_tabs = main_tabs;
        }

        public int[] getNotabs() {
            return notabs;
        }

        public void setNotabs(int[] notabs) {
            this.notabs = notabs;
        }

        public String getTabbar_active_key() {
            return tabbar_active_key;
        }

        public void setTabbar_active_key(String tabbar_active_key) {
            this.tabbar_active_key = tabbar_active_key;
        }

        public int getShow_im_event() {
            return show_im_event;
        }

        public void setAdx(Adx adx) {
            this.adx = adx;
        }

        public int getFirst_pay() {
            return first_pay;
        }

        public void setFirst_pay(int first_pay) {
            this.first_pay = first_pay;
        }

        public int getNewer_send_button() {
            return newer_send_button;
        }

        public void setNewer_send_button(int newer_send_button) {
            this.newer_send_button = newer_send_button;
        }

        public String getShow_rank_list_url() {
            return show_rank_list_url;
        }

        public void setShow_rank_list_url(String show_rank_list_url) {
            this.show_rank_list_url = show_rank_list_url;
        }

        public String getShow_rank_list_url_type() {
            return show_rank_list_url_type;
        }

        public void setShow_rank_list_url_type(String show_rank_list_url_type) {
            this.show_rank_list_url_type = show_rank_list_url_type;
        }

        public String getSocial_rank_uri_type() {
            return social_rank_uri_type;
        }

        public void setSocial_rank_uri_type(String social_rank_uri_type) {
            this.social_rank_uri_type = social_rank_uri_type;
        }

        public String getSocial_rank_uri_params() {
            return social_rank_uri_params;
        }

        public void setSocial_rank_uri_params(String social_rank_uri_params) {
            this.social_rank_uri_params = social_rank_uri_params;
        }

        public String getNewrank_url() {
            return newrank_url;
        }

        public void setNewrank_url(String newrank_url) {
            this.newrank_url = newrank_url;
        }


        public int getShow_rank_list() {
            return show_rank_list;
        }

        public void setShow_rank_list(int show_rank_list) {
            this.show_rank_list = show_rank_list;
        }

        /**
         * The backing field is declared further down and has no initializer, so this returns 0
         * until setSupei_time_out is called.
         */
        public int getSupei_time_out() {
            return supei_time_out;
        }

        public void setSupei_time_out(int supei_time_out) {
            this.supei_time_out = supei_time_out;
        }

        public List<CountryTab> getCountry() {
            return country;
        }

        public void setCountry(List<CountryTab> country) {
            this.country = country;
        }

        public int getCountry_select_tab() {
            return country_select_tab;
        }

        public void setCountry_select_tab(int country_select_tab) {
            this.country_select_tab = country_select_tab;
        }

        public SenseMEEntity getFace_authentication() {
            return face_authentication;
        }

        public void setFace_authentication(SenseMEEntity face_authentication) {
            this.face_authentication = face_authentication;
        }

        public List<Banner> getBanners() {
            return banners;
        }

        public void setBanners(List<Banner> banners) {
            this.banners = banners;
        }

        /**
         * When the field is null, this builds a new all-zero AVChatVideoConfig on every call
         * without storing it. Two calls therefore return different objects, and values set on the
         * returned fallback are not kept in the bean. For example,
         * getAvchat_video_config().setWidth(720) followed by getAvchat_video_config().getWidth()
         * still yields 0 until setAvchat_video_config stores a real object.
         */
        public AVChatVideoConfig getAvchat_video_config() {
            return avchat_video_config == null ? new AVChatVideoConfig() : avchat_video_config;
        }


        public String getTp_video_id() {
            return tp_video_id;
        }

        public void setTp_video_id(String tp_video_id) {
            this.tp_video_id = tp_video_id;
        }

        private String tp_video_id;

        private int supei_time_out;

        /**
         * Creates an AppConfig on first use and stores it in app_conf, so every later call returns
         * that same instance and changes made to its public fields persist. This is unlike
         * getAvchat_video_config, which never stores its fallback. A freshly created instance
         * carries AppConfig's initializer defaults, for example reportPurchaseFactor 0.5f and
         * focus_tabs "find". No setter for app_conf exists in this class, so this getter is the
         * only code here that assigns it.
         */
        public AppConfig getApp_conf() {
            if (app_conf == null) {
                app_conf = new AppConfig();
            }
            return app_conf;
        }

        private AppConfig app_conf;

        /**
         * Returns the stored list itself, so adding or removing entries through it changes the
         * bean. The list is null when all_adx was never set.
         */
        public List<Adx> getAll_adx() {
            return all_adx;
        }

        public void setAvchat_video_config(AVChatVideoConfig avchat_video_config) {
            this.avchat_video_config = avchat_video_config;
        }

        public void setAll_adx(List<Adx> all_adx) {
            this.all_adx = all_adx;
        }

        public void setLogan(LoganData logan) {
            this.logan = logan;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getInvite_url() {
            return invite_url;
        }

        public void setInvite_url(String invite_url) {
            this.invite_url = invite_url;
        }

        public String getInvite_tips() {
            return invite_tips;
        }

        public void setInvite_tips(String invite_tips) {
            this.invite_tips = invite_tips;
        }

        public RoomCfg getRoom_cfg() {
            return room_cfg;
        }

        public void setRoom_cfg(RoomCfg room_cfg) {
            this.room_cfg = room_cfg;
        }


        public LiveColumnCfg getLive_column_cfg() {
            return live_column_cfg;
        }

        public void setLive_column_cfg(LiveColumnCfg live_column_cfg) {
            this.live_column_cfg = live_column_cfg;
        }

        public int getCdlocation() {
            return cdlocation;
        }

        public void setCdlocation(int cdlocation) {
            this.cdlocation = cdlocation;
        }

        public void setShow_im_event(int show_im_event) {
            this.show_im_event = show_im_event;
        }

        public int getVip_state() {
            return vip_state;
        }

        public void setVip_state(int vip_state) {
            this.vip_state = vip_state;
        }

        public ImLimit getIm_limit() {
            return im_limit;
        }

        public void setIm_limit(ImLimit im_limit) {
            this.im_limit = im_limit;
        }

        public String getWeek_top1_url() {
            return week_top1_url;
        }

        public void setWeek_top1_url(String week_top1_url) {
            this.week_top1_url = week_top1_url;
        }

        public List<ActivityGuide> getHome_girl_ad1() {
            return home_girl_ad1;
        }

        public void setHome_girl_ad1(List<ActivityGuide> home_girl_ad1) {
            this.home_girl_ad1 = home_girl_ad1;
        }

        public List<ActivityGuide> getHome_girl_ad2() {
            return home_girl_ad2;
        }

        public void setHome_girl_ad2(List<ActivityGuide> home_girl_ad2) {
            this.home_girl_ad2 = home_girl_ad2;
        }

        public int getLive_plate_search() {
            return live_plate_search;
        }

        public void setLive_plate_search(int live_plate_search) {
            this.live_plate_search = live_plate_search;
        }

        public ShowMatchCfg getShow_match_cfg() {
            return show_match_cfg;
        }

        public void setShow_match_cfg(ShowMatchCfg show_match_cfg) {
            this.show_match_cfg = show_match_cfg;
        }

        public int getHideSearch() {
            return hideSearch;
        }

        public void setHideSearch(int hideSearch) {
            this.hideSearch = hideSearch;
        }


        public int getHigh_quality_boys() {
            return high_quality_boys;
        }

        public void setHigh_quality_boys(int high_quality_boys) {
            this.high_quality_boys = high_quality_boys;
        }

        public GameConfigResponse.GameCfgBean getLuck_cfg() {
            return luck_cfg;
        }

        public void setLuck_cfg(GameConfigResponse.GameCfgBean luck_cfg) {
            this.luck_cfg = luck_cfg;
        }
    }

    /**
     * Has no accessors, so callers read and write these public fields directly. The initializers
     * are the only source of defaults, and they apply to every instance that gets constructed,
     * including the one getApp_conf creates. Changing a default here therefore changes what
     * getApp_conf reports whenever app_conf was null.
     */
    public static class AppConfig implements Serializable {
        /**
         * 举报返现率
         */
        public float reportPurchaseFactor = 0.5f;
        /**
         * 首页关注tab的页面
         */
        public String focus_tabs = "find";
        public boolean show_slider_live = true;
        /**
         * The numeric defaults on this and the following lines are plain initializers. Nothing
         * here checks ranges or adjusts them later, so any value assigned to these public fields
         * is kept as is.
         */
        public int random_stranger_friend_num = 5;
        public int max_enter_backgroud_seconds = 60;
        public boolean is_monitor_net = false;
        public int min_post_size = 30;
        public boolean is_live_low_latency_mod = false;
    }

    /**
     * All six ints default to 0, so the fallback object from getAvchat_video_config reports 0 for
     * every dimension, rate and bitrate. A caller cannot tell that fallback apart from a stored
     * config whose values really are 0.
     */
    public static class AVChatVideoConfig implements Serializable {
        private int width = 0;
        private int height = 0;
        private int frame_rate = 0;
        /**
         * No code ties min_frame_rate to frame_rate or min_bitrate to bitrate. Any combination is
         * stored as given, including a minimum above its maximum.
         */
        private int min_frame_rate = 0;
        private int bitrate = 0;
        private int min_bitrate = 0;

        public int getBitrate() {
            return bitrate;
        }

        public int getFrame_rate() {
            return frame_rate;
        }

        public int getHeight() {
            return height;
        }

        public int getMin_bitrate() {
            return min_bitrate;
        }

        public int getMin_frame_rate() {
            return min_frame_rate;
        }

        public int getWidth() {
            return width;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public void setFrame_rate(int frame_rate) {
            this.frame_rate = frame_rate;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setMin_bitrate(int min_bitrate) {
            this.min_bitrate = min_bitrate;
        }

        public void setMin_frame_rate(int min_frame_rate) {
            this.min_frame_rate = min_frame_rate;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * A plain holder of two int flags, each 0 until set, with no logic beyond get and set.
     */
    public static class SearchOpen implements Serializable {
        private int video_list;
        private int voice_list;

        public int getVideo_list() {
            return video_list;
        }

        public void setVideo_list(int video_list) {
            this.video_list = video_list;
        }

        public int getVoice_list() {
            return voice_list;
        }

        public void setVoice_list(int voice_list) {
            this.voice_list = voice_list;
        }
    }

    /**
     * Keeps a map of templates and a single template string side by side. The two getters are
     * independent, and neither falls back to the other when its own field is null. The map is
     * returned by reference, so edits through the getter reach the stored map.
     */
    public static class GiftConfig implements Serializable {

        public Map<String, String> getGift_image_templates() {
            return gift_image_templates;
        }

        public void setGift_image_templates(Map<String, String> gift_image_templates) {
            this.gift_image_templates = gift_image_templates;
        }

        private Map<String, String> gift_image_templates;

        public String getGift_image_template() {
            return gift_image_template;
        }

        public void setGift_image_template(String gift_image_template) {
            this.gift_image_template = gift_image_template;
        }

        private String gift_image_template;


    }

    /**
     * Each of the four room kinds has its own slot, and a getter returns null for any slot that
     * was never set. None of them falls back to unknown_room or to any other slot.
     */
    public static class RoomCfg implements Serializable {//房间直播间的各框样式调整接入的具体字段配置

        private RoomLayoutInfo video_room; //直播间
        private RoomLayoutInfo audio_room;//语音房
        private RoomLayoutInfo broadcast_room;//直播间
        private RoomLayoutInfo unknown_room; //未知房间

        public RoomLayoutInfo getVideo_room() {
            return video_room;
        }

        public void setVideo_room(RoomLayoutInfo video_room) {
            this.video_room = video_room;
        }

        public RoomLayoutInfo getAudio_room() {
            return audio_room;
        }

        public void setAudio_room(RoomLayoutInfo audio_room) {
            this.audio_room = audio_room;
        }

        public RoomLayoutInfo getBroadcast_room() {
            return broadcast_room;
        }

        public void setBroadcast_room(RoomLayoutInfo broadcast_room) {
            this.broadcast_room = broadcast_room;
        }

        public RoomLayoutInfo getUnknown_room() {
            return unknown_room;
        }

        public void setUnknown_room(RoomLayoutInfo unknown_room) {
            this.unknown_room = unknown_room;
        }
    }

    /**
     * Fields are package-private and default to 0. The setters store any int with no range or sign
     * check, so negative margins or sizes pass through unchanged.
     */
    public static class RoomLayoutInfo implements Serializable {
        int layout_model = 0;
        int fixed_size = 0;
        int horz_margin = 0;
        int vertical_margin = 0;

        public int getFixed_size() {
            return fixed_size;
        }

        public int getHorz_margin() {
            return horz_margin;
        }

        public int getLayout_model() {
            return layout_model;
        }

        public int getVertical_margin() {
            return vertical_margin;
        }

        public void setFixed_size(int fixed_size) {
            this.fixed_size = fixed_size;
        }

        public void setHorz_margin(int horz_margin) {
            this.horz_margin = horz_margin;
        }

        public void setLayout_model(int layout_model) {
            this.layout_model = layout_model;
        }

        public void setVertical_margin(int vertical_margin) {
            this.vertical_margin = vertical_margin;
        }
    }

    /**
     * The dates list is returned by reference and is null until setDates is called. The strings
     * are held without any parsing or validation here.
     */
    public static class LoganData implements Serializable {
        private List<String> dates;

        public List<String> getDates() {
            return dates;
        }

        public void setDates(List<String> dates) {
            this.dates = dates;
        }

    }

    /**
     * A non-static inner class, so Java code constructing a CountryTab directly needs an enclosing
     * PayProportionResponse instance, for example outer.new CountryTab().
     */
    public class CountryTab implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        private String sid;

        private String style;
    }


    /**
     * A non-static inner class like CountryTab. The int array is returned by reference, and the
     * field name andorid is used as it stands in both accessors.
     */
    public class Pay implements Serializable {
        private int[] andorid;

        public int[] getAndorid() {
            return andorid;
        }

        public void setAndorid(int[] andorid) {
            this.andorid = andorid;
        }
    }


    /**
     * A non-static inner class, so Java code constructing an Adx directly needs an enclosing
     * PayProportionResponse instance. Its uri_param and uri_type fields are declared at the bottom
     * of the class.
     */
    public class Adx implements Serializable {
        /**
         * A long with no conversion or comparison in this class. Nothing here checks it against
         * the current time, so any expiry logic lives with the caller.
         */
        private long end_time;
        private String img;
        private int act_type;

        public int getAct_type() {
            return act_type;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getImg() {
            return img;
        }

        public String getUri_param() {
            return uri_param;
        }

        public String getUri_type() {
            return uri_type;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setUri_param(String uri_param) {
            this.uri_param = uri_param;
        }

        public void setUri_type(String uri_type) {
            this.uri_type = uri_type;
        }

        private String uri_param;
        private String uri_type;
    }

    /**
     * images and list are separate lists. Nothing here keeps them the same length or links an
     * image to a ProductsBean by index, and both are null until set.
     */
    public static class HonourProDucts implements Serializable {//自定义荣誉的产品列表

        private List<String> images;
        private List<ProductsBean> list;

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<ProductsBean> getList() {
            return list;
        }

        public void setList(List<ProductsBean> list) {
            this.list = list;
        }


        /**
         * A static nested class, so it can be created without an outer instance. Its setters store
         * values as given with no checks.
         */
        public static class ProductsBean implements Serializable {
            private int id;
            private String left_img;
            private String right_img;
            private String text_color;
            private String name_color;
            private String webp;
            private int version;
            private String webp_new;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLeft_img() {
                return left_img;
            }

            public void setLeft_img(String left_img) {
                this.left_img = left_img;
            }

            public String getRight_img() {
                return right_img;
            }

            public void setRight_img(String right_img) {
                this.right_img = right_img;
            }

            public String getText_color() {
                return text_color;
            }

            public void setText_color(String text_color) {
                this.text_color = text_color;
            }

            public String getName_color() {
                return name_color;
            }

            public void setName_color(String name_color) {
                this.name_color = name_color;
            }

            public String getWebp() {
                return webp_new;
            }

            public void setWebp(String webp) {
                this.webp = webp;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public String getWebp_new() {
                return webp_new;
            }

            public void setWebp_new(String webp_new) {
                this.webp_new = webp_new;
            }
        }
    }

    /**
     * Only giftid and version take part in equals and hashCode. The URLs, md5, download paths,
     * length and effect type do not, so a HashSet or HashMap keyed on BigGift treats two records
     * with the same id and version as one entry.
     */
    public static class BigGift implements Serializable {//礼物的大版本

        private String giftid;  //礼物id
        private String url;    //下载地址
        private int version;   //版本号
        private String md5_file;   //文件md5
        private String mp3_url;   //带音效的下载地址
        private String downloadFileName;   //礼物文件夹名称
        private String downloadFilePath;   //文件下载路径
        private int downloadFileLength;   //远程文件大小
        private String downloadMp3FilePath;  //mp3文件下载路径
        private int fileEffectType;   //文件类型

        public int getDownloadFileLength() {
            return downloadFileLength;
        }

        public void setDownloadFileLength(int downloadFileLength) {
            this.downloadFileLength = downloadFileLength;
        }

        public int getFileEffectType() {
            return fileEffectType;
        }

        public void setFileEffectType(int fileEffectType) {
            this.fileEffectType = fileEffectType;
        }

        public String getMp3_url() {
            return mp3_url;
        }

        public void setMp3_url(String mp3_url) {
            this.mp3_url = mp3_url;
        }

        public String getGiftid() {
            return giftid;
        }

        public void setGiftid(String giftid) {
            this.giftid = giftid;
        }

        public String getDownloadFilePath() {
            return downloadFilePath;
        }

        public void setDownloadFilePath(String downloadFilePath) {
            this.downloadFilePath = downloadFilePath;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getMd5_file() {
            return md5_file;
        }

        public void setMd5_file(String md5_file) {
            this.md5_file = md5_file;
        }

        public String getDownloadFileName() {
            return downloadFileName;
        }

        public void setDownloadFileName(String downloadFileName) {
            this.downloadFileName = downloadFileName;
        }

        public String getDownloadMp3FilePath() {
            return downloadMp3FilePath;
        }

        public void setDownloadMp3FilePath(String downloadMp3FilePath) {
            this.downloadMp3FilePath = downloadMp3FilePath;
        }

        @Override
        public boolean equals(Object o) {
            // A same-reference check runs first, which is the only way an object with a null
            // giftid or a version of 0 can equal anything.
            if (this == o) return true;

            if (!(o instanceof BigGift)) return false;

            BigGift other = (BigGift) o;
            // The null and zero checks look at the other object, and the final equals call runs on
            // the other's giftid, so a null this.giftid just yields false. For example, giftid
            // "12" with version 2 equals another "12"/2, but two separate objects with "12"/0 are
            // not equal.
            return other.getGiftid() != null
                    && other.getVersion() != 0
                    && other.getVersion() == this.getVersion()
                    && other.getGiftid().equals(this.getGiftid());
        }

        @Override
        public int hashCode() {
            // giftid must parse as an int. Non-numeric text, or a value outside int range, makes
            // Integer.valueOf throw NumberFormatException, while null maps to -1. Worked examples:
            // giftid "7" with version 3 gives 7*123 + 3*12 = 897, and a null giftid with version 2
            // gives -123 + 24 = -99. Objects that are equal share giftid and version, so they
            // always hash alike. For large ids the int multiply wraps around silently.
            int uniqueId = this.getGiftid() == null ? -1 : Integer.valueOf(this.getGiftid());
            return uniqueId * 123 + this.version * 12;
        }

        /**
         * Writes the same giftid field as setGiftid, so the two names can be used interchangeably.
         */
        public void setGiftId(String giftid) {
            this.giftid = giftid;
        }

        @Override
        public String toString() {
            // Prints all ten fields. A null string field shows as the text null inside the quotes,
            // for example url='null'.
            return "BigGift{" +
                    "giftid='" + giftid + '\'' +
                    ", url='" + url + '\'' +
                    ", version=" + version +
                    ", md5_file='" + md5_file + '\'' +
                    ", mp3_url='" + mp3_url + '\'' +
                    ", downloadFileName='" + downloadFileName + '\'' +
                    ", downloadFilePath='" + downloadFilePath + '\'' +
                    ", downloadFileLength=" + downloadFileLength +
                    ", downloadMp3FilePath='" + downloadMp3FilePath + '\'' +
                    ", fileEffectType=" + fileEffectType +
                    '}';
        }
    }

    /**
     * A non-static inner class that needs an enclosing PayProportionResponse instance when
     * constructed in Java code. The two column lists are independent and returned by reference.
     */
    public class LiveColumnCfg implements Serializable { //直播间分栏配置
        private List<LiveListBean.ColumnsBean> videoroom_column;
        private List<LiveListBean.ColumnsBean> voiceroom_column;

        public List<LiveListBean.ColumnsBean> getVideoroom_column() {
            return videoroom_column;
        }

        public void setVideoroom_column(List<LiveListBean.ColumnsBean> videoroom_column) {
            this.videoroom_column = videoroom_column;
        }

        public List<LiveListBean.ColumnsBean> getVoiceroom_column() {
            return voiceroom_column;
        }

        public void setVoiceroom_column(List<LiveListBean.ColumnsBean> voiceroom_column) {
            this.voiceroom_column = voiceroom_column;
        }
    }
}
