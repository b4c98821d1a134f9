/*
 * Null-tolerant helpers over org.json objects: copying every key of one object into another, and
 * reading one string field.
 */
package com.mt.common.util;

import java.util.Iterator;

import org.json.JSONObject;

public class JsonUtil {

    /**
     * 合并第一个Json的数据到后一个中去
     */
    public static void mergeTo(JSONObject src, JSONObject desc) {
        if (src == null || desc == null) {
            return;
        }

        Iterator<String> i = src.keys();
        while (i.hasNext()) {
            String key = i.next();
            try {
                // Existing keys in desc are overwritten; a key whose put fails is skipped.
                desc.put(key, src.get(key));
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * 取json中指定的key值
     */
    public static String optString(JSONObject json, String name) {
        if (json == null) {
            return null;
        }
        // A null object gives null, but a missing key gives org.json's empty string.
        return json.optString(name);
    }
}
