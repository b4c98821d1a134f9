/*
 * Holds one process-wide game state: the user's balance, the current round's bout and bet totals,
 * and a registry of weakly held listeners. Server round messages enter through handleRoundUpdate
 * and handleRoundSync, and placed bets enter through applyBet. Each of these updates the two
 * PlayInfo objects and serverTotals or localTotals, then notifies listeners. User info changes go
 * through scheduleUserUpdate, which delivers them on the main thread after a delay and then
 * recomputes rate. initialize must run before showToast, and release drops the context, session
 * and listeners.
 */
package app.resources3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import app.dalrelor.AppUtil;

import event2.EventListener;
import event2.GameInfoListener;

import com.velnovo.brameren.model.BetInfo;
import com.velnovo.brameren.model.GameCouponsInfo;
import com.velnovo.brameren.model.GamePlayersInfo;
import com.velnovo.brameren.model.GameRoundInfo;
import com.velnovo.brameren.model.GameUserInfo;
import com.velnovo.brameren.model.IGameInfo;
import com.velnovo.brameren.model.PlayInfo;

import config.GameConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import game.dialog.BrameRenFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as an EventListener by passing each event and message on to the account listener that
 * initialize takes from the session.
 */
public class GameController implements EventListener {

    private boolean enabled;
    /**
     * Held weakly so the singleton does not keep an Activity or other Context alive.
     */
    WeakReference<Context> contextRef;
    private GameConfig config;
    private GameCouponsInfo coupons;

    GameDataService<PlayInfo<GameRoundInfo>> session;
    GameUserInfo userInfo;

    IGameInfo gameInfo;

    /**
     * Keyed by holerActionContext(), so adding a listener whose key is already present replaces
     * the earlier one. Entries whose referent was collected stay in the map and are skipped when
     * notifying.
     */
    Map<String, WeakReference<GameInfoListener>> listeners = new HashMap<>();

    /**
     * myPlayInfo takes round beans from handleRoundUpdate and globalPlayInfo from handleRoundSync.
     * Both get the user info from scheduleUserUpdate and the totals from notifyPlayersChange.
     */
    public PlayInfo<GameRoundInfo> myPlayInfo = new PlayInfo<>();
    PlayInfo<GameRoundInfo> globalPlayInfo = new PlayInfo<>();

    int[] chipSizes = new int[]{530, 530, 530, 800};

    /**
     * Once updateRate has run, rate stays within minRate..maxRate, and lastUpdateTime records when
     * it last changed.
     */
    long lastUpdateTime = 0;
    final double minRate = 1;
    final double maxRate = 5;
    double rate = 1;
    double[] multipliers = new double[]{0.013333333, 0.066666667, 0.12, 0.173333333, 0.253333333, 0.786666667, 1.32,
            1.853333333, 2.653333333, 7.973333333, 13.29333333, 18.61333333, 26.32, 79, 132, 185, 265, 795, 1326, 1856, 2656};
    /**
     * levelCounts and binomialWeights hold 28 entries each, so getLevelCount accepts indices 0 to
     * 27 only.
     */
    int[] levelCounts = new int[]{13, 12, 11, 10, 10, 10, 10, 10, 9, 9, 8, 8, 8, 8, 8, 8, 8, 8, 9, 9, 10, 10, 10, 10, 10, 11, 12, 13};
    int[] binomialWeights = new int[]{1, 3, 6, 10, 15, 21, 28, 36, 45, 55, 63, 69, 73, 75, 75, 73, 69, 63, 55, 45, 36, 28, 21, 15, 10, 6, 3, 1};

    ArrayMap<Integer, Integer> valueMap = new ArrayMap<>();
    Handler handler = new Handler(Looper.getMainLooper());

    EventListener listener;
    /**
     * One shared holder that each scheduleUserUpdate call overwrites. The delayed task reads
     * whatever it holds at the moment it runs.
     */
    UserUpdate userUpdate = new UserUpdate();
    /**
     * Runs on the main looper. Every scheduleUserUpdate posts this same Runnable, and removing its
     * callbacks at the end drops copies still queued. As a result, a burst of updates within 500
     * ms is delivered once, with the latest values.
     */
    Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            if (userUpdate == null) return;
            boolean refresh = userUpdate.refresh;
            GameUserInfo info = userUpdate.userInfo;
            // userInfo, which getMaxBet reads, is set only here, so it stays null until the first
            // delayed update runs.
            userInfo = info;
            for (WeakReference<GameInfoListener> value : listeners.values()) {
                if (value != null && value.get() != null) {
                    value.get().onUserInfoChange(info, refresh);
                }
            }
            // A refresh update forces the rate recomputation; otherwise updateRate may skip it.
            updateRate(refresh);
            getHandler().removeCallbacks(this);
        }
    };

    /**
     * serverTotals carries the bout plus the bet coins and count taken from the server and from
     * bets. localTotals is raised step by step for stale rounds and zeroed by resetLocalTotals.
     */
    public GamePlayersInfo serverTotals = new GamePlayersInfo();
    GamePlayersInfo localTotals = new GamePlayersInfo();

    class UserUpdate {
        boolean refresh;
        GameUserInfo userInfo;
    }

    /**
     * Initialization-on-demand holder: the JVM creates the instance once, on first use of
     * getInstance, without explicit locking.
     */
    private static class InstanceHolder {
        private static final GameController instance = new GameController();

        static GameController getInstance() {
            return instance;
        }
    }

    public static GameController getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * context may be null. session may also be null, in which case events are not forwarded and
     * showDialog does nothing. The last call forces a rate update after the 500 ms delay.
     */
    public void initialize(@Nullable Context context, @NonNull IGameInfo gameInfo, @Nullable GameDataService<PlayInfo<GameRoundInfo>> session) {
        contextRef = new WeakReference<>(context);
        this.listener = session != null ? session.getAccount() : null;
        this.gameInfo = gameInfo;
        this.session = session;
        myPlayInfo.setUserInfo(gameInfo.getUserInfo());
        globalPlayInfo.setUserInfo(gameInfo.getUserInfo());
        scheduleUserUpdate(gameInfo.getUserInfo(), true);
    }

    public void showDialog(@NotNull FragmentActivity activity) {
        if (session == null) return;

        BrameRenFragment fragment = new BrameRenFragment();
        fragment.show(activity.getSupportFragmentManager(), "sssssss");
    }

    @SuppressLint("ShowToast")
    public void showToast(@StringRes int selector) {
        // contextRef is null until initialize runs, so calling this earlier throws a
        // NullPointerException.
        Context context = getContextRef().get();
        Toast.makeText(context, selector, Toast.LENGTH_LONG).show();
    }

    public WeakReference<Context> getContextRef() {
        return contextRef;
    }

    public GameConfig getConfig() {
        return config;
    }

    public IGameInfo getGameInfo() {
        return gameInfo;
    }

    public GameCouponsInfo getCoupons() {
        return coupons;
    }

    public GameDataService<PlayInfo<GameRoundInfo>> getSession() {
        return session;
    }

    /**
     * handler is set at construction, so this only recreates it if the field was cleared.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Returns the array itself, so changes made by callers alter the values the controller holds.
     */
    public double[] getMultipliers() {
        return multipliers;
    }

    public PlayInfo<GameRoundInfo> getGlobalPlayInfo() {
        return globalPlayInfo;
    }

    /**
     * Returns an int in [0, min) for positive min; e.g. randomInt(1000) gives 0..999, and
     * randomInt(1) always gives 0.
     */
    public int randomInt(int min) {
        return (int) (Math.random() * min);
    }

    /**
     * Caps the bet at the smaller of the user's coins and the game's top bet limit. With a 5000
     * limit, 3000 coins gives 3000 and 8000 coins gives 5000. The result is 0 until updateTask has
     * set userInfo.
     */
    public long getMaxBet() {
        return userInfo == null ? 0 : (
                userInfo.getUser_coin() < gameInfo.getTop_bet_limit() ? userInfo.getUser_coin() : (long) (float) gameInfo.getTop_bet_limit()
        );
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Removal is by key, so it drops whichever listener is registered under the same
     * holerActionContext().
     */
    public void removeListener(GameInfoListener listener) {
        listeners.remove(listener.holerActionContext());
    }

    /**
     * Moves the LuckyBetManager round's bout forward only, never back.
     */
    void syncBout(long bout) {
        if (bout > LuckyBetManager.Companion.getInstance().getRoundInfo().getBout()) {
            LuckyBetManager.Companion.getInstance().getRoundInfo().setBout(bout);
        }
    }

    /**
     * A null reply is ignored. The user update is scheduled with refresh, so the rate is
     * recomputed after the delay.
     */
    public void applyBet(BetInfo betInfo) {
        if (betInfo == null) return;

        myPlayInfo.getUserInfo().setUser_coin(betInfo.getCoin());
        globalPlayInfo.getUserInfo().setUser_coin(betInfo.getCoin());
        scheduleUserUpdate(myPlayInfo.getUserInfo(), true);

        // Coupons are updated only once setCoupons has supplied them.
        if (GameController.getInstance().getCoupons() != null) {
            GameController.getInstance().getCoupons().setCoupons(betInfo.getGame_ticket_balance());
        }

        // The bet is added to the server totals only while the local totals have caught up with
        // them. The reply's coin is the balance left, so the stake is the one the bet was
        // submitted with.
        if (localTotals.getAll_bet_coins() >= serverTotals.getAll_bet_coins() || serverTotals.getAll_bet_count() <= localTotals.getAll_bet_count()) {
            serverTotals.setAll_bet_coins(serverTotals.getAll_bet_coins() + LuckyBetManager.Companion.getInstance().getRoundInfo().getBet_coins());
            serverTotals.setAll_bet_count(serverTotals.getAll_bet_count() + 1);
        }


        // Listeners hear onBet only after the balance, coupons and totals have changed.
        for (WeakReference<GameInfoListener> value : listeners.values()) {
            if (value != null && value.get() != null) {
                value.get().onBet(betInfo);
            }
        }
    }

    /**
     * Rounds older than serverTotals' bout only nudge localTotals. A current or newer round is
     * taken only when its bet count and coins both exceed localTotals; any other round is ignored.
     */
    public void handleRoundUpdate(@NonNull GameRoundInfo roundInfo) {
        long bout = roundInfo.getBout();
        // 旧局次的数据：在本地统计上随机递增后通知
        if (bout < serverTotals.getBout()) {
            if (roundInfo.getAll_bet_coins() > localTotals.getAll_bet_coins()) {
                int steps = roundInfo.getAll_bet_coins() - localTotals.getAll_bet_coins();
                // The added coins are drawn from [start, steps). A gap of 300 gives 500..999
                // (steps raised to 1000), a gap of 3000 gives 500..2999, and a gap of 9000 gives
                // 2000..5999 (steps capped at 6000).
                int start = 500;
                if (steps > 6000) {
                    start = 2000;
                    steps = 6000;
                }
                if (steps <= 1000) {
                    steps = 1000;
                }

                localTotals.setAll_bet_coins(localTotals.getAll_bet_coins() + randomInt(steps - start) + start);

                if (roundInfo.getAll_bet_count() > localTotals.getAll_bet_count()) {
                    int preCount = roundInfo.getAll_bet_count();
                    int nowCount = localTotals.getAll_bet_count();
                    // The count rises by exactly one here, since randomInt(1) yields 0, while
                    // serverTotals keep their values.
                    localTotals.setAll_bet_count(localTotals.getAll_bet_count() + 1 + randomInt(1));
                } else {
                    // When the round's count has not passed the local count, serverTotals are set
                    // from the raised local figures.
                    localTotals.setAll_bet_count(localTotals.getAll_bet_count() + 1);
                    serverTotals.setAll_bet_coins(localTotals.getAll_bet_coins());
                    serverTotals.setAll_bet_count(localTotals.getAll_bet_count());
                }
            } else {
                // The round has not passed the local coins, so serverTotals simply take the local
                // figures.
                serverTotals.setAll_bet_coins(localTotals.getAll_bet_coins());
                serverTotals.setAll_bet_count(localTotals.getAll_bet_count());
            }
            // Stale rounds report the local figures as a players change and return without any
            // onPlayInfoChange.
            notifyPlayersChange(localTotals);
            return;
        }

        if (roundInfo.getAll_bet_count() > localTotals.getAll_bet_count() && roundInfo.getAll_bet_coins() > localTotals.getAll_bet_coins()) {
            if (roundInfo.getAll_bet_coins() < localTotals.getAll_bet_coins()) {
                roundInfo.setAll_bet_coins(localTotals.getAll_bet_coins());
            }
            // The accepted bout is written to the round, LuckyBetManager, both play ids and
            // serverTotals, so later rounds with older bouts take the stale path.
            roundInfo.setBout(bout);
            LuckyBetManager.Companion.getInstance().getRoundInfo().setBout(bout);
            myPlayInfo.setPlayId(bout);
            globalPlayInfo.setPlayId(bout);
            myPlayInfo.setRoundBean(roundInfo);
            serverTotals.setBout(bout);

            // serverTotals take the round's figures only for a socket-synced round with status 0.
            // Otherwise a debug line is logged, though onPlayInfoChange below still fires.
            if (this.myPlayInfo.getRoundBean() != null && this.myPlayInfo.getRoundBean().isIs_socket_sync() && roundInfo.getStatus() == 0) {
                this.serverTotals.setAll_bet_coins(this.myPlayInfo.getRoundBean().getAll_bet_coins());
                this.serverTotals.setAll_bet_count(this.myPlayInfo.getRoundBean().getAll_bet_count());
                notifyPlayersChange(this.serverTotals);
            } else {
                Log.d("onPlayInfoChange", "failed:" + System.currentTimeMillis());
            }
            for (WeakReference<GameInfoListener> value : listeners.values()) {
                if (value != null && value.get() != null) {
                    value.get().onPlayInfoChange(myPlayInfo);
                }
            }
        }
    }

    /**
     * Puts the synced round into globalPlayInfo, sets both play ids, and reconciles serverTotals
     * by bout before notifying with globalPlayInfo.
     */
    public void handleRoundSync(@NonNull @NotNull GameRoundInfo roundInfo) {
        globalPlayInfo.setRoundBean(roundInfo);
        globalPlayInfo.setPlayId(roundInfo.getBout());
        myPlayInfo.setPlayId(roundInfo.getBout());
        // For the same bout, each figure ends as the larger of serverTotals and the round, on both
        // sides. For example, server 7000/5 and round 6000/8 both become 7000/8. No players change
        // is sent in this case.
        if (serverTotals.getBout() == roundInfo.getBout()) {
            if (serverTotals.getAll_bet_coins() <= roundInfo.getAll_bet_coins()) {
                serverTotals.setAll_bet_coins(roundInfo.getAll_bet_coins());
            }
            if (serverTotals.getAll_bet_count() <= roundInfo.getAll_bet_count()) {
                serverTotals.setAll_bet_count(roundInfo.getAll_bet_count());
            }
            if (serverTotals.getAll_bet_coins() > roundInfo.getAll_bet_coins()) {
                roundInfo.setAll_bet_coins(serverTotals.getAll_bet_coins());
            }
            if (serverTotals.getAll_bet_count() > roundInfo.getAll_bet_count()) {
                roundInfo.setAll_bet_count(serverTotals.getAll_bet_count());
            }
        } else if (serverTotals.getBout() < roundInfo.getBout()) {
            serverTotals.setBout(roundInfo.getBout());
            serverTotals.setAll_bet_count(roundInfo.getAll_bet_count());
            serverTotals.setAll_bet_coins(roundInfo.getAll_bet_coins());
            notifyPlayersChange(serverTotals);
        }

        syncBout(roundInfo.getBout());

        for (WeakReference<GameInfoListener> value : listeners.values()) {
            if (value != null && value.get() != null) {
                value.get().onPlayInfoChange(globalPlayInfo);
            }
        }
    }

    /**
     * Copies coins into total cost and count into total users on both PlayInfo objects before
     * notifying, so listeners reading them see the new figures.
     */
    public void notifyPlayersChange(@NonNull GamePlayersInfo playersInfo) {
        globalPlayInfo.setTotal_cost(playersInfo.getAll_bet_coins());
        globalPlayInfo.setTotal_user(playersInfo.getAll_bet_count());
        myPlayInfo.setTotal_cost(playersInfo.getAll_bet_coins());
        myPlayInfo.setTotal_user(playersInfo.getAll_bet_count());
        for (WeakReference<GameInfoListener> value : listeners.values()) {
            if (value != null && value.get() != null) {
                value.get().onPlayersChange(playersInfo);
            }
        }
    }


    /**
     * Both PlayInfo objects take the info at once, but listeners and userInfo get it only when
     * updateTask runs 500 ms later on the main thread.
     */
    public void scheduleUserUpdate(@NotNull GameUserInfo info, boolean refresh) {
        globalPlayInfo.setUserInfo(info);
        myPlayInfo.setUserInfo(info);
        if (userUpdate == null) {
            userUpdate = new UserUpdate();
        }
        userUpdate.refresh = refresh;
        userUpdate.userInfo = info;
        getHandler().postDelayed(updateTask, 500);
    }

    // 按金币数计算倍率并限制在 minRate 与 maxRate 之间；非强制更新时需 lastUpdateTime 已过期
    public synchronized void updateRate(boolean enable) {
        if (!enable && !AppUtil.isExpired(lastUpdateTime, 30000)) {
            return;
        }

        // Coins are divided by 1000 before the conversion to double, so only whole thousands
        // count. Example: 52,500 coins gives 52, and 52/26 = 2.0, so rate is 2. 10,000 gives 10/26
        // ≈ 0.38, raised to 1. 200,000 gives ≈ 7.69, capped at 5.
        double level = (double) (myPlayInfo.getUserInfo().getUser_coin() / 1000);
        // Zero or negative coins leave rate and lastUpdateTime unchanged.
        if (myPlayInfo.getUserInfo().getUser_coin() <= 0) return;

        double current = level / 26d;
        rate = current;

        if (rate <= minRate) rate = minRate;
        else if (rate >= maxRate) rate = maxRate;

        // Recording the time here starts the period in which non-forced calls are skipped.
        lastUpdateTime = System.currentTimeMillis();
    }

    public int getLevelCount(int index) {
        return levelCounts[index];
    }

    public void setConfig(GameConfig config) {
        this.config = config;
    }

    /**
     * Null is ignored; a listener whose key already exists replaces the stored one.
     */
    public void addListener(GameInfoListener listener) {
        if (listener == null) return;
        this.listeners.put(listener.holerActionContext(), new WeakReference<>(listener));
    }

    /**
     * Zeroes localTotals, so the next stale round is measured from 0.
     */
    public void resetLocalTotals() {
        this.localTotals.setAll_bet_count(0);
        this.localTotals.setAll_bet_coins(0);
    }

    /**
     * Clears the weak context and drops the forwarding listener, the session and all registered
     * listeners. The round state and PlayInfo objects are kept, and initialize can set the
     * context, session and listener again.
     */
    public void release() {
        if (contextRef != null)
            contextRef.clear();
        if (listener != null)
            listener = null;
        if (session != null)
            session = null;
        if (listeners != null)
            listeners.clear();
    }

    /**
     * Forwarded only while a session supplied a listener in initialize and release has not run
     * since.
     */
    @Override
    public void onEvent(String className, String eventName, String jsonData) {
        if (this.listener != null) this.listener.onEvent(className, eventName, jsonData);
    }

    @Override
    public void onMessage(String data) {
        if (this.listener != null) this.listener.onMessage(data);
    }


    public void setCoupons(GameCouponsInfo coupons) {
        this.coupons = coupons;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
