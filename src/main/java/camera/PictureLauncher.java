package camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.util.List;

import app.storage.MediaPaths;
import yx.glo.pala.data.bean.picsel.LocalMedia;
import yx.glo.pala.thirds.nim.common.media.picker.activity.PickImageActivity;

/**
 * Opens the pickers of pictures and videos and the camera. The pickers are the system's photo
 * picker (the documents picker before Android 13); they answer under request code 188 with the
 * picked items' content URIs (the intent's data, or its clip data for several). The camera goes
 * through the pick image screen, which answers under 189 with the photo's "file_path".
 */
public class PictureLauncher {

    public static final int REQ_CODE_CHOOSE = 188;
    public static final int REQ_CODE_CAMERA = 189;

    /**
     * Pictures up to the maximum, less those already chosen (the system picker can't show them
     * chosen again).
     */
    public static void selectPictures(Activity activity, int maxSize, List<LocalMedia> selected) {
        int max = maxSize - (selected == null ? 0 : selected.size());
        activity.startActivityForResult(pickIntent("image/*", Math.max(1, max)), REQ_CODE_CHOOSE);
    }

    public static void selectVideo(Activity activity) {
        activity.startActivityForResult(pickIntent("video/*", 1), REQ_CODE_CHOOSE);
    }

    /**
     * One picture. The pictures already chosen are not shown by the system picker; the caller
     * keeps them.
     */
    public static void selectSingleImage(Activity activity, List<LocalMedia> selected) {
        activity.startActivityForResult(pickIntent("image/*", 1), REQ_CODE_CHOOSE);
    }

    /**
     * The photo is written to a new file under the app's cache folder.
     */
    public static void openCamera(Activity activity) {
        File dir = new File(MediaPaths.getCacheDirPath(activity), "camera");
        dir.mkdirs();
        String path = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        PickImageActivity.startPickImage(activity, REQ_CODE_CAMERA, 2, path, false, 1, false, false, 0, 0);
    }

    private static Intent pickIntent(String type, int max) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType(type);
            if (max > 1) {
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, Math.min(max, MediaStore.getPickImagesMaxLimit()));
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(type);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        }
        return intent;
    }
}
