/*
 * Keeps its own copy of the given bytes, passes false to ByteSourceBase, and returns a fresh copy
 * on each read.
 */
package app.secret;

import crypto.ByteSourceBase;

import org.spongycastle.util.Arrays;

public class PlainBytes extends ByteSourceBase {
    private final byte[] key;

    public PlainBytes(byte[] bytes) {
        super(false);
        this.key = Arrays.clone(bytes);
    }

    public byte[] getKey() {
        return Arrays.clone(this.key);
    }
}
