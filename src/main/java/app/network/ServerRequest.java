/*
 * Base for an HTTP request that carries the response object that parses its reply. Subclasses
 * supply the URL, method, body writer and validity check. createResponse builds the paired
 * response once, in the constructor.
 */
package app.network;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

import common.Base64Utils;

public abstract class ServerRequest extends NetworkState {
    private String username;
    private String password;
    ServerResponseMessage response;

    public ServerRequest() {
        this.username = null;
        this.password = null;
        // createResponse runs before any subclass field initializers, so an override must not rely
        // on subclass fields.
        this.initResponse();
    }

    private void initResponse() {
        this.response = this.createResponse();
    }

    public abstract ServerResponseMessage createResponse();

    public abstract String getUrl();

    public abstract String getMethod();

    public abstract int writeBody(OutputStream out);

    public void addAuthHeader(HttpURLConnection connection) {
        // The header is added only when both values are non-empty; for user a and password b the
        // encoded text is a:b.
        if (this.username != null && this.username.length() > 0 && this.password != null && this.password.length() > 0) {
            try {
                String basicAuth = this.username + ":" + this.password;
                byte[] authEncBytes = basicAuth.getBytes("utf-8");
                String authStringEnc = new String(Base64Utils.encode(authEncBytes, 2), "utf-8");
                connection.setRequestProperty("Authorization", "Basic " + authStringEnc);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }

    public ServerResponseMessage getResponse() {
        return this.response;
    }

    public abstract boolean isValid();
}
