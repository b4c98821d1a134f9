package com.mt.http.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.iface.IHttpCallback;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each API request is signed: the server gets a timestamp and "sign", the MD5 of the URL-encoded,
 * key-sorted parameters followed by the sign key; the answer reaches the caller's handler as its
 * bean.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRestClientSignTest {
    private static final String SIGN_KEY = "test-sign-key";

    @Test
    public void postIsSignedOverSortedParamsAndAnswerIsParsed() throws Exception {
        LinkedBlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/user/info", exchange -> {
            bodies.offer(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"result\":1,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            HttpRestClient.HttpConfig config = new HttpRestClient.HttpConfig.Builder()
                    .setSecurityKey("security").setSignKey(SIGN_KEY).setApplicationId("yx.glo.pala")
                    .setApiSecrityIV("0123456789abcdef").setApiSecrityKey("api-key")
                    .setChannel("official").setVersionCode(1).setAppName("app").isEncryption(0).build();
            HttpRestClient.setUp(RuntimeEnvironment.getApplication(), config, new TestCallback());

            AtomicReference<HttpBaseResponse> answer = new AtomicReference<>();
            RequestParams params = new RequestParams();
            params.put("uid", "42");
            params.put("nick", "a b&c");
            String url = "http://" + InetAddress.getLoopbackAddress().getHostName() + ":"
                    + server.getAddress().getPort() + "/api/user/info";
            HttpRestClient.post(url, params, new JSONHttpResponseHandler<HttpBaseResponse>(HttpBaseResponse.class) {
                @Override
                public void onSuccess(HttpBaseResponse response) {
                    answer.set(response);
                }
            });

            String body = bodies.poll(10, TimeUnit.SECONDS);
            assertNotNull("the request reached the server", body);
            Map<String, String> sent = new TreeMap<>();
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                sent.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            assertEquals("42", sent.get("uid"));
            assertEquals("a b&c", sent.get("nick"));
            assertEquals("web", sent.get("from"));
            assertTrue(sent.containsKey("_timestamp"));

            String sign = sent.remove("sign");
            StringBuilder ordered = new StringBuilder();
            for (Map.Entry<String, String> e : sent.entrySet()) {
                if (ordered.length() > 0) ordered.append('&');
                ordered.append(e.getKey()).append('=').append(e.getValue());
            }
            assertEquals(md5(URLEncoder.encode(ordered.toString(), "UTF-8") + SIGN_KEY), sign);

            long end = System.currentTimeMillis() + 10000;
            while (answer.get() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNotNull("the handler got the answer", answer.get());
            assertEquals(1, answer.get().getResult());
            assertEquals("ok", answer.get().getMsg());
        } finally {
            server.stop(0);
        }
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static class TestCallback implements IHttpCallback {
        @Override
        public boolean isCachedRequest(String path) {
            return false;
        }

        @Override
        public RequestParams setParams(RequestParams params) {
            params.put("from", "web");
            return params;
        }

        @Override
        public HttpEnv currentEnv() {
            return HttpEnv.TEST;
        }

        @Override
        public String getLoginChanel() {
            return "";
        }

        @Override
        public boolean filterUrl(String url) {
            return false;
        }

        @Override
        public String getBuvid() {
            return "";
        }
    }
}
