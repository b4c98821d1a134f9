/*
 * Keeps one process-wide store of server-sent app configuration, wallet balances and session
 * state, reached through getInstance(). Its holder-class constructor reloads the last cached
 * init-sync JSON from preferences. updatePayConfig spreads a pay/config bean across many other
 * singletons and preferences, then hands JSON persistence to a single background thread that it
 * shares with applyPayBean, so those writes run one at a time in the order they were queued.
 * fetchInitData, often reached through startAsyncInit on its own thread, requests init-sync data,
 * caches its JSON for the next launch and pushes parts of it into UserLoginInfo. Lazy getters
 * return a new empty bean rather than null and keep it.
 */
package yx.glo.pala.component.common;

import config.AnalyticsUtils;

import android.net.Uri;
import android.text.TextUtils;

import app.jump.ChatBackgroundHelper;

import app.icache.ICacheHolder;

import com.common.other.menu.HomeMenuList;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.velnovo.brameren.model.GameUserInfo;
import com.mt.common.util.ReferrerUtil;
import com.mt.http.NetMonitor;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.HttpRestClient;
import com.mt.http.net.JSONHttpResponseHandler;
import com.mt.http.protocols.SetupConfig;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.tencent.mmkv.MMKV;

import agora.AgoraConfig;
import agora.PrefsHelper;

import app.thrift.fieldnames.ThriftFieldNames;

import beauty.cache.SenseBeautyCache;

import app.resources3.GameController;

import http.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.log.Logger2;

import game.luck.GameHandlerProvider;

import prefs.PrefsManager;

import app.thread.ThreadUtils;

import app.time.TimeUtils;

import app.urlconfig.DomainConfig;

import app.util.AppUtils;
import app.util.GsonUtil;
import app.util.PrefsUtils;

import yx.glo.pala.component.avchat.helper.MatchCountHelper;
import yx.glo.pala.component.home.dialog.LoginDayTracker;
import yx.glo.pala.component.msg.CallMsgLimiter;
import yx.glo.pala.component.msg.newmsg.manager.NewMsgManager;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.UserWalletInfo;
import yx.glo.pala.data.bean.guid.Guidbean;
import yx.glo.pala.data.bean.http.CfgResourceResponse;
import yx.glo.pala.data.bean.http.QuickCommentInfo;
import yx.glo.pala.data.bean.http.init0.InitSyncNewBean;
import yx.glo.pala.data.bean.http.init0.InitSyncNewResponse;
import yx.glo.pala.data.bean.http.init0.JumpBean;
import yx.glo.pala.data.bean.http.like.ToUserRoomInfoResponse;
import yx.glo.pala.data.bean.http.pay.PayProportionResponse;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager;

public class AppConfigManager {


    public static int configVersion = 0;
    /**
     * Last bean given to applyPayBean; getPayBean replaces null here with an empty bean.
     */
    PayProportionResponse.PayBean payBean;

    /**
     * A single worker thread, so tasks run one after another: the cache write queued by
     * applyPayBean finishes before the preference writes that updatePayConfig later queues through
     * persistConfig.
     */
    private static final ExecutorService persistExecutor = Executors.newSingleThreadExecutor(r -> new Thread(r, "config-persist"));

    /**
     * Stores the current wall-clock milliseconds under LAST_TIME_KEY in the MMKV handle, which
     * getKvStore fetches on first use.
     */
    public void saveLastTime() {
        MMKV mmkv = getKvStore();
        mmkv.putLong(ThriftFieldNames.LAST_TIME_KEY, System.currentTimeMillis());
    }

    /**
     * Creates the wallet on first use so a balance can be set before any wallet was loaded; only
     * the bean value changes, and unlike setCoinBalance the game user is not touched.
     */
    public void setBeanBalance(long bean) {
        if (walletInfo == null) {
            walletInfo = new UserWalletInfo();
        }
        walletInfo.setBean(bean);
    }

    /**
     * Writes the same coin value to the wallet and to gameUserInfo, then schedules a game-side
     * user update with that object, so both views of the balance match.
     */
    public void setCoinBalance(long gold) {
        if (walletInfo == null) {
            walletInfo = new UserWalletInfo();
        }
        walletInfo.setCoin(gold);
        gameUserInfo.setUser_coin(gold);
        GameController.getInstance().scheduleUserUpdate(gameUserInfo, false);
    }

    /**
     * Sets the wallet coin to walletCoin. The game coin takes gameCoin unless gameCoin is negative,
     * in which case it falls back to walletCoin. For example, updateCoins(500, -1) sets both to 500.
     */
    public void updateCoins(long walletCoin, long gameCoin) {
        if (walletInfo == null) {
            walletInfo = new UserWalletInfo();
        }
        walletInfo.setCoin(walletCoin);
        if (gameCoin >= 0) {
            gameUserInfo.setUser_coin(gameCoin);
        } else {
            gameUserInfo.setUser_coin(walletCoin);
        }
        GameController.getInstance().scheduleUserUpdate(gameUserInfo, false);
    }

    /**
     * Reports 0 while no wallet exists and does not create one, unlike the setters.
     */
    public long getCoinBalance() {
        if (walletInfo == null) {
            return 0;
        }
        return walletInfo.getCoin();
    }

    /**
     * Gold is a wallet field separate from coin; like setBeanBalance, this leaves gameUserInfo and
     * the game controller untouched.
     */
    public void setGoldBalance(long gold) {
        if (walletInfo == null) {
            walletInfo = new UserWalletInfo();
        }
        walletInfo.setGold(gold);
    }


    /**
     * Null until one of the balance setters first runs; getCoinBalance treats null as a zero
     * balance.
     */
    UserWalletInfo walletInfo;

    String cachedTag = null;
    /**
     * Created by loadInitSyncBean during construction, so applyPayBean can call it without a null
     * check; it receives every bean passed to applyPayBean.
     */
    PayConfigHolder payConfigHolder = null;
    /**
     * Created eagerly so setCoinBalance and updateCoins can write coins into it without a null
     * check; the same object is handed to the game controller on each update.
     */
    GameUserInfo gameUserInfo = new GameUserInfo();

    /**
     * MMKV handle filled by getKvStore or initManagers, whichever runs first.
     */
    private MMKV kvStore;

    Map<Integer, Guidbean> guideMap = null;

    /**
     * Order matters: applyPayBean runs first, so the getPayBean calls further down read this
     * bean's app_conf and not an older or empty one. A missing or empty main_tabs list passes null
     * to the menu parser. The bean must be non-null, because its getters are called right after
     * applyPayBean.
     */
    public void updatePayConfig(PayProportionResponse.PayBean bean) {
        applyPayBean(bean);
        if (bean.getMain_tabs() != null && bean.getMain_tabs().size() > 0) {
            HomeMenuList.Companion.getInstance().parseMenus(bean.getMain_tabs());
        } else {
            HomeMenuList.Companion.getInstance().parseMenus(null);
        }
        GameHandlerProvider.Companion.getInstance().getProvider().cacheGameConfig(bean.getLuck_cfg());
        LiveRoomManager.getInstance().setRoomCfg(bean.getRoom_cfg());
        if (bean.getGift_config() != null) {
            DomainConfig.giftConfig = bean.getGift_config();
        }
        NewMsgManager.Companion.getInstance().refresh();
        // Written only when present, so a bean without this key keeps the previously stored focus
        // tab.
        if (bean.getTabbar_active_key() != null) {
            UserLoginInfo.getInstance().getSpUtils().put("in_home_focus_tab_item", bean.getTabbar_active_key());
        }
        UserLoginInfo.getInstance().getUpdateLocationHelper().setIntervalSeconds(bean.getCdlocation());
        UserLoginInfo.getInstance().setNewrank_url(bean.getNewrank_url());
        UserLoginInfo.getInstance().setCancer_url(bean.getCancer_url());
        ChatBackgroundHelper.setCurrentBg(bean.getGlobal_bg());
        UserLoginInfo.getInstance().setFindTabs(bean.getCountry());
        UserLoginInfo.getInstance().setFindSelectTab(bean.getCountry_select_tab());
        UserLoginInfo.getInstance().setLang(bean.getLang());
        UserLoginInfo.getInstance().setHigh_quality_boys(bean.getHigh_quality_boys());
        SetupConfig config = new SetupConfig();
        // Reads app_conf from the bean applied above with no null check, so the bean is expected
        // to carry it.
        boolean isMonitorNet = getPayBean().getApp_conf().is_monitor_net;
        // Monitoring is switched on only when both the server flag and
        // AnalyticsUtils.isMonitorEnabled() are true.
        config.setIsMonitor(isMonitorNet && AnalyticsUtils.isMonitorEnabled());
        config.setMin_post_size(getPayBean().getApp_conf().min_post_size);
        config.setMonitor_url(DomainConfig.prefixStatUrl(DomainConfig.netMonitorPath));
        HttpRestClient.setSetupConfig(config);
        ThreadUtils.post(() -> SenseBeautyCache.Companion.getInstance().downloadSenseMe(bean.getFace_authentication()));
        if (bean.getLive_column_cfg() != null) {
            UserLoginInfo.getInstance().setVideoColumns(bean.getLive_column_cfg().getVideoroom_column());
            UserLoginInfo.getInstance().setVoiceColumns(bean.getLive_column_cfg().getVoiceroom_column());
        }
        UserLoginInfo.getInstance().setHome_girl_ad1(bean.getHome_girl_ad1());
        UserLoginInfo.getInstance().setHome_girl_ad2(bean.getHome_girl_ad2());
        // Quick-session status and permissions are applied only when the user's sex value is 2,
        // while the match count is applied for every user whenever show_match_cfg exists.
        if (bean.getShow_match_cfg() != null) {
            if (UserLoginInfo.getInstance().getSex() == 2) {
                UserLoginInfo.getInstance().setQuick_session_status(bean.getShow_match_cfg().getOpen_status());
                UserLoginInfo.getInstance().setQuick_session_permissions(bean.getShow_match_cfg().getShow_button());
            }
            MatchCountHelper.Companion.getInstance().setCountNext(bean.getShow_match_cfg().getCount_next());
        }
        UserLoginInfo.getInstance().setTp_video_id(bean.getTp_video_id());
        UserLoginInfo.getInstance().setUser_status(bean.getUser_status());
        UserLoginInfo.getInstance().setUser_source(bean.getUser_source());
        PrefsHelper prefs = UserLoginInfo.getInstance().getSpUtils();
        // Null or empty strings are stored as "", so readers of these keys get empty text rather
        // than a missing value.
        prefs.put("invite_url", TextUtils.isEmpty(bean.getInvite_url()) ? "" : bean.getInvite_url());
        prefs.put("invite_tips", TextUtils.isEmpty(bean.getInvite_tips()) ? "" : bean.getInvite_tips());
        prefs.put("make_url", TextUtils.isEmpty(bean.getMake_url()) ? "" : bean.getMake_url());
        prefs.put(" week_top1_url", TextUtils.isEmpty(bean.getWeek_top1_url()) ? "" : bean.getWeek_top1_url());
        prefs.put(" boy_make_url", TextUtils.isEmpty(bean.getBoy_make_url()) ? "" : bean.getBoy_make_url());
        prefs.put("cancel_url", TextUtils.isEmpty(bean.getCancer_url()) ? "" : bean.getCancer_url());
        prefs.put("ranking_switch", bean.getShow_rank_list());
        prefs.put("ranking_url", TextUtils.isEmpty(bean.getShow_rank_list_url()) ? "" : bean.getShow_rank_list_url());
        prefs.put("ranking_url_type", TextUtils.isEmpty(bean.getShow_rank_list_url_type()) ? "" : bean.getShow_rank_list_url_type());
        prefs.put("search_root", bean.getHideSearch());
        prefs.put("search_video", bean.getLive_plate_search());
        if (bean.getNotabs() != null) {
            // hidden tab ids are stored as a comma-separated list
            StringBuilder builder = new StringBuilder();
            // For notabs [3, 7] the stored string is "3,7,", with a comma after every id,
            // including the last.
            for (int notab : bean.getNotabs()) {
                builder.append(notab);
                builder.append(",");
            }
            prefs.put("in_home_hidden_tabs", builder.toString());
        } else {
            prefs.put("in_home_hidden_tabs", "");
        }
        // Stored in the default MMKV instance, not in the PrefsHelper used for the keys above.
        PrefsManager.getInstance().getDefaultMmkv().putInt("supei_tiome_out", bean.getSupei_time_out());
        // Queued last, after all in-memory updates, so it runs on persistExecutor behind the cache
        // write queued by applyPayBean.
        persistConfig(bean);
    }

    /**
     * Stores the bean, updates Agora settings from its rt section when present, hands it to
     * payConfigHolder and queues a cache write of the content-inspect setting. A null bean is
     * still stored and handed on; the queued task then throws inside its try and only logs.
     */
    public void applyPayBean(PayProportionResponse.PayBean payBean) {
        this.payBean = payBean;
        if (payBean != null && payBean.getRt() != null) {
            AgoraConfig.INSTANCE.updateFromSignConf(payBean.getRt());
        }
        payConfigHolder.setPayBean(payBean);
        // Any exception in this task, including a missing rt or a missing section beneath it, is
        // caught and logged. The engine is refreshed only when an AgoraManager instance already
        // exists.
        persistExecutor.execute(() -> {
            try {
                ICacheHolder.Companion.getCache().put("agora_inspect", payBean.getRt().getA().getContent_inspect());
                if (AgoraManager.hasInstance()) {
                    AgoraManager.getInstance().getEngine().refreshContentInspect();
                }
            } catch (Exception e) {
                Logger2.error("测试截图上报", "保存截图上报配置失败:" + e.getMessage());
            }
        });
    }

    /**
     * Serializes the ad, icon and banner lists to JSON in the user prefs off the calling thread.
     * Null or empty lists are stored as "" so old values are cleared, but home_menu is overwritten
     * only when main_tabs is non-empty, so a bean without tabs keeps the last saved menu.
     */
    private void persistConfig(PayProportionResponse.PayBean input) {
        persistExecutor.execute(() -> {
            try {
                PrefsHelper prefs = UserLoginInfo.getInstance().getSpUtils();
                prefs.put("my_ad", input.getAds() == null ? "" : GsonUtil.toJsonDefault(input.getAds()));
                prefs.put("my_icon", input.getMyicon() == null ? "" : GsonUtil.toJsonDefault(input.getMyicon()));
                prefs.put("my_new_icon", input.getNew_myicon() == null ? "" : GsonUtil.toJsonDefault(input.getNew_myicon()));
                prefs.put("my_banners", (input.getBanners() == null || input.getBanners().size() <= 0) ? "" : GsonUtil.toJsonDefault(input.getBanners()));
                if (input.getMain_tabs() != null && input.getMain_tabs().size() > 0) {
                    prefs.put("home_menu", GsonUtil.toJsonDefault(input.getMain_tabs()));
                }
                // Sits inside the same try as the writes above, so a failure in any earlier write
                // skips starting the network monitor.
                NetMonitor.start(LoveClubApplication.getApplication(), AppUtils.getCommonParams());
            } catch (Exception e) {
                Logger2.error(ThriftFieldNames.LOG_TAG, "持久化配置失败:" + e.getMessage());
            }
        });
    }

    /**
     * Null until setAvChatConfig runs; getAvChatVideoConfig replaces null with an empty config.
     */
    private PayProportionResponse.AVChatVideoConfig avChatVideoConfig;

    public void setAvChatConfig(PayProportionResponse.AVChatVideoConfig config) {
        this.avChatVideoConfig = config;
    }

    /**
     * In-memory flags that last only as long as the process. markKey stores "1", and isMarked is
     * true for any key holding a non-empty value.
     */
    private Map<String, String> flagMap = new HashMap<>();

    public void markKey(String key) {
        flagMap.put(key, "1");
    }
    public boolean isMarked(String key) {
        return !TextUtils.isEmpty(flagMap.get(key));
    }

    private ToUserRoomInfoResponse.ToUserRoom currentRoom;

    /**
     * Accepts the room only when its uid equals the logged-in user's uid. A null room, missing
     * user info or another user's room leaves the previous room in place.
     */
    public void setCurrentRoom(ToUserRoomInfoResponse.ToUserRoom room) {
        if (room == null) return;
        UserLoginInfo userInfo = UserLoginInfo.getInstance();
        if (userInfo == null) return;
        int currentUserId = userInfo.getUid();
        if (room.getUid() != currentUserId) {
            return;
        }
        this.currentRoom = room;
    }

    /**
     * Has an effect only after setCurrentRoom accepted a room, and writes the status into that
     * same room object.
     */
    public void setRealPersonComplete(int status) {
        if (currentRoom == null) return;
        currentRoom.setRealpersoncomplete(status);
    }


    private CfgResourceResponse.SyncInitMatchCongifBean syncInitMatchConfig;

    public void setSyncInitMatchConfig(CfgResourceResponse.SyncInitMatchCongifBean bean) {
        this.syncInitMatchConfig = bean;
    }

    /**
     * Creates an empty config when none is set and keeps it, so later calls return the same object
     * until setSyncInitMatchConfig replaces it.
     */
    public CfgResourceResponse.SyncInitMatchCongifBean getSyncInitMatchConfig() {
        if (syncInitMatchConfig == null) {
            syncInitMatchConfig = new CfgResourceResponse.SyncInitMatchCongifBean();
        }
        return syncInitMatchConfig;
    }


    /**
     * The list object itself never changes; setQuickComments refills it, so a list reference taken
     * from getQuickComments sees later updates.
     */
    private List<QuickCommentInfo> quickComments = new ArrayList<>();

    /**
     * Copies the entries into the held list rather than keeping the argument. A null argument
     * throws from addAll after the list was already cleared, leaving it empty.
     */
    public void setQuickComments(List<QuickCommentInfo> comments) {
        quickComments.clear();
        quickComments.addAll(comments);
    }

    public String getStringValue(String key) {
        return null;
    }

    /**
     * Set from the cached JSON at construction and replaced by each successful fetchInitData
     * response.
     */
    InitSyncNewBean initSyncBean;


    /**
     * Creates payConfigHolder before anything else, so the holder exists even when no cache is
     * stored or parsing fails. Parse exceptions and Errors are printed and swallowed, which leaves
     * initSyncBean null until a fetch succeeds.
     */
    private void loadInitSyncBean() {
        try {
            payConfigHolder = new PayConfigHolder();
            String jsonData = PrefsUtils.getString3(LoveClubApplication.getApplication(), ThriftFieldNames.INIT_SYNC_KEY, "");
            if (TextUtils.isEmpty(jsonData)) {
                return;
            }

            Gson gson = new Gson();
            InitSyncNewBean bean = gson.fromJson(jsonData, InitSyncNewBean.class);
            if (bean != null) {
                this.initSyncBean = bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    /**
     * Replaces null with an empty bean and keeps it. isBlockedMission reads the field directly, so
     * it is not affected by this fallback.
     */
    public InitSyncNewBean getInitSyncBean() {
        if (initSyncBean == null) {
            initSyncBean = new InitSyncNewBean();
        }
        return initSyncBean;
    }


    Map<String, RecentContact> recentContacts = new HashMap<>();

    public void clearRecentContacts() {
        recentContacts.clear();
    }

    /**
     * Reads a boolean preference that defaults to false; saveFlag only ever writes true.
     */
    public static boolean isFlagSet(String flagName) {
        return PrefsUtils.getBoolean(LoveClubApplication.getApplication(), flagName, false);
    }

    public static void saveFlag(String flag) {
        PrefsUtils.putBoolean(LoveClubApplication.getApplication(), flag, true);
    }

    /**
     * Passes the last saved check time and a window of 86400000 ms (24 hours) to
     * TimeUtils.isWithin and returns its answer unchanged; a time that was never saved reads as 0.
     */
    public static boolean isDailyCheckDue() {
        long lastSaved = PrefsUtils.getLong(LoveClubApplication.getApplication(), ThriftFieldNames.LAST_CHECK_TIME_KEY, 0L);
        boolean isDue = TimeUtils.isWithin(lastSaved, 86400000L);
        return isDue;
    }

    /**
     * Writes the current time under the key that isDailyCheckDue reads.
     */
    public static void saveLastCheckTime() {
        PrefsUtils.putLong(LoveClubApplication.getApplication(), ThriftFieldNames.LAST_CHECK_TIME_KEY, System.currentTimeMillis());
    }

    /**
     * Case-insensitive match of s against block_mission_view from the init-sync data; for example
     * "Task" matches an entry "task". It returns false with no data or an empty list, and s must
     * be non-null when the list has entries, since equalsIgnoreCase is called on it.
     */
    public boolean isBlockedMission(String s) {
        InitSyncNewBean init = this.initSyncBean;
        if (init != null && init.getBlock_mission_view() != null && this.initSyncBean.getBlock_mission_view().size() > 0) {

            for (String item : this.initSyncBean.getBlock_mission_view()) {
                if (s.equalsIgnoreCase(item)) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Each call starts a new thread named AppDataAsyncInit, so repeated calls send repeated
     * requests.
     */
    public void startAsyncInit() {
        new Thread(() -> runInitSync(), "AppDataAsyncInit").start();
    }

    /**
     * Any Throwable thrown while building or sending the request is swallowed, so a failure here
     * is silent.
     */
    private void runInitSync() {
        try {
            fetchInitData();
        } catch (Throwable t) {
        }
    }


    /**
     * Adds the two referrer values, URI-encoded, to the common params and sends a GET to the
     * init-sync path. The "" + prefix turns a null referrer into the text "null" rather than
     * failing.
     */
    public void fetchInitData() {
        HashMap params = AppUtils.getCommonParams();
        params.put("gp_reffer", Uri.encode("" + ReferrerUtil.getInstallReferrer(LoveClubApplication.getApplication())));
        params.put("appflyer_reffer", Uri.encode("" + ReferrerUtil.getAppflyerReferrer(LoveClubApplication.getApplication())));

        RequestParams requestParams = new RequestParams(params);

        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.initSyncPath), requestParams,
                new JSONHttpResponseHandler<InitSyncNewResponse>(InitSyncNewResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        // Only result code 1 is handled; any other code, and onFailure, leave
                        // every field and preference unchanged.
                        if (response.getResult() == 1) {
                            InitSyncNewResponse innerResponse = (InitSyncNewResponse) response;
                            if (innerResponse.getData() == null) return;
                            // The data is saved as JSON before its fields are applied, so the next
                            // construction's loadInitSyncBean reads this response.
                            PrefsUtils.putString(LoveClubApplication.getApplication(), ThriftFieldNames.INIT_SYNC_KEY, new Gson().toJson(innerResponse.getData()));
                            initSyncBean = innerResponse.getData();
                            UserLoginInfo.getInstance().setUser_level(initSyncBean.getUser_level());
                            UserLoginInfo.getInstance().setMatch_coupon_txt(initSyncBean.getMatch_coupon_txt());
                            UserLoginInfo.getInstance().setEmulator(initSyncBean.is_emulator());
                            UserLoginInfo.getInstance().setPreload_webview_url_new(innerResponse.getData().getPreload_webview_url_new());
                            if (initSyncBean.getRemove_msg() != null) {
                                // Both values are unboxed with intValue, so remove_msg must carry
                                // both when it is present; they are stored as long.
                                UserLoginInfo.getInstance().getSpUtils().put("msg_stranger_time", (long) initSyncBean.getRemove_msg().getStranger_msg().intValue());
                                UserLoginInfo.getInstance().getSpUtils().put("msg_cupid_time", (long) initSyncBean.getRemove_msg().getCupid_msg().intValue());
                            }
                            // Set to "0" on every successful response, whatever the data contains.
                            UserLoginInfo.getInstance().getSpUtils().put("setting_is_show_qrcode", "0");
                            UserLoginInfo.getInstance().setMsg_allowlist(initSyncBean.getMsg_allowlist());
                            UserLoginInfo.getInstance().setPopularityJump(initSyncBean.getScore_center_uri_type());
                            UserLoginInfo.getInstance().setIsNobleHidden(initSyncBean.is_noble_hidden());
                            if (initSyncBean.getHidden_effect_guide_route() != null) {
                                // The route is copied into a new JumpBean built from its uri type
                                // and uri param.
                                UserLoginInfo.getInstance().setHiddenEffectGuideRoute(new JumpBean(initSyncBean.getHidden_effect_guide_route().getUri_type(),initSyncBean.getHidden_effect_guide_route().getUri_param()));
                            }
                            UserLoginInfo.getInstance().setLucky_data_info(initSyncBean.getLucky_data_info());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
    }


    //私有化 Singleton 构造器
    private AppConfigManager() {
        // Must run here because it also creates payConfigHolder, which applyPayBean calls without
        // a check.
        loadInitSyncBean();
    }

    //主类获取 Singleton 实例的唯一接口
    public static AppConfigManager getInstance() {
        return AppConfigManager.InstanceHolder.getSingleton();
    }
    //用来持有 Singleton 实例的 Holder 类
    private static class InstanceHolder {
        //真正的 Singleton 实例
        private final static AppConfigManager instance = new AppConfigManager();

        //返回 Singleton 实例
        static AppConfigManager getSingleton() {
            return instance;
        }
    }

    /**
     * initManagers fills the same field, so whichever of the two runs first fetches the handle
     * from PrefsManager.
     */
    public MMKV getKvStore() {
        if (kvStore == null) {
            kvStore = PrefsManager.getInstance().getMmkv();
        }
        return kvStore;
    }

    /**
     * Ensures the MMKV handle exists, then loads the saved state of the call-message limiter and
     * then the login-day tracker.
     */
    public void initManagers() {
        if (kvStore == null) {
            kvStore = PrefsManager.getInstance().getMmkv();
        }
        CallMsgLimiter.getInstance().loadState();
        LoginDayTracker.getInstance().load();
    }



    /**
     * Replaces null with an empty bean and keeps it; a later applyPayBean call still overwrites
     * it.
     */
    public PayProportionResponse.PayBean getPayBean() {
        if (payBean == null) {
            payBean = new PayProportionResponse.PayBean();
        }
        return payBean;
    }


    public PayProportionResponse.AVChatVideoConfig getAvChatVideoConfig() {
        if (avChatVideoConfig == null) {
            avChatVideoConfig = new PayProportionResponse.AVChatVideoConfig();

        }
        return avChatVideoConfig;
    }

    public List<QuickCommentInfo> getQuickComments() {
        return quickComments;
    }

    /**
     * Both this and isRealPersonVerified return false until setCurrentRoom has accepted a room.
     */
    public boolean isCurrentRoomFemale() {
        if (currentRoom == null) return false;
        return currentRoom.getSex() == AppConstants.Sex.FEMALE.getValue();
    }

    public boolean isRealPersonVerified() {
        if (currentRoom == null) return false;
        return currentRoom.getRealpersoncomplete() == AppConstants.RealPersonVerify.YES.getValue();
    }

    /**
     * Prefixing the key keeps shown-flags in the same boolean store as saveFlag apart from plain
     * flag names; saveShownFlag("42") and isShownFlag("42") use the same key.
     */
    public static void saveShownFlag(String key) {
        saveFlag(ThriftFieldNames.SHOWN_FLAG_PREFIX + key);
    }

    public static boolean isShownFlag(String uid) {
        return isFlagSet(ThriftFieldNames.SHOWN_FLAG_PREFIX + uid);
    }

    /** Whether chat messages are free now, as last stored from the server's config (not by default). */
    public boolean isMessageFree() {
        return getKvStore().getBoolean("message_free", false);
    }

    /** Whether chat messages are charged, as last stored from the server's config (by default they are). */
    public boolean isMessageChargeEnabled() {
        return getKvStore().getBoolean("message_charge_enabled", true);
    }
}
