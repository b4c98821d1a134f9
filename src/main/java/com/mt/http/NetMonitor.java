/*
 * Records request timings per URL path and batches them for upload to a configured monitor URL.
 * onInEvent stamps a start time when a request goes out, keyed by path; takeEvent pairs a response
 * with the oldest pending start for that path, fills in cost, status and message, and moves the
 * record into a shared consume queue. start is guarded to run once: it resends records saved in
 * preferences and launches one background loop that snapshots the queue to preferences and, once
 * enough records gather, hands them to consumeDatas for serialization and posting.
 */
package com.mt.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.HttpRestClient;
import com.mt.http.net.JSONHttpResponseHandler;
import com.mt.http.protocols.NetMonitorBean;
import com.mt.common.protocols.protoConstants;
import com.mt.http.util.PrefUtils;
import com.mt.http.util.ThreadUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.thrift.ThriftUtil;

public class NetMonitor {
    /**
     * Gates the debug-level logs only; error logs for dropped records are written regardless.
     */
    static boolean MYDEBUG = false;
    /**
     * Single thread that runs the polling loop submitted by start.
     */
    private static final ScheduledExecutorService sExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Pending request starts per URL path, each queue in start order; only touched inside the
     * synchronized onInEvent and takeEvent, which lock on the class because a plain HashMap has no
     * locking of its own.
     */
    private static final Map<String, BlockingQueue<NetMonitorBean>> sProduceDatas = new HashMap<>();
    /**
     * Completed records awaiting upload, filled by takeEvent and by restored preference data,
     * drained by consumeDatas.
     */
    private static final BlockingQueue<NetMonitorBean> sConsumeDatas = new LinkedBlockingDeque<>();
    /**
     * Extra upload parameters given to start; it also acts as the started flag, since start
     * returns early once this is non-null.
     */
    static HashMap<String, String> sParames = null;

    static BlockingQueue getConsumeDatas() {
        return sConsumeDatas;
    }

    /**
     * Uploads everything in the consume queue as one batch with the parameters kept from start.
     * Without a monitor URL it returns before touching anything, so records stay queued. The
     * preference snapshot is cleared first because the records now travel with the request.
     */
    static void consumeDatas(Context context) {

        if (TextUtils.isEmpty(HttpRestClient.getSetupConfig().getMonitor_url())) return;
        PrefUtils.putString(context, protoConstants.pref_key_net_monitor, "");
        final List<NetMonitorBean> datas = new ArrayList<>();
        BlockingQueue<NetMonitorBean> sConsumeDatas = getConsumeDatas();
        datas.addAll(sConsumeDatas);
        sConsumeDatas.clear();
        postNetMonitorData(context, datas, sParames);
    }


    /**
     * Holder-class idiom: the instance is built on first call, but all monitor state is static, so
     * the work happens through the static methods.
     */
    public static NetMonitor getInstance() {
        return SingletonClassInstance.getInstance();
    }

    private static class SingletonClassInstance {
        private static final NetMonitor instance = new NetMonitor();

        static NetMonitor getInstance() {
            return instance;
        }
    }


    /**
     * Marks a request as started. Only the URL path is kept, so URLs that differ only in query or
     * host share one queue. A URL that URI cannot parse throws inside the try and is only printed.
     */
    public synchronized static void onInEvent(String url) {
        if (!HttpRestClient.getSetupConfig().isIsMonitor()) return;
        try {
            URI uri = new URI(url);

            String path = uri.getPath();
            BlockingQueue<NetMonitorBean> dataQueue = sProduceDatas.get(path);
            if (dataQueue == null) {
                dataQueue = new LinkedBlockingDeque<>();
                sProduceDatas.put(path, dataQueue);
            }
            // Caps pending starts per path: with 30 queued the next is still offered, making 31,
            // and the one after is dropped, so unanswered requests cannot grow a queue without
            // bound.
            if (dataQueue.size() > 30) {
                Log.e(NetMonitor.class.getSimpleName(), "issucess: net wrong");
                return;
            }
            NetMonitorBean netMonitorBean = new NetMonitorBean();
            netMonitorBean.setPath(path);
            netMonitorBean.setStart_time(System.currentTimeMillis());

            boolean issucess = dataQueue.offer(netMonitorBean);
            if (MYDEBUG)
                Log.d(NetMonitor.class.getSimpleName(), "issucess:" + issucess);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Skips payloads that are empty or shorter than 10 characters. Caller parameters are added
     * after type and data, so keys with those names override them. The post is issued from the UI
     * thread and its result is only logged; nothing is requeued when it fails.
     */
    static void postMonitorString(Context context, final String saveData, HashMap<String, String> parames) {

        if (TextUtils.isEmpty(saveData) || saveData.length() < 10)
            return;
        try {
            final HashMap<String, String> params = new HashMap<>();
            params.put("type", "monitor");
            params.put("data", saveData);
            if (parames != null)
                params.putAll(parames);
            if (MYDEBUG)
                Log.d(NetMonitor.class.getSimpleName(), saveData);
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HttpRestClient.postOld(HttpRestClient.getSetupConfig().getMonitor_url(),
                            new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
                                @Override
                                public void onFailure(Throwable error) {
                                    if (MYDEBUG)
                                        Log.d(NetMonitor.class.getSimpleName(), "response failed" + error.getMessage());
                                }

                                @Override
                                public void onSuccess(HttpBaseResponse bean) {
                                    if (MYDEBUG)
                                        Log.d(NetMonitor.class.getSimpleName(), "response");
                                }
                            });

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * Serializes the list with ThriftUtil and posts it; null or empty lists are ignored.
     */
    public static void postNetMonitorData(Context context, List<NetMonitorBean> mNetReportDatas, HashMap<String, String> params) {
        if (mNetReportDatas != null && mNetReportDatas.size() > 0) {
            postMonitorString(context, ThriftUtil.toString(mNetReportDatas), params);
        }

    }


    /**
     * Only the first call does work; later calls return because sParames is already set. Records
     * saved by an earlier run are read and cleared from preferences, then either posted or, when
     * no monitor URL is configured yet, loaded into the consume queue and written back to
     * preferences.
     */
    public synchronized static void start(final Context context, final HashMap<String, String> parames) {
        if (sParames != null) {
            if (MYDEBUG)
                Log.d(NetMonitor.class.getSimpleName(), "issucess:synchronized");
            return;
        }
        sParames = parames;
        String pref_key_net_monitor = protoConstants.pref_key_net_monitor;
        final String saveData = PrefUtils.getString(context, pref_key_net_monitor, "");
        PrefUtils.putString(context, pref_key_net_monitor, "");
        if (!TextUtils.isEmpty(saveData)) {

            ThreadUtil.runInThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (TextUtils.isEmpty(HttpRestClient.getSetupConfig().getMonitor_url())) {
                            List<NetMonitorBean> netMonitorBeans = ThriftUtil.fromJsonArray(saveData, NetMonitorBean.class);
                            getConsumeDatas().addAll(netMonitorBeans);
                            PrefUtils.putString(context, protoConstants.pref_key_net_monitor, ThriftUtil.toString(getConsumeDatas()));
                            return;
                        }
                        postMonitorString(context, saveData, parames);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });


        }

        // The loop starts only when monitoring is enabled; saved records above are handled either
        // way.
        if (!HttpRestClient.getSetupConfig().isIsMonitor()) return;
        sParames = parames;

        sExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each pass writes the whole queue to preferences so unsent records outlive
                    // the process, then blocks in take until at least one record exists.
                    while (true) {
                        if (MYDEBUG)
                            Log.d(NetMonitor.class.getSimpleName(), "issucess:continue");
                        PrefUtils.putString(context, protoConstants.pref_key_net_monitor, ThriftUtil.toString(getConsumeDatas()));
                        NetMonitorBean mNetMonitorBean = (NetMonitorBean) getConsumeDatas().take();
                        if (mNetMonitorBean == null) {
                            if (MYDEBUG)
                                Log.d(NetMonitor.class.getSimpleName(), "issucess:waiting");
                            continue;
                        }
                        if (MYDEBUG)
                            Log.d(NetMonitor.class.getSimpleName(), "issucess:continues1111");
                        // take removed the head, so it is put back, now at the tail, before the
                        // queue size is compared with min_post_size.
                        getConsumeDatas().offer(mNetMonitorBean);
                        if (getConsumeDatas().size() >= HttpRestClient.getSetupConfig().getMin_post_size())
                            consumeDatas(context);

                        // Waits 20 seconds between passes; any exception, interruption included,
                        // ends the loop for good because the catch sits outside it.
                        Thread.sleep(20000l);
                    }
                } catch (Throwable e) {
                    if (MYDEBUG)
                        Log.d(NetMonitor.class.getSimpleName(), "issucess:InterruptedExceptio:" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Completes a request by pairing it with the oldest pending start for the same path, as
     * matching uses path and order only. A response with no pending start for its path is ignored.
     */
    public synchronized static void takeEvent(String url, int status_code, String msg) {
        if (!HttpRestClient.getSetupConfig().isIsMonitor()) return;
        try {
            URI uri = new URI(url);
            String path = uri.getPath();
            BlockingQueue<NetMonitorBean> dataQueue = sProduceDatas.get(path);
            if (dataQueue == null) {
                return;
            }
            NetMonitorBean mNetMonitorBean = dataQueue.poll();
            if (mNetMonitorBean == null) {
                return;
            }
            mNetMonitorBean.setPath(path);
            // Elapsed milliseconds narrowed to int, e.g. a start of 1000 and a current time of
            // 1250 give a cost of 250.
            mNetMonitorBean.setCost((int) (System.currentTimeMillis() - mNetMonitorBean.getStart_time()));
            mNetMonitorBean.setStatus_code(status_code);
            mNetMonitorBean.setMsg(msg);
            BlockingQueue<NetMonitorBean> sConsumeDatas = getConsumeDatas();
            // Caps the consume queue: at 300 records one more is still accepted, beyond that
            // completed records are discarded.
            if (sConsumeDatas.size() > 300) {
                Log.e(NetMonitor.class.getSimpleName(), "issucess: too much");
                return;
            }
            sConsumeDatas.offer(mNetMonitorBean);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
