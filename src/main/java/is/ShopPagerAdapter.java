package is;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import utils.FileUtils;

/**
 * Picture files taken for sending: a copy scaled down to at most the send size, and the media
 * scan that shows a new picture in the gallery.
 */
public class ShopPagerAdapter {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Writes a copy of the picture, decoded to at most 1280 x 1280 and compressed as the MIME type
     * says (PNG, else JPEG), beside the original. Null when the picture can't be read or written.
     */
    public static File getScaledImageFile(File file, String mimeType) {
        Bitmap bitmap = FileUtils.decodeFile(file.getAbsolutePath(), MAX_SIDE, MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        boolean png = "image/png".equalsIgnoreCase(mimeType);
        File out = new File(file.getParentFile(), "scaled_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        try (FileOutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                out.delete();
                return null;
            }
        } catch (IOException e) {
            out.delete();
            return null;
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    public static void scanImageFile(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
