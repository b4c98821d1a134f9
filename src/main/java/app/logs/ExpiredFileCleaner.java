/*
 * Uploads and prunes the files in one log folder. clean first runs trimFiles, which deletes the
 * first-named share of files at most once per check interval when the folder has grown too large.
 * It then reads, decodes and passes each remaining file to the subclass's upload, and deletes the
 * file on success. A hidden .expires entry stores the last check time, and fileFilter keeps it out
 * of both steps. All limits come from the shared LogLimits instance.
 */
package app.logs;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import com.mt.common.LogConfig;
import logging.LogUtil;
import logcore.LogLimits;
import utils.FileUtils;
import utils.StringCodec;

public abstract class ExpiredFileCleaner implements FileCleaner {
    private final String tag = ExpiredFileCleaner.class.getSimpleName();
    private final String expiresFileName = ".expires";
    private Context context;

    public ExpiredFileCleaner(Context context, LogConfig config) {
        this.context = context;
    }

    /**
     * Synchronized, so two threads cannot upload or delete this folder's files at the same time
     * through one instance.
     */
    @Override
    public synchronized void clean(File logPath) {
        this.trimFiles(logPath);
        File[] files = logPath.listFiles(this.fileFilter);
        if (files != null && files.length > 0) {
            for (File file : files) {
                try {
                    boolean result = false;
                    int retry = 0;

                    // The body always runs at least once, so a maxRetries of 3 gives a file up to
                    // three attempts and a limit of 0 still gives one; the content is read again
                    // on each pass.
                    do {
                        byte[] content = this.readContent(file);
                        result = this.upload(file, content);
                        if (result) {
                            file.delete();
                        }

                        ++retry;
                    } while(!result && retry < LogLimits.getInstance().getMaxRetries());
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
            }
        }

    }

    /**
     * At most once per check interval: if the folder has grown too large and holds enough files,
     * deletes the first 30% of them in name order.
     */
    void trimFiles(File logPath) {
        File expiresFile = new File(logPath, ".expires");
        long lastCheckingTime = 0L;
        // With no marker the last check time stays 0, so the first call always runs the size
        // check.
        if (!expiresFile.exists()) {
            expiresFile.mkdirs();
        } else {
            lastCheckingTime = expiresFile.lastModified();
        }

        long now = System.currentTimeMillis();
        if (now - lastCheckingTime >= LogLimits.getInstance().getCheckInterval()) {
            // The marker is stamped before the size check, so the interval counts from this check
            // whether or not anything is deleted.
            expiresFile.setLastModified(now);
            logPath.setLastModified(System.currentTimeMillis());
            long filesSize = FileUtils.getFolderSize(logPath);
            if (filesSize >= LogLimits.getInstance().getMaxFolderSize()) {
                File[] childFiles = logPath.listFiles(this.fileFilter);
                if (childFiles == null || childFiles.length < LogLimits.getInstance().getMinFileCount()) {
                    return;
                }

                Arrays.sort(childFiles, this.fileNameComparator);
                // The float product is truncated: 10 files give 3 deletions, 7 give 2, and 3 give
                // 0.
                int deleteCount = (int)((float)childFiles.length * 0.3F);

                for(int i = 0; i < deleteCount; ++i) {
                    File file = childFiles[i];
                    if (file != null && file.exists() && file.isFile()) {
                        try {
                            file.delete();
                            LogUtil.logMessage(new Object[]{"delete file:", file.getAbsolutePath()});
                        } catch (Throwable e) {
                            LogUtil.logException(e);
                        }
                    }
                }
            }
        }

    }

    /**
     * A file whose text is empty or fails decoding is deleted before the throw, so it is not tried
     * again on later clean calls.
     */
    byte[] readContent(File file) throws IOException {
        String encryptedContent = FileUtils.readText(file);
        if (TextUtils.isEmpty(encryptedContent)) {
            file.delete();
            throw new IllegalStateException("file content is empty");
        } else {
            String decryptContent = this.decodeContent(encryptedContent);
            if (decryptContent == null) {
                file.delete();
                throw new IllegalStateException("decode file content is empty");
            } else {
                return StringCodec.toBytes(decryptContent);
            }
        }
    }

    /**
     * Identity by default; an override in this package can turn stored text into plain text, or
     * return null to reject the file.
     */
    String decodeContent(String encodedContent) {
        return encodedContent;
    }

    protected abstract boolean upload(File file, byte[] content);

    /**
     * Plain String order, so log10 sorts before log9, and trimming deletes the names that sort
     * first.
     */
    private final Comparator<File> fileNameComparator = new Comparator<File>() {
        @Override
        public int compare(File GZILE1, File GZILE2) {
            String fileName1 = GZILE1.getName();
            String fileName2 = GZILE2.getName();
            return fileName1.compareTo(fileName2);
        }
    };
    private final FileFilter fileFilter = new FileFilter() {
        @Override
        public boolean accept(File GZILE1) {
            String fileName = GZILE1.getName();
            return !fileName.equals(".expires");
        }
    };
}
