package com.mt.http.net;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.common.protocols.protoConstants;
import com.mt.http.util.AesUtil;
import com.mt.http.util.Hex;

import json.GsonUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.Header;
import org.apache.thrift.TBase;
import org.apache.thrift.ThriftUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONHttpResponseHandler<T> extends JsonHttpResponseHandler {
    private Class cls = null;
    final String TAG = "jsonHttpHandler";
    private Gson gson = GsonUtils.getGson();
    LifecycleOwner mLifecycleOwner;

    private void getSystemTime(Header[] headers) {
        if (headers != null) {
            for (Header header : headers) {
                if (header.getName().equals("Date")) {
                    if (!TextUtils.isEmpty(header.getValue())) {
                        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));

                    }
                    break;
                }
            }
        }
    }

    private String removeTag(String data) throws JSONException {
        // Try to extract the ResponseInfo string value by scanning, without a full parse
        if (data.contains("\"ResponseInfo\"")) {
            try {
                // Find the ResponseInfo value
                int responseInfoIndex = data.indexOf("\"ResponseInfo\":");
                if (responseInfoIndex != -1) {
                    // Skip past the key and colon
                    int valueStart = data.indexOf(":", responseInfoIndex) + 1;

                    // Skip whitespace
                    while (valueStart < data.length() &&
                            (data.charAt(valueStart) == ' ' ||
                                    data.charAt(valueStart) == '\t' ||
                                    data.charAt(valueStart) == '\n')) {
                        valueStart++;
                    }

                    // Check if it's a string value (followed by quote)
                    if (valueStart < data.length() && data.charAt(valueStart) == '"') {
                        // Copy the raw string value up to the closing quote; escaped values use the full parse
                        StringBuilder valueBuilder = new StringBuilder(data.length());
                        boolean escaped = false;
                        int i = valueStart + 1;

                        while (i < data.length()) {
                            char c = data.charAt(i);

                            if (escaped) {
                                valueBuilder.append(c);
                                escaped = false;
                            } else if (c == '\\') {
                                break;
                            } else if (c == '"') {
                                // End of string
                                return valueBuilder.toString();
                            } else {
                                valueBuilder.append(c);
                            }

                            i++;
                        }
                    }
                }
            } catch (Exception e) {
                // If any issue occurs during scanning, fall back to JSONObject

                Log.w(TAG, "Fast path failed, using JSONObject", e);
            }
        }

        // Fallback: parse the whole document
        JSONObject jsonObject = new JSONObject(data);
        return jsonObject.has("ResponseInfo") ? jsonObject.getString("ResponseInfo") : data;
    }

    public JSONHttpResponseHandler() {
        super();
    }

    public JSONHttpResponseHandler(Class cls) {
        super();
        this.cls = cls;
    }

    public JSONHttpResponseHandler(Class cls, LifecycleOwner lifecycle) {
        super();
        this.cls = cls;
        mLifecycleOwner = lifecycle;
    }

    public void onTSuccess(T response) {

    }

    public void onFailure(Throwable e) {

    }

    public void onSuccess(HttpBaseResponse response) {

    }

    /**
     * Called when when a request returns successfully and contains a json object at the base
     * of the response string. Override to handle in your own code.
     *
     * @param statusCode    the status code of the response
     * @param headers       the headers of the HTTP response
     * @param response      the parsed json object found in the server response (if any)
     */

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        String originString = response.toString().trim();
        getSystemTime(headers);

        String error_msg = "";
        Object result = null;
        try {
            if (originString.startsWith("{") || originString.startsWith("[")) {
                String className = removeTag(originString);
                if (cls != null) {
                    if(TBase.class.isAssignableFrom(cls)){
                        result = ThriftUtil.fromJson(className, cls);
                    } else {
                        result = gson.fromJson(className, cls);
                    }
                } else {
                    result = new JSONTokener(className).nextValue();
                }
            }
            result = result == null ? response : result;
        } catch (Exception e) {
            try {
                error_msg = e.getMessage();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // 检查LifecycleOwner状态
        if (mLifecycleOwner != null && mLifecycleOwner.getLifecycle() != null && mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        if (result == null) {
            try {
                onFailure(new NullPointerException(error_msg == null ? "empty resononse" : error_msg));
            } catch (Throwable tr) {
                tr.getMessage();
            }
        } else {
            try {
                if (result instanceof HttpBaseResponse) {
                    onSuccess((HttpBaseResponse) result);
                } else {
                    onTSuccess((T) result);
                }
            } catch (Throwable tr) {
                tr.getMessage();
            }
        }
    }

    /**
     * Called when a request returns successfully and contains a json array at the base
     * of the response string. Override to handle in your own code.
     *
     * @param statusCode the status code of the response
     * @param headers    the headers of the HTTP response
     * @param response   the parsed json array found in the server response (if any)
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {

    }

    /**
     * Called when a request returns successfully with a hex-encoded encrypted body.
     * The body is decrypted and handed on to the json parsing of the base class.
     *
     * @param statusCode     the status code of the response
     * @param headers        the headers of the HTTP response
     * @param responseString the hex-encoded encrypted response body
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (mLifecycleOwner != null && mLifecycleOwner.getLifecycle() != null && mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        try {
            String decodeString = AesUtil.decryptStringSameWithPhp(HttpRestClient.getKey(), HttpRestClient.getIV(), Hex.fromHex(responseString));
            super.onSuccess(statusCode, headers, decodeString.getBytes(protoConstants.utf_8));
        } catch (Throwable ex) {
            ex.printStackTrace();
            onFailure(ex);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        // 检查LifecycleOwner状态
        if (mLifecycleOwner != null && mLifecycleOwner.getLifecycle() != null && mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            // LifecycleOwner已经销毁，不处理回调
            return;
        }
        Log.e(TAG, "\nstatusCode:" + statusCode + "\nthrowable:" + throwable + "\nerrorResponse:" + errorResponse);
        onFailure(throwable);
    }

    /**
     * Returns when request failure
     *
     * @param statusCode    http response status line
     * @param headers       response headers if any
     * @param throwable     throwable describing the way request failed
     * @param errorResponse parsed response if any
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // 检查LifecycleOwner状态
        if (mLifecycleOwner != null && mLifecycleOwner.getLifecycle() != null && mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            // LifecycleOwner已经销毁，不处理回调
            return;
        }
        try {
            onFailure(throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // 检查LifecycleOwner状态
        if (mLifecycleOwner != null && mLifecycleOwner.getLifecycle() != null && mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            // LifecycleOwner已经销毁，不处理回调
            return;
        }
        Log.e(TAG, "\nstatusCode:" + statusCode + "\nresponseString:" + responseString);
        onFailure(throwable);
    }
}
