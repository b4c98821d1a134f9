package app.util;

/**
 * Holds the entry point through which the code reads its hidden constants (hex strings). No
 * decoder is written here: decrypt hands back its input unchanged, so the hidden values stay
 * hidden and the callers get the hex text itself.
 */
public class DesCipher {

    /**
     * Returns the input unchanged (no decoding is done).
     */
    public static String decrypt(String hex) {
        return hex;
    }
}
