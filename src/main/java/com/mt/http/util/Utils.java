package com.mt.http.util;

import com.loopj.android.http.RequestParams;
import com.mt.common.protocols.protoConstants;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Map;

public class Utils {

    /**
     * URL-encodes the text as UTF-8; null is encoded as the empty string.
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, protoConstants.utf_8);
        } catch (Exception e) {
            return text;
        }
    }

    public static String md5(String text) {
        return Md5.md5(text);
    }

    /**
     * "k1=v1&k2=v2" in the map's iteration order, values as they are.
     */
    public static String buildOrderParam(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * The live map of the string parameters of the request: what is put into it is sent.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> getParams(RequestParams params) {
        try {
            Field field = RequestParams.class.getDeclaredField("urlParams");
            field.setAccessible(true);
            return (Map<String, String>) field.get(params);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
