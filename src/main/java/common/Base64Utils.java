package common;

import android.util.Base64;

/** Base64 coding of byte arrays; the flags are those of android.util.Base64 (2 = no line wrap). */
public class Base64Utils {

    public static byte[] encode(byte[] input, int flags) {
        return Base64.encode(input, flags);
    }
}
