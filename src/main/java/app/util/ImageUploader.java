package app.util;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Posts one file as a multipart form (the file under its field name, with the given form
 * fields) on a worker thread. The listener hears the upload's sequence number when it starts,
 * the bytes sent so far while it runs, and the HTTP code with the answer's text at the end
 * (code -1 and the error's message when it never got an answer). One shared instance: a new
 * listener replaces the last one, and reset drops it and stops the upload under way.
 */
public class ImageUploader {

    private static final int DEFAULT_TIMEOUT_MS = 30000;
    private static final String DEFAULT_CONTENT_TYPE = "image/jpeg";
    private static final int CHUNK = 8 * 1024;

    private static volatile ImageUploader instance;

    private final OkHttpClient client = new OkHttpClient();
    private final AtomicInteger sequence = new AtomicInteger();
    private volatile UploadListener listener;
    private volatile Call call;

    public interface UploadListener {
        void initUpload(int seqId);

        void onUploadDone(int responseCode, String response);

        void onUploadProcess(int uploadSize);
    }

    private ImageUploader() {
    }

    public static ImageUploader getInstance() {
        if (instance == null) {
            synchronized (ImageUploader.class) {
                if (instance == null) {
                    instance = new ImageUploader();
                }
            }
        }
        return instance;
    }

    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    public void reset() {
        listener = null;
        Call running = call;
        call = null;
        if (running != null) running.cancel();
    }

    public void upload(byte[] bytes, String fileName, String fieldName, String url, HashMap<String, String> params) {
        upload(bytes, fileName, fieldName, url, params, DEFAULT_CONTENT_TYPE, DEFAULT_TIMEOUT_MS);
    }

    public void upload(byte[] bytes, String fileName, String fieldName, String url, HashMap<String, String> params,
                       String contentType) {
        upload(bytes, fileName, fieldName, url, params, contentType, DEFAULT_TIMEOUT_MS);
    }

    public void upload(byte[] bytes, String fileName, String fieldName, String url, HashMap<String, String> params,
                       String contentType, int timeoutMs) {
        final UploadListener target = listener;
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        form.addFormDataPart(fieldName, fileName, new ProgressBody(bytes, MediaType.parse(contentType), target));
        Request request = new Request.Builder().url(url).post(form.build()).build();
        OkHttpClient timed = client.newBuilder()
                .callTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        Call started = timed.newCall(request);
        call = started;
        if (target != null) target.initUpload(sequence.incrementAndGet());
        started.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call c, @NonNull IOException e) {
                if (c.isCanceled()) return;
                if (target != null) target.onUploadDone(-1, e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call c, @NonNull Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                response.close();
                if (target != null) target.onUploadDone(response.code(), text);
            }
        });
    }

    /** The file's bytes, written in chunks that are counted to the listener. */
    private static class ProgressBody extends RequestBody {
        private final byte[] bytes;
        private final MediaType type;
        private final UploadListener target;

        ProgressBody(byte[] bytes, MediaType type, UploadListener target) {
            this.bytes = bytes;
            this.type = type;
            this.target = target;
        }

        @Override
        public MediaType contentType() {
            return type;
        }

        @Override
        public long contentLength() {
            return bytes.length;
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            int sent = 0;
            while (sent < bytes.length) {
                int n = Math.min(CHUNK, bytes.length - sent);
                sink.write(bytes, sent, n);
                sink.flush();
                sent += n;
                if (target != null) target.onUploadProcess(sent);
            }
        }
    }
}
