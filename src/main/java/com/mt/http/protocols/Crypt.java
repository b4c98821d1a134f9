/*
 * Builds one AES/CBC/PKCS5-padding crypter from a fixed key and IV and hands out a single lazily
 * created instance shared by all callers.
 */
package com.mt.http.protocols;

import org.apache.thrift.protocol.AesCbcPkcs5PaddingCrypter;

public class Crypt extends AesCbcPkcs5PaddingCrypter {
    private static volatile Crypt sShared = null;

    public Crypt() throws Exception {
        super("YOUR_AES_KEY_HEX", "YOUR_AES_IV_HEX");
    }

    public static Crypt shared() {
        if (sShared != null) {
            return sShared;
        }

        // If the constructor throws, sShared stays null, so this call returns null and the next
        // call tries again.
        synchronized (Crypt.class) {
            if (sShared == null) {
                try {
                    sShared = new Crypt();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return sShared;
    }
}
