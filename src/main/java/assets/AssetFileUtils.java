/*
 * Copies named files from an asset directory into the same relative path under the app's external
 * files directory when they are not there yet, then lists or decodes the copies. copyAssetFile
 * does the per-file copy and builds its target with getExternalPath. listModelArchives copies
 * entries whose names contain ".zip" or ".model" and returns the absolute paths of matching files
 * in the target directory. loadPngBitmaps copies ".png" entries and decodes the PNGs found in the
 * target directory into a map keyed by stripExtension of each file name.
 */
package assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AssetFileUtils {
    /**
     * 如果目的路径没有文件的话，从assets目录复制文件到目的目录
     * @param context
     * @return
     */
    public static boolean copyAssetFile(Context context, String name, String modelsDirName) {
        // The target is <external files dir>/<modelsDirName>/<name>. When the external files
        // directory is unavailable the path is null, and the method returns true without copying
        // anything.
        String fileName = getExternalPath(context, modelsDirName + File.separator+name);
        if (fileName == null) {
            return true;
        }
        File checkModelFile = new File(fileName);
        // A file that already exists is never overwritten, even if the asset has changed, so a
        // copy happens at most once per target path.
        if (!checkModelFile.exists()) {
            try {
                if (checkModelFile.exists()) {
                    checkModelFile.delete();
                }
                // The parent directories are created first because createNewFile fails when the
                // parent folder is missing.
                File parentFile = checkModelFile.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                checkModelFile.createNewFile();
                // The asset is read from the same relative path that names the target, and copied
                // in 4 KB chunks.
                try (InputStream is = context.getAssets().open(modelsDirName + File.separator+name)) {
                    if (is == null) {
                        Log.e("copyMode", "the src is not existed");
                        return false;
                    }
                    try (OutputStream os = new FileOutputStream(checkModelFile)) {
                        int byteCount = 0;
                        byte[] bytes = new byte[1024 * 4];
                        // The loop ends when read returns 0 or -1.
                        while ((byteCount = is.read(bytes)) > 0) {
                            os.write(bytes, 0, byteCount);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // On any IOException the partly written file is deleted, because the exists check
                // above would otherwise skip a truncated file on every later call.
                checkModelFile.delete();
                return false;
            }
        }
        return true;
    }

    /**
     * 获取指定目录下的文件绝对路径
     * @param context
     * @param dirs
     */
    public static void prepareZips(Context context,String dirs){//zip和model模型文件
        List<String> list = listModelArchives(context,dirs);

    }

    /**
     * 获取zip文件并且把png内容加载进内存
     * @param context
     * @param zipdir
     */
    public static void prepareAll(Context context,String zipdir){//zip和model模型文件
        List<String> files = listModelArchives(context,zipdir);
        Map<String, Bitmap> bitmaps = loadPngBitmaps(context, zipdir);
    }

    public static Map<String, Bitmap> loadPngBitmaps(Context context, String zipdir) {
        // A TreeMap keeps the keys in sorted order. An empty map is returned when the asset
        // listing fails or the target directory cannot be created.
        Map<String, Bitmap> bitmaps = new TreeMap<>();

        String[] list = new String[0];
        try {
            list = context.getAssets().list(zipdir);
        } catch (IOException e) {
            e.printStackTrace();
            return bitmaps;
        }
        File externalFilesDir = context.getExternalFilesDir(null);
        // The target directory falls back to the internal files directory when no external one
        // exists, while copyAssetFile writes only under the external directory.
        String targetPath = (externalFilesDir == null ? context.getFilesDir() : externalFilesDir).getAbsolutePath()
                + File.separator + zipdir;

        File file = new File(targetPath);
        if (!file.exists()) {
            // mkdir creates only the last path segment and returns false if the parent is missing.
            if (!file.mkdir()) {
                FirebaseCrashlytics.getInstance().log("Directory creation failed: " + targetPath);
                return bitmaps;
            }
        }
        for (String name : list) {
            // This check is case-sensitive, so "A.PNG" is not copied, although the scan below
            // would decode it if it were already present.
            if (name.endsWith(".png")) {
                copyAssetFile(context, name, zipdir);
            }
        }

        File dir = new File(targetPath);
        if (!dir.exists() || !dir.isDirectory()){
            return bitmaps;
        }

        File[] files = dir.listFiles();
        if (files == null || files.length == 0){
            return bitmaps;
        }

        // The scan covers the directory, not the asset list, so any PNG already in it is decoded,
        // including ones from earlier runs.
        for (File f : files){
            if (!f.isFile() || !f.getName().toLowerCase().endsWith(".png")){
                continue;
            }

            if (f.getName().contains("mode_")) {
                continue;
            }

            String fileName = f.getName();
            Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
            // For example, "star.png" gives the key "star". Files that BitmapFactory cannot decode
            // are skipped rather than stored as null.
            String key = stripExtension(fileName);
            if (bitmap != null) {
                bitmaps.put(key, bitmap);
            }
        }
        return bitmaps;
    }

    /**
     * 获取指定目录下的文件绝对路径
     * @param context
     * @param zipdir
     * @return
     */
    public static List<String> listModelArchives(Context context,String zipdir){
        // Returns an empty list when the asset directory cannot be listed.
        List<String> files = new ArrayList<>();
        String[] names = null;
        try {
            names = context.getAssets().list(zipdir);
        } catch (IOException e) {
            e.printStackTrace();
            return files;
        }

        // The path stays empty when there is no external files directory, and copyAssetFile also
        // copies nothing in that case.
        String targetPath = "";

        if (context.getExternalFilesDir(null) != null) {
            targetPath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + zipdir;
            File file = new File(targetPath);
            if (!file.exists()) {
                file.mkdir();
            }
        }

        for (int i = 0; i < names.length; i++) {
            final String name = names[i];

            // The copy test matches ".zip" or ".model" anywhere in the name, for example
            // "a.zip.bak". The listing below keeps only names that end in those suffixes, so such
            // a copy is not returned.
            if (name.indexOf(".zip") != -1 || name.indexOf(".model") != -1) {
                copyAssetFile(context, names[i], zipdir);
            }
        }
        File[] filess = new File(targetPath).listFiles();//特定路径的特定格式列举
        if (filess != null && filess.length != 0) {
            for (int j = 0; j < filess.length; j++) {

                if (!filess[j].isDirectory()) {
                    String rt = filess[j].getAbsolutePath();
                    String nameJ = filess[j].getPath();

                    // The trimmed path is compared in lower case, so both "B.ZIP" and "b.zip" are
                    // returned.
                    if (rt.trim().toLowerCase().endsWith(".zip") || rt.trim().toLowerCase().endsWith(".model"))
                        files.add(rt);
                }
            }
        }
        return files;
    }

    /**
     * Cuts at the last dot, so "a.b.png" gives "a.b" and ".png" gives "". A name without a dot is
     * returned unchanged, and null is returned as null.
     */
    public static String stripExtension(String filename) {
        if (filename == null) {
            return null;
        }
        if (filename.length() > 0) {
            int index = filename.lastIndexOf('.');
            if (index > -1 && index < filename.length()) {
                filename = filename.substring(0, index);
            }
        }
        return filename;
    }

    public static String getExternalPath(Context context, String fileName) {
        // Uses the application context. Returns null when external storage is not available.
        final File externalFilesDir = context.getApplicationContext().getExternalFilesDir(null);
        if (externalFilesDir != null) {
            return externalFilesDir.getAbsolutePath() + File.separator + fileName;
        }
        return null;
    }
}
