/*
 * Keeps per-object retry and in-flight counters and a snapshot of a shared version number.
 * Incrementing the global version makes every object with an older snapshot stale until
 * takeSnapshot runs again.
 */
package app.network;

public class NetworkState {
    private static volatile int globalVersion = 0;
    private int snapshotVersion;
    private int retryCount = 0;
    private int activeCount = 0;

    public NetworkState() {
        this.takeSnapshot();
    }

    public static synchronized void incrementVersion() {
        ++globalVersion;
    }

    public synchronized int getRetryCount() {
        return this.retryCount;
    }

    public synchronized int getActiveCount() {
        return this.activeCount;
    }

    /** True once the global version has changed since this object's snapshot. */
    public boolean isStale() {
        return globalVersion != this.snapshotVersion;
    }

    public synchronized boolean tryRetry() {
        // Allows 21 retries: counts 0 through 20 pass, and the call that finds 21 fails.
        if (this.retryCount > 20) {
            return false;
        } else {
            ++this.retryCount;
            return true;
        }
    }

    public synchronized boolean tryAcquire() {
        // Only one acquire succeeds until release sets the count back to 0.
        if (this.activeCount > 0) {
            return false;
        } else {
            ++this.activeCount;
            return true;
        }
    }

    public void onCleared() {
    }

    public synchronized void release() {
        this.activeCount = 0;
    }

    public void takeSnapshot() {
        this.snapshotVersion = globalVersion;
    }
}
