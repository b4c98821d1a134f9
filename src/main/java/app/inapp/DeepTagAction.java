/*
 * Turns a JSON reply into a tag object and hands it to the callback held by the DeepTagBridge.
 * execute relies on handleJson having run first, because handleJson is what fills tagData.
 * handleJson also stamps tagData with tag_deep and the first channel, and stores the raw channels
 * list in LogManager. If handleJson has not run, getTagData passes null to onSuccess.
 */
package app.inapp;

import app.network.JsonResponseMessage;
import app.network.TaskContext;
import app.core.LogManager;
import app.bridge.DeepTagBridge;
import app.util.TimingUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeepTagAction extends JsonResponseMessage {
    private JSONObject tagData;

    public DeepTagAction(TaskContext context) {
        super(context);
    }


    @Override
    public void execute() {
        // On success the saved in-app data is reset to an empty string even when no callback is
        // set, and a timing sample is taken only when a callback exists. On failure the saved data
        // is left unchanged.
        if (isSuccess()) {
            LogManager.getInstance().setInappData("");
            if (((DeepTagBridge) getBridge()).getCallback() != null) {
                // record time elapsed since the start mark
                long current = System.currentTimeMillis();
                long elapsed = current - TimingUtil.startTime;
                TimingUtil.durations.put(elapsed);
                ((DeepTagBridge) getBridge()).getCallback().onSuccess(getTagData());
            }
            return;
        } else {
            if (((DeepTagBridge) getBridge()).getCallback() != null) {
                ((DeepTagBridge) getBridge()).getCallback().onFailure(getErrorMessage());
            }
        }
    }


    @Override
    public void handleJson(JSONObject json) throws JSONException {
        if (json.has("inapp_data")) {
            tagData = TimingUtil.parseJson(json.getString("inapp_data"));
        }
        if (tagData == null) {
            tagData = new JSONObject();
        }
        // tag_deep is 1 when the parsed inapp_data has at least one key. It is 3 when inapp_data
        // was absent, parseJson returned null, or the object has no keys.
        if (tagData.length() > 0) {
            tagData.put("tag_deep", 1);
        } else tagData.put("tag_deep", 3);

        if (json.has("channels")) {
            JSONArray cbs = json.getJSONArray("channels");
            if (cbs != null) {
                String cb = null;
                if (tagData != null) {
                    // optString(0) returns an empty string when the channels array is empty, so
                    // channel is then "".
                    cb = cbs.optString(0);
                    tagData.put("channel", cb);
                }
                LogManager.getInstance().setChannels(String.valueOf(cbs));
            }
        }
    }

    public JSONObject getTagData() {
        return tagData;
    }
}
