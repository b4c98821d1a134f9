/*
 * Keeps its own copy of the given bytes, passes true to ByteSourceBase, and returns a fresh copy
 * on each read.
 */
package app.secret;

import crypto.ByteSourceBase;

import org.spongycastle.util.Arrays;

public class SecureBytes extends ByteSourceBase {
    private final byte[] key;

    public SecureBytes(byte[] bytes) {
        super(true);
        this.key = Arrays.clone(bytes);
    }

    public byte[] getKey() {
        return Arrays.clone(this.key);
    }
}
