/*
 * Small file helpers for bitmaps: a path existence check, and a writer that stores a bitmap as
 * JPEG at quality 80 and can recycle it afterwards.
 */
package bitmap;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileUtils {

    public static boolean fileExists(String src) {
        // A null or empty path yields false without touching the file system.
        return !TextUtils.isEmpty(src) && new File(src).exists();
    }

    public static boolean saveAsJpeg(Bitmap bmp, String distFile, boolean recycle) {
        if (bmp == null || TextUtils.isEmpty(distFile))
            return false;
        BufferedOutputStream output = null;
        try {
            output = new BufferedOutputStream(new FileOutputStream(distFile));
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, output);
        } catch (FileNotFoundException e) {
            // Only a failure to open the file returns false. The finally block still runs on that
            // return, so the bitmap is recycled when asked even then.
            return false;
        } finally {
            if (null != output) {
                try {
                    output.close();
                } catch (IOException e) {
                    // do nothing
                }
            }
            if (recycle)
                bmp.recycle();
        }
        return true;
    }
}
