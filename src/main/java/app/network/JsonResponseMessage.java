/*
 * Decodes a successful response body as UTF-8, parses it as JSON and hands the object to the
 * subclass's handleJson. Failures go through setErrorMessage, which keeps only the first message.
 * In raw-text mode the body text itself is stored in that error slot instead of being parsed.
 */
package app.network;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.util.Logger2;

public abstract class JsonResponseMessage extends ServerResponseMessage {
    private JSONObject jsonBody = null;

    public JsonResponseMessage(JsonServerRequest req) {
        super(req);
    }

    public abstract void handleJson(JSONObject json) throws JSONException;

    @Override
    public void parseBody(byte[] encrypted) {
        // Does nothing once an error message is already set.
        if (this.isSuccess()) {
            if (encrypted != null) {
                String result = null;

                try {
                    // An empty body leaves result null, so nothing is parsed and the later
                    // setErrorMessage call changes nothing.
                    if (encrypted.length != 0) {
                        String raw = new String(encrypted, "UTF-8");
                        if (this.isRawText()) {
                            result = raw;
                        } else {
                            JSONTokener tokener = new JSONTokener(raw);
                            Object json = tokener.nextValue();
                            if (json != null && json instanceof JSONObject) {
                                this.jsonBody = (JSONObject)json;
                                this.handleJson(this.jsonBody);
                            } else {
                                JSONObject obj = new JSONObject();
                                this.handleJson(obj);
                            }
                        }
                    }
                } catch (JSONException | UnsupportedEncodingException e) {
                    Logger2.getInstance().log("ServerHttpRespJsonMessage", e.toString());
                    result = "Server communication error. Please retry it later.";
                }

                this.setErrorMessage(result);
            } else {
                this.setErrorMessage("Cannot access server. Please check your network connectivity.");
            }
        }

    }

    @Override
    public String toString() {
        return this.jsonBody != null ? this.jsonBody.toString() : super.toString();
    }

    /** The bridge of the task this answers; the request is a {@link TaskContext}. */
    public Object getBridge() {
        // Throws ClassCastException when the request is not a TaskContext.
        return ((TaskContext) this.request).getBridge();
    }

}
