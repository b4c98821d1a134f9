/*
 * Contract for processing the files of one log folder in a single call.
 */
package app.logs;

import java.io.File;

public interface FileCleaner {
    void clean(File logPath);
}
