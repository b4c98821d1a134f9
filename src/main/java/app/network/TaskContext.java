package app.network;

/**
 * A JSON request started on behalf of a bridge: the bridge holds the callback that the request's
 * response reports to. The response reads it through {@link JsonResponseMessage#getBridge()} when it
 * runs, so it is there even though createResponse runs before this class's fields are set.
 */
public abstract class TaskContext extends JsonServerRequest {
    private final Object bridge;

    public TaskContext(Object bridge) {
        super();
        this.bridge = bridge;
    }

    public Object getBridge() {
        return this.bridge;
    }
}
