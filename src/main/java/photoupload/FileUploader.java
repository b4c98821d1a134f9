/*
 * Uploads one image or file, or several files one after another, and reports progress, errors and
 * resulting keys to an UploadListener. The public entry points load bytes into fileBytes and post
 * message 1 to a Handler, which builds the common parameters and starts ImageUploader. Its done
 * callback posts message 2, whose handler parses the response. In single mode the response data
 * goes to onSuccess; in multi mode each success adds its data to uploadedUrls, advances fileIndex
 * and uploads the next path until the list ends. Mode, byte and counter fields are shared, so
 * starting another upload while one runs overwrites them.
 */
package photoupload;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.login.LoginHelper;
import app.storage.SettingKeys;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.GsonUtil;
import app.util.HashUtil;
import app.util.ImageUploader;
import app.util.Logger2;

import call.analytics.CallTimestamps;

import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.UploadFileResponse;

/**
 * 图片/文件上传
 */
public class FileUploader {

    /**
     * Mode values checked by the response and progress callbacks; mode holds whichever value the
     * last upload entry point set.
     */
    private final int singleMode = 1;
    private final int multiMode = 2;
    private int mode = singleMode; //模式

    private byte[] fileBytes; //文件二进制文件

    /**
     * Bytes of the files already finished in multi mode; batch progress adds the current file's
     * sent bytes to this.
     */
    private int doneBytes; //文件字节数累加
    private int currentFileSize; //每次要上传图片的大小
    private int totalSize; //多张图一共
    private int fileIndex; // 当前上传第几张

    private UploadListener listener;
    private String type = "pic"; //请求类型
    private List<String> filePaths; //要上传的图片路径列表
    private List<String> uploadedUrls = new ArrayList<>(); //上传成功后，返回列表

    /**
     * Built with the creating thread's looper, so message 1 (start upload) and message 2 (parse
     * response) are handled on that thread; message 3 is accepted and does nothing.
     */
    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    buildAndSendUpload();
                    break;
                case 2:
                    String result = (String) msg.obj;
                    Logger2.getInstance().debug(result);
                    handleUploadResponse(result);
                    break;
                case 3:
                    break;
                default:
            }
            super.handleMessage(msg);
        }
    };

    public FileUploader(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * 处理上传文件结果
     */
    private void handleUploadResponse(String result) {
        // Clears any pending message 4, which single-mode progress posts.
        if (handler != null) {
            handler.removeMessages(4);
        }

        try {
            UploadFileResponse uploadFileHttpResponse =
                    GsonUtil.fromJsonDefault(result, UploadFileResponse.class);
            // A response counts as success only if it parses, has result 1 and has non-null data.
            // Otherwise onError gets the response's result code, or -100002 if it did not parse to
            // an object.
            if ((uploadFileHttpResponse != null) && (uploadFileHttpResponse.getResult() == 1)
                    && (uploadFileHttpResponse.getData() != null)) {
                // 图片上传成功
                if (mode == singleMode) {
                    if (listener != null) {
                        listener.onSuccess(uploadFileHttpResponse.getData());
                    }
                } else if (mode == multiMode) {
                    // The finished file's size is added before moving on, so later percentages
                    // start from the bytes already uploaded.
                    doneBytes += currentFileSize;
                    uploadedUrls.add(uploadFileHttpResponse.getData());
                    // 图片上传没结束，继续
                    fileIndex++;
                    // Returns after starting the next file, so onFilesDone is reached only after
                    // the last path's response.
                    if (fileIndex < filePaths.size()) {
                        uploadNextFile();
                        return;
                    }
                    // 结束
                    if ((uploadedUrls != null) || (uploadedUrls.size() == filePaths.size())) {
                        if (listener != null) {
                            listener.onFilesDone(uploadedUrls);
                        }
                    }
                }
            } else {
                // 网络上传数据失败
                if (listener != null) {
                    if (uploadFileHttpResponse != null) {
                        listener.onError(uploadFileHttpResponse.getResult());
                    } else {
                        listener.onError(-100002);
                    }
                }
            }
        } catch (Exception localException) {
            Logger2.getInstance().error(result + "\n" + localException);
            if (listener != null) {
                //接口有返回，没有数据，或解析错误
                listener.onError(-100003);
            }
        }
    }

    //上传用 params
    private void buildAndSendUpload() {
        // Adds platform, version code and the current type (pic or video) to the common request
        // parameters.
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.settingKeyPlatform, "android");
        params.put(SettingKeys.settingKeyVersion,
                LoginHelper.getInstance().getVersionCode() + "");
        params.put("type", type);
        sendUpload(params);
    }

    /**
     * 上传多图，一张张上传
     */
    private void uploadNextFile() {
        // A read failure reports -100001 and stops the batch; no later files are sent.
        try {
            fileBytes = HashUtil.readFileBytes(filePaths.get(fileIndex));
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            Logger2.getInstance().error(e);
            if (listener != null) {
                listener.onError(-100001);
            }
        }
    }

    /**
     * 上传文件
     *
     * @param params 上传参数
     */
    private void sendUpload(HashMap<String, String> params) {
        // currentFileSize is captured here so the response handler can add it to doneBytes.
        if (mode == multiMode) {
            currentFileSize = fileBytes.length;
            Logger2.getInstance().debug("fileBytes:" + fileBytes.length);
        }

        ImageUploader task = ImageUploader.getInstance();
        // A new listener is set on the instance from getInstance before every upload.
        task.setUploadListener(new ImageUploader.UploadListener() {

            @Override
            public void initUpload(final int seqId) {
                // In multi mode nothing is posted when an upload starts.
                if (mode == multiMode) {
                    return;
                }

                Message msg = Message.obtain();
                msg.what = 3;
                msg.arg1 = seqId;
                handler.sendMessage(msg);
            }

            @Override
            public void onUploadDone(int responseCode, String responseMessage) {
                Message msg = Message.obtain();
                msg.what = 2;
                msg.arg1 = responseCode;
                msg.obj = responseMessage;
                handler.sendMessage(msg);
                Logger2.getInstance().log("测试1v1重构","图片上传完成");
                CallTimestamps.Companion.getInstance().setBoyPornReportSuccessTs(System.currentTimeMillis());
            }

            @Override
            public void onUploadProcess(int uploadSize) {
                if (mode == multiMode) {
                    // Percent covers the whole batch: e.g. doneBytes 300, uploadSize 100 and
                    // totalSize 800 give 400*100/800 = 50.
                    int percent = (int) ((doneBytes + uploadSize) * 100.0f / totalSize);
                    if (listener != null) {
                        listener.onUploadProcess(percent);
                    }
                    return;
                }

                // Percent covers this file only: 250 of 1000 bytes gives 25. totalSize comes from
                // uploadBitmap or uploadFile.
                int percent = (int) (uploadSize * 100.0f / totalSize);

                if (listener != null) {
                    listener.onUploadProcess(percent);
                }

                Message msg = Message.obtain();
                msg.what = 4;
                msg.arg1 = uploadSize;
                handler.sendMessage(msg);
            }
        });
        // The file name is the current millis followed by the uid (millis 1000 and uid 42 give
        // "100042"). The upload is sent as image/jpeg with a timeout value of 60000.
        task.upload(fileBytes, System.currentTimeMillis() + "" + UserLoginInfo.getInstance().getUid(), "file",
                DomainConfig.getImageIndexUrl(), params, "image/jpeg", 60000);
    }

    /**
     * Drops the byte buffer and the listener, so later callbacks report to no one; the handler
     * stays in place.
     */
    public void release(){
        fileBytes = null;
        listener = null;
    }

    /**
     * Callbacks from FileUploader: onSuccess in single mode, onFilesDone in multi mode, and
     * onUploadProcess with a percentage. onError gets a server result code, or -100001 for a read
     * failure, -100002 for an unparsed response, or -100003 for an exception.
     */
    public interface UploadListener {
        /**
         * 返回上传过程接口
         *
         * @param percent 上传进度
         */
        void onUploadProcess(int percent);

        /**
         * 错误异常
         *
         * @param result 错误码
         */
        void onError(int result);

        /**
         * 返回网络接口的数据形式
         */
        void onSuccess(String resultContent);

        /**
         * 返回最终的key
         */
        void onFilesDone(List<String> keys);
    }

    public String getType() {
        return type;
    }

    /**
     * 上传到图片服务器
     */
    public void usePicType() {
        type = "pic";
    }

    /**
     * 上传到视频服务器
     */
    public void useVideoType() {
        type = "video";
    }

    /**
     * 上传图片
     *
     * @param bitmap b
     */
    public void uploadBitmap(Bitmap bitmap) {
        mode = singleMode;
        // The raw byte count is only the initial buffer capacity. The bitmap is encoded as JPEG,
        // the type the upload declares, at the highest quality value of 100.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(bitmap.getByteCount());
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        fileBytes = bos.toByteArray();
        totalSize = fileBytes.length;
        // totalSize is the encoded JPEG length, so percentages refer to the bytes actually sent.
        handler.sendEmptyMessage(1);
    }

    /**
     * 上传文件
     *
     * @param filePath 文件路径
     */
    public void uploadFile(String filePath) {
        try {
            mode = singleMode;
            byte[] b = HashUtil.readFileBytes(filePath);
            fileBytes = b;
            // If readFileBytes returns null, totalSize becomes 1.
            totalSize = (b != null) ? b.length : 1;
            handler.sendEmptyMessage(1);
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(-100001);
            }
        }
    }

    /**
     * 上传多图
     *
     * @param filePaths String 文件路径
     * @param totalSize 多张图总大小
     */
    public void uploadFiles(List<String> filePaths, int totalSize) {
        // Resets every batch counter and the result list, then starts at index 0. totalSize is the
        // caller's sum of file sizes and is used only for percentages.
        mode = multiMode;
        this.totalSize = totalSize;
        this.fileIndex = 0;
        this.currentFileSize = 0;
        this.doneBytes = 0;
        // The same list object is reused across batches, so a list handed to onFilesDone is
        // cleared by the next uploadFiles call.
        this.uploadedUrls.clear();
        this.filePaths = filePaths;
        Logger2.getInstance().debug("mMaxLength:" + totalSize);
        uploadNextFile();
    }

}
