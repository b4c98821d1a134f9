/*
 * Lets callers choose which cleaner to build from a context and log configuration.
 */
package app.logs;

import android.content.Context;

import com.mt.common.LogConfig;

public interface CleanerFactory {
    ExpiredFileCleaner create(Context context, LogConfig config);
}
