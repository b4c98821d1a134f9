/*
 * Holds the status code and sub code of a failed network call and logs both when cleared; its
 * retry count is unlimited.
 */
package app.network;

import app.util.Logger2;

public class NetworkErrorMessage extends UnlimitedNetworkState {
    private final int statusCode;
    private final int subCode;

    public NetworkErrorMessage(NetworkState req, int classCode, int subCode) {
        // The class code argument is stored and reported as the status code.
        this.statusCode = classCode;
        this.subCode = subCode;
    }

    @Override
    public void onCleared() {
        Logger2.getInstance().log("DeepShareImpl", "Network error " + this.getStatusCode() + " " + this.getSubCode());
    }

    public int getSubCode() {
        return this.subCode;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public String toString() {
        return "ServerNetworkError " + this.statusCode + " " + this.subCode;
    }
}
