package app.json;

import com.google.gson.Gson;

import json.GsonUtils;

/**
 * The app's Gson under the names the call and recharge logs use to write request data as JSON.
 */
public class JsonHelper {

    public static final Gson instance = GsonUtils.getGson();

    public static final Gson gson = instance;
}
