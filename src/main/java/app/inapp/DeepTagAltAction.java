/*
 * Handles the same reply shape as DeepTagAction, but reports to a TagBridge callback. handleJson
 * builds tagData from inapp_data and tags it with tag_deep and the first channel. execute then
 * passes tagData to onSuccess along with a timing sample, or passes the error message to
 * onFailure. Unlike DeepTagAction, it never writes the channels list to LogManager.
 */
package app.inapp;

import app.network.JsonResponseMessage;
import app.network.TaskContext;
import app.core.LogManager;
import app.bridge.TagBridge;
import app.util.TimingUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeepTagAltAction extends JsonResponseMessage {

    private JSONObject tagData;

    public DeepTagAltAction(TaskContext context) {
        super(context);
    }
    @Override
    public void execute() {
        // Success clears the saved in-app data before the callback is checked, so it is cleared
        // even with no listener. Failure leaves it as it was.
        if(isSuccess()) {
            LogManager.getInstance().setInappData("");
            if (((TagBridge) getBridge()).getCallback() != null) {
                // record time elapsed since the start mark
                long current = System.currentTimeMillis();
                long elapsed = current - TimingUtil.startTime;
                TimingUtil.durations.put(elapsed);
                ((TagBridge) getBridge()).getCallback().onSuccess(getTagData());
            }
            return;
        } else {
            if(((TagBridge)getBridge()).getCallback() != null) {
                ((TagBridge) getBridge()).getCallback().onFailure(getErrorMessage());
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
        // This action uses 0 for non-empty data and 2 for empty data, where DeepTagAction uses 1
        // and 3, so results from the two actions can be told apart.
        if (tagData.length() > 0) {
            tagData.put("tag_deep", 0);
        } else tagData.put("tag_deep", 2);
        // An empty channels array yields a channel of "" through optString. A channels value that
        // is not an array makes getJSONArray throw JSONException out of handleJson.
        if(json.has("channels")){
            JSONArray cbs = json.getJSONArray("channels");
            String cb = null;
            if(tagData != null) {
                cb = cbs.optString(0);
                tagData.put("channel", cb);
            }
        }
    }

    public JSONObject getTagData() {
        return tagData;
    }
}
