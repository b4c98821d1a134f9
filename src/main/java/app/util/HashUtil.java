package app.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files whole, for uploads and their checksums.
 */
public final class HashUtil {

    private HashUtil() {
    }

    /** The bytes of the file at this path; null for a path that names no file. */
    public static byte[] readFileBytes(String path) throws IOException {
        if (!new File(path).isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(path);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
