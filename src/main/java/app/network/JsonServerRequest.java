package app.network;

/**
 * A server request whose answer comes back as JSON; its response is a {@link JsonResponseMessage}.
 */
public abstract class JsonServerRequest extends ServerRequest {

    public JsonServerRequest() {
        super();
    }
}
