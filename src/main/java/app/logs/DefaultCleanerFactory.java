/*
 * Default factory: every create call returns a new LogUploadCleaner, which uploads log files over
 * HTTP.
 */
package app.logs;

import android.content.Context;

import com.mt.common.LogConfig;

public class DefaultCleanerFactory implements CleanerFactory {
    @Override
    public ExpiredFileCleaner create(Context context, LogConfig config) {
        return new LogUploadCleaner(context, config);
    }
}
