/*
 * Resolves, downloads and shows chat backgrounds, and keeps two kinds of entries in the
 * "vip_file_name" preferences: a background URL mapped to its local JPEG path, and a per-user key
 * mapped to that user's URL. setBgImage calls resolveBgPath, which returns a local file when one
 * exists. Otherwise it starts downloadBg through Glide and falls back to the shared currentBgPath.
 * downloadBg writes the bitmap under chatBgDir, records the URL-to-path entry and, depending on
 * isChat, updates currentBgPath or the user's URL entry. setCurrentBg fills currentBgPath ahead of
 * time, either from a cached file or through a download.
 */
package app.jump;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import agora.GlobalHolder;
import agora.PrefsHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anr.report.NetworkErrorReporter;

import app.model.ImageLoader;
import app.time.TimeUtils;
import app.util.AppUtils;
import app.util.Logger2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.UserLoginInfo;

/**
 * 聊天页面背景相关
 */
public class ChatBackgroundHelper {
    private static String currentBgKey = "";//用户当前聊天室的背景
    /**
     * This is the shared fallback that resolveBgPath returns when it has no local file for the
     * user. It is set by setCurrentBg, or by downloadBg when isChat is true.
     */
    private static String currentBgPath = "";//用户当前背景地址

    /**
     * This is computed once when the class loads, from GlobalHolder's context, so that context
     * must be available before the class is first used.
     */
    private static final String chatBgDir = GlobalHolder.getContext().getFilesDir() + "/chat_bg/";

    /**
     * Receives true only after the file is written and the preferences are updated. It receives
     * false when the Glide load fails or when writing the file throws.
     */
    public interface ChatBgCallback {
        void onDone(boolean isSuccess);
    }

    static String getChatBgDir() {
        return chatBgDir;
    }

    static void setCurrentBgPath(String currentBgPath) {
        ChatBackgroundHelper.currentBgPath = currentBgPath;
    }

    static void saveBgPath(String url, String path) {
        putBgPath(url, path);
    }

    static void saveUserBgPath(String uid, String url) {
        putUserBgPath(uid, url);
    }

    /**
     * 缺省背景图
     */
    private static void applyDefaultBg(boolean isChat, ImageView chatBgView, String uid, int bgType) {
        // For chat pages, the user's stored URL is cleared so that later lookups for this user
        // find no background.
        if (isChat) {
            PrefsHelper.create(GlobalHolder.getContext(), "vip_file_name").put(userBgKey(uid), "");
        }
        // bgType 2 shows the cupid drawable, and every other value shows a transparent background.
        if (bgType == 2) {
            chatBgView.setImageResource(R.drawable.bg_chat_cupid);
        } else {
            chatBgView.setImageResource(R.color.transparent);
        }
    }

    /**
     * 加载背景后设置
     */
    public static void downloadBg(String url, ChatBgCallback callback, String uid, boolean isChat) {
        // RESOURCE disk caching keeps the decoded image, not the original data, in Glide's cache.
        // The file written below is the copy this class actually uses.
        Glide.with(GlobalHolder.getContext())
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, Transition transition) {
                        // The file name is the current time in milliseconds, so each successful
                        // download produces a new file, for example chat_bg/1700000000000.jpg.
                        String filepath = getChatBgDir() + TimeUtils.currentTimeMillis() + ".jpg";
                        try {
                            File dirFile = new File(getChatBgDir());
                            if (!dirFile.exists()) {
                                dirFile.mkdir();
                            }
                            File file = new File(filepath);
                            if (file.exists()) {
                                file.delete();
                            }
                            // try-with-resources closes the stream. On a write error the partial
                            // file is deleted and the exception is rethrown to the outer catch, so
                            // no broken path is recorded and the callback gets false.
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            } catch (Exception writeError) {
                                file.delete();
                                throw writeError;
                            }

                            // Chat downloads only update the in-memory current path. Other
                            // downloads record the URL as this user's background, provided a uid
                            // was given.
                            if (isChat) {
                                setCurrentBgPath(filepath);
                            } else {
                                if (!TextUtils.isEmpty(uid)) {
                                    saveUserBgPath(uid, url);
                                }
                            }
                            // The URL-to-path entry is always saved, so a later resolveBgPath or
                            // setCurrentBg call for the same URL finds the file without
                            // downloading again.
                            saveBgPath(url, filepath);
                            if (callback != null) {
                                callback.onDone(true);
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onDone(false);
                            }
                            AppUtils.showToast(R.string.fail_to_net);
                            Logger2.getInstance().error(e);
                            // Failures in the reporter are swallowed so that the error path cannot
                            // throw out of the Glide callback after the callback and toast have
                            // already run.
                            try {
                                NetworkErrorReporter.Companion.reportError("下载聊天背景失败，url:" + url, e);
                            } catch (Throwable sub) {

                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Load failures report false and show the network toast, but write no file
                        // and leave every preference unchanged.
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onDone(false);
                        }
                        AppUtils.showToast(R.string.fail_to_net);
                        try {
                            NetworkErrorReporter.Companion.reportNetworkError("下载聊天背景失败，url:" + url, "加载失败");
                        } catch (Throwable sub) {

                        }
                    }
                });
    }

    /**
     * Returns a local file path when one can be shown now. It returns null for a null uid, and
     * otherwise returns currentBgPath after possibly starting an asynchronous download with isChat
     * false. That download saves the mappings but displays nothing itself.
     */
    private static String resolveBgPath(String uid, String url, boolean isChat, ChatBgCallback callback) {
        if (uid == null) {
            return null;
        }
        PrefsHelper prefsHelper = PrefsHelper.create(GlobalHolder.getContext(), "vip_file_name");
        if (isChat) {
            // In this branch, url is the user's current background. An empty url clears a stale
            // stored URL, and a non-empty one is looked up in the URL-to-path entries.
            String oldUrl = (String)prefsHelper.get(userBgKey(uid), "");
            if (TextUtils.isEmpty(url)) {//当前用户没有设置背景
                if (!TextUtils.isEmpty(oldUrl)) {
                    putUserBgPath(uid, "");
                }
            } else {//当前用户设置了背景
                String filepath = (String)prefsHelper.get(url, "");//该背景通过url下载到本地
                if (!TextUtils.isEmpty(filepath)) {
                    File old = new File(filepath);
                    if (old.exists()) {//这个背景已存本地
                        // The user entry is rewritten only when it is empty or does not end with
                        // url. For example, a stored "a/b.jpg" and a url of "b.jpg" count as
                        // already current.
                        if (TextUtils.isEmpty(oldUrl) || !oldUrl.endsWith(url)) {
                            putUserBgPath(uid, url);
                        }
                        return filepath;
                    } else {//文件删除了，重新下载
                        // The cached file is gone, so the image is downloaded again. Until that
                        // finishes, the method falls through and returns currentBgPath.
                        downloadBg(url, callback, uid, false);
                    }
                } else {//该背景没有下载资源，下载
                    downloadBg(url, callback, uid, false);
                }
            }
        } else {
            // This branch looks up the URL previously stored for the user, not the passed url. The
            // passed url is only used to download again when the stored URL has no existing file,
            // and nothing is downloaded if no URL was ever stored.
            String oldUrl = (String)prefsHelper.get(userBgKey(uid), "");
            if (!TextUtils.isEmpty(oldUrl)) {
                String filepath = (String)prefsHelper.get(oldUrl, "");
                if (!TextUtils.isEmpty(filepath)) {
                    File old = new File(filepath);
                    if (old.exists()) {//这个背景已存本地
                        return filepath;
                    } else {
                        if (!TextUtils.isEmpty(url)) {
                            downloadBg(url, callback, uid, false);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        downloadBg(url, callback, uid, false);
                    }
                }
            }
        }
        // This is reached whenever no existing local file was found, including while a download is
        // still pending.
        return currentBgPath;
    }

    /**
     * The key joins the logged-in user's uid with the given uid, so each pair gets its own entry.
     * For example, a login uid of "100" and a uid of "7" give "chat_bg_1007".
     */
    private static String userBgKey(String uid) {
        return "chat_bg_" + UserLoginInfo.getInstance().getUid() + uid;
    }

    private static void putBgPath(String url, String path) {
        PrefsHelper prefsHelper = PrefsHelper.create(GlobalHolder.getContext(), "vip_file_name");
        prefsHelper.put(url, path);
    }

    private static void putUserBgPath(String uid, String url) {
        PrefsHelper.create(GlobalHolder.getContext(), "vip_file_name").put(userBgKey(uid), url);
    }

    /**
     * 设置背景
     *
     * @param bgType 2:cupid
     * @return 该用户保存的背景url
     */
    public static String setBgImage(ImageView chatBgView, String uid, String url, boolean isChat, int bgType, ChatBgCallback callback) {
        // A non-empty path is loaded into the view. An empty or null path, which includes an empty
        // currentBgPath while a download runs, falls back to the default background.
        String path = resolveBgPath(uid, url, isChat, callback);
        if (!TextUtils.isEmpty(path)) {
            new ImageLoader().loadObjectWithThumb(chatBgView, path, null, R.color.message_chat_bg);
            // This reads the user entry after resolveBgPath may have updated it, so it returns the
            // URL now stored for this pair, or "" if none is stored.
            return (String)PrefsHelper.create(GlobalHolder.getContext(), "vip_file_name").get(userBgKey(uid), "");
        } else {//根据bgType设置缺省背景
            applyDefaultBg(isChat, chatBgView, uid, bgType);
            return null;
        }
    }

    /**
     * Fills the shared currentBgPath that resolveBgPath falls back on. A cached, existing file is
     * applied at once. Otherwise a download with isChat true sets it when it completes. An empty
     * url resets it to "".
     */
    public static void setCurrentBg(String url) {
        if (!TextUtils.isEmpty(url)) {
            currentBgKey = url;
            String filepath = (String)PrefsHelper.create(GlobalHolder.getContext(), "vip_file_name").get(url, "");
            if (TextUtils.isEmpty(filepath)) {
                downloadBg(url, null, null, true);
            } else {
                File old = new File(filepath);
                if (!old.exists()) {
                    downloadBg(url, null, null, true);
                } else {
                    currentBgPath = filepath;
                }
            }
        } else {
            currentBgPath = "";
        }
    }
}
