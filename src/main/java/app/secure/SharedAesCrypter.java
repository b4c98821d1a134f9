/*
 * Supplies one process-wide AesCbcPkcs5PaddingCrypter, built by passing two fixed strings to the
 * parent constructor. SettingKeyConstants fetches it through getInstance once for each of its
 * fields.
 */
package app.secure;

import org.apache.thrift.protocol.AesCbcPkcs5PaddingCrypter;

public class SharedAesCrypter extends AesCbcPkcs5PaddingCrypter {


    private static volatile SharedAesCrypter instance;

    public SharedAesCrypter() throws Exception {
        super("188BA2E39A8B52D18CFE23D4ABD1E1B4",
                "8234D651E79067019B5AC9C40DAB70AB");
    }

    /**
     * Uses double-checked locking. The volatile read returns an existing instance without locking,
     * and the second null check inside the lock keeps two threads from both constructing one. If
     * construction throws, the stack trace is printed, null is returned, and the next call tries
     * again.
     */
    public static SharedAesCrypter getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (SharedAesCrypter.class) {
            if (instance == null) {
                try {
                    instance = new SharedAesCrypter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return instance;
        }
    }
}
