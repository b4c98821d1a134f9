/*
 * Models a start-up configuration response. InitCfg holds feature switches as ints, page URLs, an
 * IM token, ad and icon objects, pay settings, and lists of big gifts and live tabs. The nested
 * classes BigGift, LiveTab, Pay and Adx describe those entries. Only two classes add logic.
 * BigGift's equals and hashCode key a gift on giftid plus version, so hash-based collections treat
 * two gifts with the same id and the same non-zero version as one. LiveTab reduces its int notice
 * flag to a boolean.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import yx.glo.pala.data.bean.MyAds;
import yx.glo.pala.data.bean.MyIcons;
import yx.glo.pala.data.bean.pay.PayRebate;

public class InitCfgResponse extends HttpBaseResponse {
    /**
     * Null until setData is called, so callers must check it before reading any InitCfg setting.
     */
    private InitCfg data;

    public InitCfg getData() {
        return data;
    }

    public void setData(InitCfg data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an enclosing response. Int switches such
     * as nobar, novideo and noimvideo read 0, and every reference reads null, until set. No value
     * is range-checked here.
     */
    public static class InitCfg {
        private String imtoken;
        /**
         * List.contains and indexOf on this list use BigGift.equals. Two distinct entries
         * therefore match only when both have the same giftid and the same non-zero version.
         */
        private List<BigGift> biggift;
        private int im_report;//im图片上报
        private int im_text_filter_limit;//过滤条数
        private int nobar;
        private List<LiveTab> live_tabs_new;
        private int noyueliao;
        private String invite_url;
        private MyAds ads;
        private Adx adx;
        private Pay pay;
        private int xiaona;
        private String invite_tips;
        /**
         * Declared as ArrayList rather than List, so setPrice_list accepts only ArrayList
         * instances or subclasses of it.
         */
        private ArrayList<PayRebate> price_list;
        /**
         * The getter returns this array itself, so writing into it from outside changes the stored
         * configuration.
         */
        private int[] notabs;
        private int novideo;
        private String week_top1_url;//周榜top1链接
        private String newrank_url;//直播榜链接
        private MyIcons myicon;
        private MyIcons my_top_coin;
        private MyIcons my_common_use_coin;
        private int noimvideo;
        private int greet_button;//打招呼按钮
        private String make_url;//男女生匹配人
        private String boy_make_url;//寻伴页面男生
        private int is_show_im_toast;
        private int focus_tabs;
        private String global_bg;
        private int first_pay;
        private int rate;
        private int cdlocation;
        private int is_live_soft_device;

        public int getFocus_tabs() {
            return focus_tabs;
        }

        public void setFocus_tabs(int focus_tabs) {
            this.focus_tabs = focus_tabs;
        }

        public int getGreet_button() {
            return greet_button;
        }

        public void setGreet_button(int greet_button) {
            this.greet_button = greet_button;
        }

        public MyIcons getMy_top_coin() {
            return my_top_coin;
        }

        public void setMy_top_coin(MyIcons my_top_coin) {
            this.my_top_coin = my_top_coin;
        }

        public MyIcons getMy_common_use_coin() {
            return my_common_use_coin;
        }

        public void setMy_common_use_coin(MyIcons my_common_use_coin) {
            this.my_common_use_coin = my_common_use_coin;
        }

        public List<BigGift> getBiggift() {
            return biggift;
        }

        public void setBiggift(List<BigGift> biggift) {
            this.biggift = biggift;
        }

        public int[] getNotabs() {
            return notabs;
        }

        public void setNotabs(int[] notabs) {
            this.notabs = notabs;
        }

        public MyIcons getMyicon() {
            return myicon;
        }

        public void setMyicon(MyIcons myicon) {
            this.myicon = myicon;
        }

        public int getNovideo() {
            return novideo;
        }

        public void setNovideo(int novideo) {
            this.novideo = novideo;
        }

        public String getWeek_top1_url() {
            return week_top1_url;
        }

        public void setWeek_top1_url(String week_top1_url) {
            this.week_top1_url = week_top1_url;
        }

        public String getNewrank_url() {
            return newrank_url;
        }

        public void setNewrank_url(String newrank_url) {
            this.newrank_url = newrank_url;
        }

        public String getGlobal_bg() {
            return global_bg;
        }

        public void setGlobal_bg(String global_bg) {
            this.global_bg = global_bg;
        }

        public ArrayList<PayRebate> getPrice_list() {
            return price_list;
        }

        public void setPrice_list(ArrayList<PayRebate> price_list) {
            this.price_list = price_list;
        }

        public Adx getAdx() {
            return adx;
        }

        public void setAdx(Adx adx) {
            this.adx = adx;
        }

        public String getInvite_tips() {
            return invite_tips;
        }

        public void setInvite_tips(String invite_tips) {
            this.invite_tips = invite_tips;
        }

        public MyAds getAds() {
            return ads;
        }

        public void setAds(MyAds ads) {
            this.ads = ads;
        }

        public String getInvite_url() {
            return invite_url;
        }

        public void setInvite_url(String invite_url) {
            this.invite_url = invite_url;
        }

        public int getNoyueliao() {
            return noyueliao;
        }

        public void setNoyueliao(int noyueliao) {
            this.noyueliao = noyueliao;
        }

        public int getNobar() {
            return nobar;
        }

        public void setNobar(int nobar) {
            this.nobar = nobar;
        }

        public String getMake_url() {
            return make_url;
        }

        public void setMake_url(String make_url) {
            this.make_url = make_url;
        }

        public String getBoy_make_url() {
            return boy_make_url;
        }

        public void setBoy_make_url(String boy_make_url) {
            this.boy_make_url = boy_make_url;
        }

        public int getCdlocation() {
            return cdlocation;
        }

        public void setCdlocation(int cdlocation) {
            this.cdlocation = cdlocation;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public int getFirst_pay() {
            return first_pay;
        }

        public void setFirst_pay(int first_pay) {
            this.first_pay = first_pay;
        }

        public Pay getPay() {
            return pay;
        }

        public void setPay(Pay pay) {
            this.pay = pay;
        }

        public int getNoimvideo() {
            return noimvideo;
        }

        public void setNoimvideo(int noimvideo) {
            this.noimvideo = noimvideo;
        }

        public int getXiaona() {
            return xiaona;
        }

        public void setXiaona(int xiaona) {
            this.xiaona = xiaona;
        }

        public int getIm_text_filter_limit() {
            return im_text_filter_limit;
        }

        public void setIm_text_filter_limit(int im_text_filter_limit) {
            this.im_text_filter_limit = im_text_filter_limit;
        }

        public int getIm_report() {
            return im_report;
        }

        public void setIm_report(int im_report) {
            this.im_report = im_report;
        }

        public List<LiveTab> getLive_tabs_new() {
            return live_tabs_new;
        }

        public void setLive_tabs_new(List<LiveTab> live_tabs_new) {
            this.live_tabs_new = live_tabs_new;
        }

        public String getImtoken() {
            return imtoken;
        }

        public void setImtoken(String imtoken) {
            this.imtoken = imtoken;
        }

        public int getIs_show_im_toast() {
            return is_show_im_toast;
        }

        public void setIs_show_im_toast(int is_show_im_toast) {
            this.is_show_im_toast = is_show_im_toast;
        }

        public int getIs_live_soft_device() {
            return is_live_soft_device;
        }

        public void setIs_live_soft_device(int is_live_soft_device) {
            this.is_live_soft_device = is_live_soft_device;
        }
    }

    /**
     * A Serializable entry for one big gift: its URL, local file path, file name, file length,
     * gift id and version. Identity for equals and hashCode comes from giftid plus version; the
     * download fields play no part.
     */
    public static class BigGift implements Serializable {
        private String url;
        private String downloadFilePath;//下载到本地的路径
        private String downloadFileName;//下载到本地的名字
        private int downloadFileLength;//下载文件的大小
        private String giftid;//礼物ID
        private int version;//版本

        public int getDownloadFileLength() {
            return downloadFileLength;
        }

        public void setDownloadFileLength(int downloadFileLength) {
            this.downloadFileLength = downloadFileLength;
        }

        public String getDownloadFileName() {
            return downloadFileName;
        }

        public void setDownloadFileName(String downloadFileName) {
            this.downloadFileName = downloadFileName;
        }

        public String getDownloadFilePath() {
            return downloadFilePath;
        }

        public void setDownloadFilePath(String downloadFilePath) {
            this.downloadFilePath = downloadFilePath;
        }

        @Override
        public int hashCode() {
            // Parses giftid as a decimal int, so a non-numeric id makes Integer.valueOf throw
            // NumberFormatException, and a null id counts as -1. Example: giftid "5" with version
            // 2 gives 5*123 + 2*12 = 639. A null id with version 2 gives -123 + 24 = -99. Large
            // ids wrap around in int arithmetic.
            return (getGiftid() == null ? -1 : Integer.valueOf(getGiftid()).intValue()) * 123 + version * 12;
        }

        @Override
        public boolean equals(Object obj) {
            // The same reference is always equal. That is the only way a gift with a null giftid
            // or with version 0 can equal anything, because the checks below reject both cases.
            if (this == obj) return true;

            if (!(obj instanceof BigGift)) {
                return false;
            }

            BigGift gift = (BigGift) obj;

            // The other gift must have a non-null id and a non-zero version, and then both version
            // and id must match. Example: ("7", 3) equals ("7", 3), but ("7", 0) never equals a
            // separate ("7", 0). Also, ("7", 3) and ("07", 3) differ because ids compare as
            // strings, even though hashCode parses both to 7.
            return (gift.getGiftid() != null && gift.getVersion() != 0) && (gift.getVersion() == this.getVersion()) && (gift.getGiftid().equals(this.getGiftid()));
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getGiftid() {
            return giftid;
        }

        /**
         * setGiftId and setGiftid both write the same giftid field, so either one gives the same
         * result.
         */
        public void setGiftId(String giftId) {
            this.giftid = giftId;
        }

        public void setGiftid(String giftid) {
            this.giftid = giftid;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * A Serializable tab entry holding a name, an id, a url and an int notice flag. Its only logic
     * is the boolean view of that flag below.
     */
    public static class LiveTab implements Serializable {
        private String name;
        private String id;
        private String url;
        private int is_show_notice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * True only when is_show_notice is exactly 1. Any other value gives false, for example 0,
         * 2 or the default 0 when the flag was never set.
         */
        public boolean isShowNotice() {
            return is_show_notice == 1;
        }

        public void setIs_show_notice(int is_show_notice) {
            this.is_show_notice = is_show_notice;
        }
    }

    /**
     * Wraps one int array under the field name andorid. The getter returns the stored array
     * itself, not a copy.
     */
    public static class Pay {
        private int[] andorid;

        public int[] getAndorid() {
            return andorid;
        }

        public void setAndorid(int[] andorid) {
            this.andorid = andorid;
        }
    }

    /**
     * Holds three strings, img, uri_type and uri_param, each null until set. No check ties the
     * type to the parameter.
     */
    public static class Adx {
        private String img;
        private String uri_type;
        private String uri_param;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUri_type() {
            return uri_type;
        }

        public void setUri_type(String uri_type) {
            this.uri_type = uri_type;
        }

        public String getUri_param() {
            return uri_param;
        }

        public void setUri_param(String uri_param) {
            this.uri_param = uri_param;
        }
    }
}
