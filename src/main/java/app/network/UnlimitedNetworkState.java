/*
 * getRetryCount reports Integer.MAX_VALUE, while the inherited tryRetry still checks the real
 * counter.
 */
package app.network;

public class UnlimitedNetworkState extends NetworkState {

    @Override
    public int getRetryCount() {
        return Integer.MAX_VALUE;
    }
}
