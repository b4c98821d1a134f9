package picture;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the answers of the picture pickers into files: a picture picked from the gallery (the
 * system picker's content URI, copied into the app's cache) and a camera photo sent from its
 * preview (the "ImageFilePath" the preview hands back).
 */
public final class PickImageHelper {

    public interface PictureResultCallback {
        void onPictureResult(File imageFile, boolean isOriginalPhoto);
    }

    private PickImageHelper() {
    }

    /**
     * The first picked picture (several in the clip data, or one as the intent's data) is copied
     * into the cache folder and handed to the callback. Nothing is handed on when the copy fails.
     */
    public static void pickImage(Context context, Intent data, PictureResultCallback callback) {
        Uri uri = data.getData();
        ClipData clip = data.getClipData();
        if (uri == null && clip != null && clip.getItemCount() > 0) {
            uri = clip.getItemAt(0).getUri();
        }
        if (uri == null) {
            return;
        }
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            return;
        }
        callback.onPictureResult(file, false);
    }

    /**
     * The preview's send answer carries the scaled copy under "ImageFilePath".
     */
    public static void handlePreviewResult(Intent data, PictureResultCallback callback) {
        String path = data.getStringExtra("ImageFilePath");
        if (TextUtils.isEmpty(path)) {
            return;
        }
        callback.onPictureResult(new File(path), false);
    }
}
