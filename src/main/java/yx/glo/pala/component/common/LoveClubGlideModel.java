/*
 * Configures Glide when the module is applied: a memory cache sized from the heap limit, a disk
 * cache in the app's internal cache directory, and an OkHttp client for network image loads. Glide
 * calls applyOptions to set both caches and registerComponents to swap the loader for URL models.
 * The two methods share no state and can run independently.
 */
package yx.glo.pala.component.common;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import pt.CacheConfig;


import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class LoveClubGlideModel implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 设置缓存大小为 app 最大内存的 10%
        int maxMemory = (int) Runtime.getRuntime().maxMemory() / 10;
        // The LRU size is in bytes and comes from the line above, where the int cast applies
        // before the division; a 268435456-byte heap limit gives 26843545 after integer division.
        builder.setMemoryCache(new LruResourceCache(maxMemory));
        // Disk entries go to an "image_cache" folder under the app's internal cache directory,
        // capped at CacheConfig.DISK_CACHE_SIZE.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_cache", CacheConfig.DISK_CACHE_SIZE));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The client retries failed connections, waits up to 15 seconds to connect and 60 seconds
        // (60000 ms) per read.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .build();
        // Image streams for GlideUrl models are fetched through the client built above.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
