package utils;

import java.nio.charset.StandardCharsets;

/**
 * Text to bytes in the charset the log files are read and written with (UTF-8, as
 * FileUtils.readText reads them).
 */
public final class StringCodec {

    private StringCodec() {
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
