/*
 * Gives Glide memory budgets derived from the heap limit and forwards memory-pressure calls to
 * Glide.
 */
package app.glide2;

import com.bumptech.glide.Glide;

import agora.GlobalHolder;

public class MemoryUtils {

    public static final long MAX_MEMORY = Runtime.getRuntime().maxMemory();
    /**
     * With a 256 MiB heap limit: 256*3/4/8 = 24 MiB here, and 256/4/8 = 8 MiB for the pool.
     */
    public static final long MEMORY_CACHE_SIZE = MAX_MEMORY * 3 / 4 / 8;
    public static final long BITMAP_POOL_SIZE = MAX_MEMORY / 4 / 8;

    public static void clearMemory() {
        Glide.get(GlobalHolder.getContext()).clearMemory();
    }

    public static void trimMemory(int level) {
        // Levels above 20 (UI hidden) clear the whole memory cache first
        if (level > 20) {
            clearMemory();
        }
        Glide.get(GlobalHolder.getContext()).trimMemory(level);
    }
}
