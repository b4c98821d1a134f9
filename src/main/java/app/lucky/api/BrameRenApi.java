/*
 * Static helpers that send GET requests to the number game's endpoints through ApiClient.get2.
 * Each call starts from AppUtils.getCommonParams(), adds its own keys, and parses the reply with a
 * JSONHttpResponseHandler for the expected response class, then casts the reply to that class. Bet
 * and round-status results go into the GameController singleton through applyBet and
 * handleRoundSync. The other calls report through Kotlin callbacks, where null means failure.
 * retryCount and mainHandler are static state shared by every pollGameStatus chain.
 */
package app.lucky.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.velnovo.brameren.model.BetInfo;
import com.velnovo.brameren.model.GameRoundInfo;
import com.velnovo.brameren.model.History;
import com.velnovo.brameren.model.HistoryDetail;
import com.velnovo.brameren.model.PlayInfo;
import com.velnovo.brameren.model.RankInfo;
import com.velnovo.brameren.model.Statistics;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import app.resources3.GameController;
import app.urlconfig.DomainConfig;
import app.jump.JumpHelper;
import app.util.AppUtils;
import app.util.Logger2;
import http.ApiClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import yx.glo.pala.common.game.bean.GameBetResponse;
import yx.glo.pala.common.game.bean.GameHistoryDetailResponse;
import yx.glo.pala.common.game.bean.GameHistoryResponse;
import yx.glo.pala.common.game.bean.GameRankResponse;
import yx.glo.pala.common.game.bean.GameStatisticsResponse;
import yx.glo.pala.common.game.bean.GameStatusResponse;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.data.bean.http.GameNewRankResponse;

public class BrameRenApi {
    /**
     * Counts pollGameStatus attempts across all chains. It is reset to 0 only when a status
     * payload arrives, so a chain that stops any other way leaves its count for the next caller.
     */
    static int retryCount = 0;
    /**
     * Bound to the main looper, so the delayed poll retries run on the main thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The outcome goes only through GameController.applyBet. It receives the bet data on success
     * and null on network failure, on a null response or on a result other than 1.
     */
    public static void placeBet( BetInfo betInfo) {
        Logger2.getInstance().debug("LuckyApi","BrameRenApiIml----");
        final Map<String, String> params = AppUtils.getCommonParams();
        params.put("num",betInfo.getLucky_num().toString());
        // The values are built with "" + value, so a getter that returns a null object sends the
        // text "null" instead of leaving the key out.
        params.put("lv",""+betInfo.getLv());
        params.put("rate", ""+betInfo.getLevelVal());
        // When GameController holds coupons, "from" comes from the coupons' getFromType() and not
        // from betInfo.getFrom(). "source" is the same in both branches.
        if(!(GameController.getInstance().getCoupons()== null)){
            params.put("from",""+ GameController.getInstance().getCoupons().getFromType());
            params.put("source",""+betInfo.getSource());
        }else {
            params.put("from",""+betInfo.getFrom());
            params.put("source",""+betInfo.getSource());
        }
        params.put("data_id",""+betInfo.getData_id());
        params.put("bout",""+betInfo.getBout());
        // Only logs each key and value. It does not change the request.
        params.forEach(new BiConsumer<String, String>() {
            @Override
            public void accept(String key, String val) {
                Logger2.getInstance().debug("LuckyApi","BrameRenApiIml---- key="+key+" value="+val);
            }
        });
        ApiClient.get2(
                DomainConfig.prefixApiUrl("/NumGame/bet"),
                new RequestParams(params),
                new JSONHttpResponseHandler(GameBetResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        // super is called first in each handler so the base handler's own
                        // processing still runs before the game callback.
                        super.onFailure(error);
                        GameController.getInstance().applyBet(null);
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        super.onSuccess(response);
                        // Checked before the cast, so a null reply counts as a failed bet and does
                        // not throw.
                        if (response == null) {
                            GameController.getInstance().applyBet(null);
                            return;
                        }
                        GameBetResponse gameBetResponse = (GameBetResponse) response;
                        if (gameBetResponse.getResult() == 1)
                            GameController.getInstance().applyBet(gameBetResponse.getData());
                        else {
                            GameController.getInstance().applyBet(null);
                            // The server message is shown only when it is non-empty.
                            // applyBet(null) has already run either way.
                            if (!TextUtils.isEmpty(gameBetResponse.getMsg())) {
                                AppUtils.showToast(gameBetResponse.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Passes the page's statistics list, or null, to callback.
     */
    public static void getStatistics(int page, @NotNull Function1<? super List<Statistics>,Unit> callback) {
        final String url = DomainConfig.prefixApiUrl("/NumGame/getGameStat");
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("page", "" + page);
        ApiClient.get2(url, new RequestParams(params), new JSONHttpResponseHandler(GameStatisticsResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                callback.invoke(null);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                super.onSuccess(response);
                if (response.getResult() == 1) {
                    GameStatisticsResponse gameStatisticsResponse = (GameStatisticsResponse) response;
                    // A null data object gives null, but a null or empty list inside data is
                    // passed on unchanged. getHistory and getRank handle that case differently.
                    if (gameStatisticsResponse.getData() != null)
                        callback.invoke(gameStatisticsResponse.getData().getList());
                    else
                        callback.invoke(null);
                } else {
                    callback.invoke(null);
                }
            }
        });
    }

    /**
     * Each call raises retryCount first. A network failure schedules another call after 500 ms,
     * and a success with result 1 but no data schedules one after 1000 ms. Starting from 0, the
     * calls run with counts 1 to 5, and the check at 5 stops the chain, so one chain sends at most
     * five requests.
     */
    public static void pollGameStatus( PlayInfo<GameRoundInfo> playInfo) {
        retryCount++;
        String url = DomainConfig.prefixApiUrl("/NumGame/getGameStatus");
        HashMap<String, String> params = AppUtils.getCommonParams();
        ApiClient.get2(url, new RequestParams(params), new JSONHttpResponseHandler(GameStatusResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // The limit is checked after the increment. The fifth attempt therefore never
                // schedules a sixth.
                if (retryCount >= 5) {
                    return;
                }
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pollGameStatus(playInfo);
                    }
                }, 500);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                super.onSuccess(response);
                // When the result is not 1, nothing is scheduled and the counter is not reset, so
                // polling simply ends.
                if (response.getResult() == 1) {
                    GameStatusResponse gameBetResponse = (GameStatusResponse) response;
                    if (gameBetResponse.getData() != null) {
                        // Reset before handing the data over, so the next poll chain gets the full
                        // budget of five attempts.
                        retryCount = 0;
                        GameController.getInstance().handleRoundSync(gameBetResponse.getData());
                    } else {
                        if (retryCount >= 5) {
                            return;
                        }
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pollGameStatus(playInfo);
                            }
                        }, 1000);
                    }
                }
            }
        });
    }


    public static void getHistory( int type, int page, @NotNull Function1<? super List<History>,Unit> callback) {
        // A type of 0 selects the getHistory endpoint and any other value selects getMyHistory.
        String url = type == 0 ? DomainConfig.prefixApiUrl("/NumGame/getHistory") : DomainConfig.prefixApiUrl("/NumGame/getMyHistory");
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("page", "" + page);
        ApiClient.get2(url, new RequestParams(params), new JSONHttpResponseHandler(GameHistoryResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                callback.invoke(null);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                super.onSuccess(response);
                if (response.getResult() == 1) {
                    GameHistoryResponse gameHistoryResponse = (GameHistoryResponse) response;
                    // Null data, a null list and an empty list are all reported as null. Callers
                    // therefore cannot tell an empty page from an error.
                    if (gameHistoryResponse.getData() != null && gameHistoryResponse.getData().getList() != null && gameHistoryResponse.getData().getList().size() > 0)
                        callback.invoke(gameHistoryResponse.getData().getList());
                    else
                        callback.invoke(null);
                } else {
                    callback.invoke(null);
                }
            }
        });
    }

    /**
     * The caller's params are added after the common ones, so putAll overwrites any common key
     * with the same name.
     */
    public static void getRankDetail( HashMap<String, String> params, @NotNull Function1<? super HistoryDetail,Unit> callback) {
        Map<String, String> requestParams = AppUtils.getCommonParams();
        requestParams.putAll(params);
        String url = DomainConfig.prefixApiUrl("/NumGame/gameRankDetail");
        ApiClient.get2(url, new RequestParams(requestParams), new JSONHttpResponseHandler(GameHistoryDetailResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                callback.invoke(null);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                super.onSuccess(response);
                if (response.getResult() == 1) {
                    GameHistoryDetailResponse gameHistoryDetailResponse = (GameHistoryDetailResponse) response;
                    // With result 1 but null data, the callback is never invoked, not even with
                    // null.
                    if (gameHistoryDetailResponse.getData() != null) {
                        callback.invoke(gameHistoryDetailResponse.getData());
                    }
                } else {
                    callback.invoke(null);
                }
            }
        });
    }

    /**
     * The callback takes no argument. It runs on failure or when the reply has no usable jump.
     * When a jump with a non-empty uri_type arrives, the code navigates instead and the callback
     * is not called.
     */
    public static void openRankConfig( @NotNull Function0<Unit> callback) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        // This path carries a "/games" prefix that the other endpoints here do not have.
        String url = DomainConfig.prefixApiUrl("/games/NumGame/getRankConfig");
        ApiClient.get2(url, new RequestParams(params), new JSONHttpResponseHandler(GameNewRankResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                callback.invoke();
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                super.onSuccess(response);
                // A result other than 1 neither navigates nor invokes the callback.
                if (response.getResult() == 1) {
                    GameNewRankResponse gameNewRankResponse = (GameNewRankResponse) response;
                    if (gameNewRankResponse.getData() != null && gameNewRankResponse.getData().getJump() != null && !TextUtils.isEmpty(gameNewRankResponse.getData().getJump().getUri_type())) {
                        // Navigates from whatever activity ActivityStack reports as current,
                        // wrapped in a WeakReference before it is passed to JumpHelper.jumpByKey.
                        JumpHelper.jumpByKey(new WeakReference<>(ActivityStack.getCurrentActivity()), gameNewRankResponse.getData().getJump().getUri_type(), gameNewRankResponse.getData().getJump().getUri_param());
                    } else {
                        callback.invoke();
                    }
                }
            }
        });
    }


    public static void getRank( String ymd, @NotNull Function1<? super List<RankInfo>,Unit> callback) {
        Map<String, String> params = AppUtils.getCommonParams();
        // "" + ymd turns a null ymd into the text "null" in the request.
        params.put("ymd", "" + ymd);
        String url = DomainConfig.prefixApiUrl("/NumGame/getGameRank");
        ApiClient.get2(url, new RequestParams(params), new JSONHttpResponseHandler(GameRankResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                callback.invoke(null);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                super.onSuccess(response);
                if (response.getResult() == 1) {
                    GameRankResponse gameRankResponse = (GameRankResponse) response;
                    // With result 1 and null data or an empty list, no callback is made. Only
                    // network failures and other result codes deliver null.
                    if (gameRankResponse.getData() != null && gameRankResponse.getData().getList() != null && gameRankResponse.getData().getList().size() > 0) {
                        callback.invoke(gameRankResponse.getData().getList());
                    }
                } else {
                    callback.invoke(null);
                }
            }
        });
    }


}
