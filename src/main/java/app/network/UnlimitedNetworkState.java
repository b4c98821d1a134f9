package app.network;

public class UnlimitedNetworkState extends NetworkState {

    /**
     * Only this getter changes; tryRetry still checks the real counter.
     */
    @Override
    public int getRetryCount() {
        return 2147483647;
    }
}
