// Stand-in for CacheWebView (ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst), which no
// served repository has: a web view's GET requests for static files (scripts, styles, images,
// fonts, sounds) are fetched over OkHttp and kept in memory (up to 20 MB, least recently used out
// first), so a page that loads them again gets them at once. Other requests, and failed fetches,
// are left to the web view (null).
package ren.yale.android.cachewebviewlib;

import android.text.TextUtils;
import android.util.LruCache;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class WebViewCacheInterceptorInst {

    private static final String[] STATIC = {"js", "css", "png", "jpg", "jpeg", "gif", "webp", "svg", "ico",
            "woff", "woff2", "ttf", "otf", "mp3", "wav", "ogg"};

    private static volatile WebViewCacheInterceptorInst instance;

    private final OkHttpClient client = new OkHttpClient();
    private final LruCache<String, Entry> cache = new LruCache<String, Entry>(20 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Entry value) {
            return value.data.length;
        }
    };

    private static final class Entry {
        final String mimeType;
        final String encoding;
        final byte[] data;

        Entry(String mimeType, String encoding, byte[] data) {
            this.mimeType = mimeType;
            this.encoding = encoding;
            this.data = data;
        }
    }

    public static WebViewCacheInterceptorInst getInstance() {
        if (instance == null) {
            synchronized (WebViewCacheInterceptorInst.class) {
                if (instance == null) {
                    instance = new WebViewCacheInterceptorInst();
                }
            }
        }
        return instance;
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        if (request == null || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        String url = request.getUrl().toString();
        String scheme = request.getUrl().getScheme();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase();
        if (!("http".equals(scheme) || "https".equals(scheme)) || !isStatic(extension)) {
            return null;
        }
        Entry entry = cache.get(url);
        if (entry == null) {
            entry = fetch(url, request.getRequestHeaders(), extension);
            if (entry == null) {
                return null;
            }
            cache.put(url, entry);
        }
        return new WebResourceResponse(entry.mimeType, entry.encoding, new ByteArrayInputStream(entry.data));
    }

    private static boolean isStatic(String extension) {
        for (String s : STATIC) {
            if (s.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    private Entry fetch(String url, Map<String, String> headers, String extension) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            builder.headers(Headers.of(headers));
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            String encoding = null;
            if (body.contentType() != null) {
                mimeType = body.contentType().type() + "/" + body.contentType().subtype();
                if (body.contentType().charset() != null) {
                    encoding = body.contentType().charset().name();
                }
            }
            return new Entry(TextUtils.isEmpty(mimeType) ? "application/octet-stream" : mimeType, encoding, body.bytes());
        } catch (Exception e) {
            return null;
        }
    }
}
