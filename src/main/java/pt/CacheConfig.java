package pt;

/**
 * Sizes of the app's image caches.
 */
public class CacheConfig {

    /** Bytes the image disk cache may hold: 250 MB. */
    public static final long DISK_CACHE_SIZE = 250L * 1024 * 1024;
}
