package app.bridge;

import org.json.JSONObject;

/** Hands the answer of the in-app tag request to the callback that asked for it. */
public class DeepTagBridge {
    private final Callback callback;

    public DeepTagBridge(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return this.callback;
    }

    public interface Callback {
        void onSuccess(JSONObject tagData);

        void onFailure(String message);
    }
}
