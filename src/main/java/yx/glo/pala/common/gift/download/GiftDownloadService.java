/*
 * Runs as an Android started service that downloads large gift files, plus an optional mp3, into
 * the app's files/gift folder. onStartCommand reads a serialized gift from the "gift" extra and
 * checks its version against a key-value store. If the gift is newer, it hands the gift to a
 * single worker thread, which works through a queue one gift at a time. The worker posts Message
 * results to DownloadHandler on the main thread, which records version, md5 and paths in the
 * store. The worker's monitor guards the queue, currentGift and running, which both the service
 * and the worker use.
 */
package yx.glo.pala.common.gift.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import app.util.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Deque;
import java.util.LinkedList;

import anim.AnimResourceLoader;

import preference.SpStore;

import yx.glo.pala.data.bean.http.pay.PayProportionResponse;

/**
 * <br>
 * 类描述:网络礼物下载 <br>
 */
@Deprecated
public class GiftDownloadService extends Service {

    /**
     * Message.what codes sent by the worker. DownloadHandler acts only on finished, failed,
     * mp3-finished and terminal; progress and canceled messages reach it and do nothing.
     */
    private static final int MSG_WHAT_MSG_PROGRESS = 0x00;
    private static final int MSG_WHAT_MSG_FINISHED = 0x01;
    private static final int MSG_WHAT_MSG_FAILED = 0x02;
    private static final int MSG_WHAT_MSG_TERMINAL = 0x03;
    private static final int MSG_WHAT_MSG_CANCELED = 0x04;
    private static final int MSG_WHAT_MSG_MP3_FINISHED = 0x05;

    private GiftDownloadThread downloadThread;
    private DownloadHandler downloadHandler;

    /**
     * Store named "download_sp", opened in onCreate. Per gift it keeps the version under the gift
     * id, and the md5, file path and mp3 path under the id plus "_md5", "_path" and "_mp3".
     */
    private SpStore spStore;

    /**
     * Returns false for a null gift, a null id or a version of zero or less. Otherwise it returns
     * true when nothing is stored, the path is null or the stored version is older. Example:
     * stored 2 and gift 3 gives true, while stored 3 and gift 3 gives false.
     */
    private boolean needDownload(PayProportionResponse.BigGift gift) {
        if (gift == null || gift.getGiftid() == null || gift.getVersion() <= 0) {
            return false;
        }
        int version = (int) spStore.get(gift.getGiftid(), 0);
        String filePath = (String) spStore.get(gift.getGiftid() + "_path", "");
        if (version <= 0 || filePath == null || version < gift.getVersion()) {
            Logger2.getInstance().info("needDownload()--local--giftID:" + gift.getGiftid() + ",version:" + version + ",filePath:" + filePath);
            return true;
        }
        return false;
    }

    /**
     * Reached on the main thread from a finished message. Storing the version here is what makes
     * needDownload skip this version next time.
     */
    public void saveGiftInfo(PayProportionResponse.BigGift gift) {
        if (gift == null || gift.getDownloadFilePath() == null) {
            return;
        }
        spStore.put(gift.getGiftid(), gift.getVersion());
        spStore.put(gift.getGiftid() + "_md5", gift.getMd5_file());
        spStore.put(gift.getGiftid() + "_path", gift.getDownloadFilePath());
    }

    /**
     * Reached from failed messages, which DownloadHandler routes here.
     */
    public void onGiftDownloaded(PayProportionResponse.BigGift gift) {
        if (gift == null) {
            return;
        }
        AnimResourceLoader.load(gift);
    }

    /**
     * Stores only the mp3 path, keyed by id plus "_mp3"; the version is left untouched.
     */
    public void saveMp3Info(PayProportionResponse.BigGift gift) {
        if (gift == null) {
            return;
        }
        if (TextUtils.isEmpty(gift.getDownloadMp3FilePath())) {
            return;
        }
        spStore.put(gift.getGiftid() + "_mp3", gift.getDownloadMp3FilePath());
    }

    /**
     * Drops the queued gifts but does not cancel the gift already downloading, then stops the
     * service.
     */
    public void stopDownload() {
        if (downloadThread != null) {
            downloadThread.clearQueue();
        }
        stopSelf();
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The handler binds to the looper of the thread running onCreate, which for a service is the
     * main thread, so worker results are handled there.
     */
    @Override public void onCreate() {
        super.onCreate();
        downloadHandler = new DownloadHandler(this);
        spStore = SpStore.getInstance(this, "download_sp");
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Serializable object = intent.getSerializableExtra("gift");
            if (object != null) {
                PayProportionResponse.BigGift gift = (PayProportionResponse.BigGift) object;
                gift.getUrl();
                if (needDownload(gift)) {
                    // One running worker thread per service instance; a worker that has
                    // finished is replaced. The first gift is enqueued before start() so the
                    // first poll in run() finds it.
                    if (downloadThread == null || !downloadThread.enqueueIfRunning(gift)) {
                        downloadThread = new GiftDownloadThread(this, downloadHandler);
                        downloadThread.enqueue(gift);
                        downloadThread.start();
                    }
                }
            }
        }
        // If the process is killed before stopSelf, the system restarts the service with the last
        // intent.
        return START_REDELIVER_INTENT;
    }

    /**
     * Worker that downloads one gift at a time from a queue that the service fills while the
     * worker runs.
     */
    private static class GiftDownloadThread extends Thread {
        private Deque<PayProportionResponse.BigGift> queue = new LinkedList<>();
        private boolean running = true;
        /**
         * Set by cancel and checked after each chunk read in downloadFile. downloadFile resets it
         * at its start, so cancel only affects a download already in progress.
         */
        private boolean cancelled;
        private DownloadHandler handler;
        /**
         * Weak, so a destroyed service is not kept alive; run skips a gift once this is cleared.
         */
        private WeakReference<Context> contextRef;
        private PayProportionResponse.BigGift currentGift = null;

        GiftDownloadThread(Context context, DownloadHandler handler) {
            contextRef = new WeakReference<>(context);
            this.handler = handler;
        }

        /**
         * Streams the gift URL into its download path in 4096-byte chunks and returns the bytes
         * written. run compares that count with the recorded content length to decide whether to
         * report finished. An error sends a failed message and returns the bytes written so far.
         */
        private long downloadFile(PayProportionResponse.BigGift gift) {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            FileOutputStream fileOut = null;
            int fileLength = 0;
            long length = 0;
            cancelled = false;
            long step = 0;
            try {
                URL url = new URL(gift.getUrl());
                connection = (HttpURLConnection) url.openConnection();
                inputStream = connection.getInputStream();
                File file = new File(gift.getDownloadFilePath());
                Logger2.getInstance().debug("fileName--" + gift.getDownloadFileName());
                Logger2.getInstance().debug("filePath--" + gift.getDownloadFilePath());
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.deleteOnExit();
                fileOut = new FileOutputStream(file);
                fileLength = connection.getContentLength();
                // Recorded on the gift so run can compare; HttpURLConnection gives -1 when the
                // length is unknown.
                gift.setDownloadFileLength(fileLength);
                byte[] buff = new byte[4096];
                int outLen = 0;
                while ((outLen = inputStream.read(buff)) > 0) {
                    // Cancelling leaves a partial file behind, and its byte count stays below the
                    // recorded length, so run sends no finished message.
                    if (cancelled) {
                        sendProgress(GiftDownloadService.MSG_WHAT_MSG_CANCELED, gift, 0);
                        break;
                    }
                    length += outLen;
                    fileOut.write(buff, 0, outLen);
                    // The first chunk is always reported and sets step to 1. After that a message
                    // goes out whenever the percent exceeds step, which rises by one per message.
                    // Example: a jump to 40% sends a message and step becomes 2; the next chunks
                    // keep sending until step catches up.
                    if (step == 0 || (int) (100 * length / fileLength) > step) {
                        step++;
                        sendProgress(GiftDownloadService.MSG_WHAT_MSG_PROGRESS, gift, (int) (100 * length / fileLength));
                    }
                }
            } catch (MalformedURLException e) {
                Logger2.getInstance().error(e);
                sendProgress(GiftDownloadService.MSG_WHAT_MSG_FAILED, gift, 0);
            } catch (IOException e) {
                Logger2.getInstance().error(e);
                sendProgress(GiftDownloadService.MSG_WHAT_MSG_FAILED, gift, 0);
            } finally {
                if (fileOut != null) {
                    try {
                        fileOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return length;
        }

        /**
         * Streams the mp3 URL the same way as downloadFile but without progress or cancel checks,
         * returning whether every advertised byte arrived.
         */
        private boolean downloadMp3(PayProportionResponse.BigGift gift) {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            FileOutputStream fileOut = null;
            int fileLength = 0;
            long length = 0;
            try {
                URL url = new URL(gift.getMp3_url());
                connection = (HttpURLConnection) url.openConnection();
                inputStream = connection.getInputStream();
                File file = new File(gift.getDownloadMp3FilePath());
                Logger2.getInstance().debug("filePath--" + gift.getDownloadMp3FilePath());
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.deleteOnExit();
                fileOut = new FileOutputStream(file);
                fileLength = connection.getContentLength();
                byte[] buff = new byte[4096];
                int outLen = 0;
                while ((outLen = inputStream.read(buff)) > 0) {
                    length += outLen;
                    fileOut.write(buff, 0, outLen);
                }
            } catch (MalformedURLException e) {
                Logger2.getInstance().error(e);
                sendProgress(GiftDownloadService.MSG_WHAT_MSG_FAILED, gift, 6);
            } catch (IOException e) {
                Logger2.getInstance().error(e);
                sendProgress(GiftDownloadService.MSG_WHAT_MSG_FAILED, gift, 6);
            } finally {
                if (fileOut != null) {
                    try {
                        fileOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // a failure before the content length is known must not count as a finished download
            return fileLength != 0 && length >= fileLength;
        }

        /**
         * The text from the last dot of the URL's last path segment, without a query or fragment;
         * empty when that segment has no dot.
         */
        private String extractExtension(String url) {
            // Example: "/a/b.svga?v=2#t" becomes "/a/b.svga", then "b.svga", giving ".svga";
            // "/a/b" gives "".
            String segment = url.split("[?#]", 2)[0];
            segment = segment.substring(segment.lastIndexOf('/') + 1);
            int dot = segment.lastIndexOf('.');
            return dot < 0 ? "" : segment.substring(dot);
        }

        /**
         * Compares canonical paths, so a file name whose ".." parts resolve outside files/gift is
         * rejected. The trailing separator stops a sibling such as "giftx" from matching.
         */
        private boolean isInsideGiftDir(Context context, String path) {
            try {
                String base = new File(context.getFilesDir(), "gift").getCanonicalPath() + File.separator;
                return new File(path).getCanonicalPath().startsWith(base);
            } catch (IOException e) {
                Logger2.getInstance().error(e);
                return false;
            }
        }

        private void sendProgress(int what, PayProportionResponse.BigGift gift, int progress) {
            if (handler != null) {
                Message msg = new Message();
                msg.what = what;
                msg.obj = gift;
                msg.arg1 = progress;
                handler.sendMessage(msg);
            }
        }

        synchronized void clearQueue() {
            queue.clear();
        }

        /**
         * Shares its lock with hasWork. Either the gift lands before the worker's final hasWork
         * check, which then sees it, or running is already false and the caller starts a new
         * thread, so no gift is left in a finished thread's queue.
         */
        private synchronized boolean enqueueIfRunning(PayProportionResponse.BigGift gift) {
            if (!running) {
                return false;
            }
            enqueue(gift);
            return true;
        }

        /**
         * Loop condition for run; a false result also marks the thread as no longer accepting
         * gifts.
         */
        private synchronized boolean hasWork() {
            running = currentGift != null || queue.size() > 0;
            return running;
        }

        PayProportionResponse.BigGift getCurrentGift() {
            return currentGift;
        }

        void cancel() {
            cancelled = true;
        }

        /**
         * Example with gift id g downloading at version 2: a new g version 3 sets cancel and
         * queues it. A queued g version 1 is replaced by version 3 at the end of the queue. An
         * equal entry with a lower or equal version is left as is.
         */
        synchronized void enqueue(PayProportionResponse.BigGift gift) {
            if (getCurrentGift() != null && getCurrentGift().getGiftid().equals(gift.getGiftid())) {
                if (gift.getVersion() > getCurrentGift().getVersion()) {
                    cancel();
                    queue.add(gift);
                    return;
                }
            }
            if (!queue.contains(gift)) {
                queue.add(gift);
            } else {
                try {
                    // only the first queued entry with the same gift id is considered
                    for (PayProportionResponse.BigGift g : queue) {
                        if (g.getGiftid().equals(gift.getGiftid())) {
                            if (g.getVersion() < gift.getVersion()) {
                                queue.remove(g);
                                queue.add(gift);
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    Logger2.getInstance().error(e);
                }
            }
        }

        /**
         * The first gift is polled under the lock before the loop. Each pass handles currentGift
         * and then polls the next one, until the current gift and the queue are both empty.
         */
        @Override public void run() {
            synchronized (this) {
                running = true;
                currentGift = queue.poll();
            }
            while (hasWork()) {
                try {
                    synchronized (this) {
                        // Removes queued entries equal to the gift about to be downloaded so it is
                        // not fetched twice.
                        for (PayProportionResponse.BigGift gift : queue) {
                            if (currentGift.equals(gift)) {
                                queue.remove(gift);
                            }
                        }
                    }
                    if (currentGift != null && currentGift.getUrl() != null) {
                        // Example: id "g1" and URL ending "a.svga" give "g1.svga".
                        String fileName = currentGift.getGiftid() + extractExtension(currentGift.getUrl());
                        currentGift.setDownloadFileName(fileName);
                        if (contextRef != null && contextRef.get() != null) {
                            String filePath = contextRef.get().getFilesDir() + "/gift/" + currentGift.getDownloadFileName();
                            if (isInsideGiftDir(contextRef.get(), filePath)) {
                                currentGift.setDownloadFilePath(filePath);
                                long length = downloadFile(currentGift);
                                // A length of zero means no content length was recorded. Finished
                                // is sent only when the bytes written reach the recorded length.
                                if (currentGift.getDownloadFileLength() != 0) {
                                    if (length >= currentGift.getDownloadFileLength()) {
                                        sendProgress(GiftDownloadService.MSG_WHAT_MSG_FINISHED, currentGift, 0);
                                    }
                                }
                            } else {
                                Logger2.getInstance().info("skip gift file outside gift folder--giftID:" + currentGift.getGiftid());
                            }
                            // The mp3 is attempted even when the main file was skipped or failed.
                            if (!TextUtils.isEmpty(currentGift.getMp3_url())) {
                                String fileName_mp3 = currentGift.getGiftid() + extractExtension(currentGift.getMp3_url());
                                String filePath_mp3 = contextRef.get().getFilesDir()  + "/gift/" + fileName_mp3;
                                if (isInsideGiftDir(contextRef.get(), filePath_mp3)) {
                                    currentGift.setDownloadMp3FilePath(filePath_mp3);
                                    boolean down = downloadMp3(currentGift);
                                    if (down) {
                                        sendProgress(GiftDownloadService.MSG_WHAT_MSG_MP3_FINISHED, currentGift, 0);
                                    }
                                } else {
                                    Logger2.getInstance().info("skip mp3 file outside gift folder--giftID:" + currentGift.getGiftid());
                                }
                            }
                        }
                        currentGift = null;
                    }
                    synchronized (this) {
                        currentGift = queue.poll();
                    }
                } catch (Exception e) {
                    Logger2.getInstance().error(e);
                    // Moves on to the next queued gift so the same error is not repeated.
                    synchronized (this) {
                        currentGift = queue.poll();
                    }
                }
            }
            // Set again here; hasWork has already set running to false under the lock before the
            // loop exits.
            running = false;
        }
    }

    /**
     * Runs on the main thread. It holds the service weakly and ignores results once the service is
     * gone.
     */
    private static class DownloadHandler extends Handler {
        private WeakReference<GiftDownloadService> serviceRef;

        DownloadHandler(GiftDownloadService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GiftDownloadService.MSG_WHAT_MSG_FINISHED:
                    PayProportionResponse.BigGift g = (PayProportionResponse.BigGift) msg.obj;
                    if (g != null && serviceRef != null && serviceRef.get() != null) {
                        serviceRef.get().saveGiftInfo(g);
                    }
                    break;
                // Failure messages from both the main file and the mp3 arrive here and go to
                // onGiftDownloaded.
                case GiftDownloadService.MSG_WHAT_MSG_FAILED:
                    PayProportionResponse.BigGift gift = (PayProportionResponse.BigGift) msg.obj;
                    if (gift != null && serviceRef != null && serviceRef.get() != null) {
                        serviceRef.get().onGiftDownloaded(gift);
                    }

                    break;
                case GiftDownloadService.MSG_WHAT_MSG_MP3_FINISHED:
                    PayProportionResponse.BigGift mp3Gift = (PayProportionResponse.BigGift) msg.obj;
                    if (mp3Gift != null && serviceRef != null && serviceRef.get() != null) {
                        serviceRef.get().saveMp3Info(mp3Gift);
                    }
                    break;

                // Clears the queue and stops the service.
                case GiftDownloadService.MSG_WHAT_MSG_TERMINAL:
                    if (serviceRef != null && serviceRef.get() != null) {
                        serviceRef.get().stopDownload();
                    }
                    break;
            }
        }
    }
}
