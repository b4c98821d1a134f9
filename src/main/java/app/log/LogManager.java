package app.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's log file. init names the folder and the lowest android.util.Log priority kept
 * (e.g. 3, DEBUG); log writes a line to logcat and appends it, with its time, to app.log in that
 * folder on a writer thread of its own. Before init only logcat gets the lines.
 */
public class LogManager {

    private static final String FILE_NAME = "app.log";

    private static volatile LogManager instance;
    private static String logDir;
    private static int level = Log.VERBOSE;

    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private LogManager() {
    }

    public static LogManager getInstance() {
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    instance = new LogManager();
                }
            }
        }
        return instance;
    }

    public static void init(String dir, int logLevel) {
        logDir = dir;
        level = logLevel;
        if (dir != null) {
            new File(dir).mkdirs();
        }
    }

    /** Written at INFO, so a level above INFO set by init drops it. */
    public void log(String tag, String msg) {
        if (Log.INFO < level) return;
        Log.i(tag, msg);
        final String dir = logDir;
        if (dir == null) return;
        final long time = System.currentTimeMillis();
        writer.execute(() -> {
            // Formatted on the writer thread, the only one that touches timeFormat.
            try (FileWriter out = new FileWriter(new File(dir, FILE_NAME), true)) {
                out.write(timeFormat.format(new Date(time)) + " " + tag + ": " + msg + "\n");
            } catch (IOException e) {
                Log.w("LogManager", "log file not written", e);
            }
        });
    }
}
