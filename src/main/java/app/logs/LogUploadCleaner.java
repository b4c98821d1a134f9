/*
 * Sends each log file as one HTTP POST. upload builds headers from BehaviorLogger state and the
 * file name, adds the upload path to the URL and calls post. It reports success only when the JSON
 * reply has code 200. post requires HTTP status 200 and returns the reply text, or null on any
 * error.
 */
package app.logs;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

import com.mt.common.LogConfig;
import com.mt.common.util.IOUtil;
import logging.LogUtil;
import logging.BehaviorLogger;

public class LogUploadCleaner extends ExpiredFileCleaner {
    public LogUploadCleaner(Context context, LogConfig config) {
        super(context, config);
    }

    @Override
    protected boolean upload(File file, byte[] content) {
        Map<String, String> headerMap = new HashMap();
        headerMap.put("Content-type", "text/xml");
        headerMap.put("ProcessName", "");
        headerMap.put("bizCode", BehaviorLogger.getInstance().getBizCode());
        headerMap.put("userId", BehaviorLogger.getInstance().getUserId());
        headerMap.put("productId", BehaviorLogger.getInstance().getProductId());
        headerMap.put("event", "event");
        headerMap.put("productVersion", BehaviorLogger.getInstance().getAppInfo().getAppVersion());
        headerMap.put("utdId", BehaviorLogger.getInstance().getUtdId());
        headerMap.put("fileName", file.getName());
        headerMap.put("Content-Length", String.valueOf(content.length));
        String uploadServerUrl = BehaviorLogger.getInstance().getUploadUrl();
        // The path is added only when it is missing, so both a base URL and a full upload URL
        // work.
        if (!uploadServerUrl.endsWith("/loggw/logUpload.do")) {
            uploadServerUrl = uploadServerUrl + "/loggw/logUpload.do";
        }

        LogUtil.logMessage(new Object[]{"upload log Url:" + uploadServerUrl});

        try {
            // A null reply from post makes the JSONObject constructor throw, and the catch below
            // turns that into false, so the caller retries.
            String response = this.post(uploadServerUrl, "POST", headerMap, content);
            LogUtil.logMessage(new Object[]{"reponse content:", response});
            JSONObject jsonObject = new JSONObject(response);
            // getInt throws when code is missing or not numeric, which also counts as a failure.
            int code = jsonObject.getInt("code");
            if (code == 200) {
                return true;
            }
        } catch (Throwable e) {
            LogUtil.logException(e);
        }

        return false;
    }

    public String post(String urlString, String method, Map<String, String> headers, byte[] postData) {
        HttpURLConnection conn = null;
        OutputStream out = null;
        BufferedReader bf = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection)url.openConnection();
            conn.setDoOutput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod(method);
            // Each map entry becomes a request property, including the hand-set Content-Length.
            Iterator iterator = headers.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry<String, String> item = (Entry)iterator.next();
                conn.setRequestProperty((String)item.getKey(), (String)item.getValue());
            }

            out = new BufferedOutputStream(conn.getOutputStream());
            out.write(postData);
            out.flush();
            out.close();
            int statusCode = conn.getResponseCode();
            // The exception is caught below, so callers get null instead.
            if (200 != statusCode) {
                throw new IllegalStateException("response code is " + statusCode);
            } else {
                StringBuffer sb = new StringBuffer();
                bf = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

                String line;
                while((line = bf.readLine()) != null) {
                    // A newline follows every line, so the text ends with one even if the body did
                    // not.
                    sb.append(line).append("\n");
                }

                bf.close();
                return sb.toString();
            }
        } catch (Throwable e) {
            LogUtil.logException(e);
            return null;
        } finally {
            IOUtil.closeQuietly(out);
            IOUtil.closeQuietly(bf);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
