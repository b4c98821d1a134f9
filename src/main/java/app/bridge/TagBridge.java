package app.bridge;

/** Hands the answer of the second in-app tag request to the callback that asked for it. */
public class TagBridge {
    private final DeepTagBridge.Callback callback;

    public TagBridge(DeepTagBridge.Callback callback) {
        this.callback = callback;
    }

    public DeepTagBridge.Callback getCallback() {
        return this.callback;
    }
}
