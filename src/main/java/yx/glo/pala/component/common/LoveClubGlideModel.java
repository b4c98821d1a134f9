package yx.glo.pala.component.common;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import j4.f_2;
import j4.g_2;

import pt.CacheConfig;

import u4.b_2;


import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class LoveClubGlideModel implements b_2 {

    @Override
    public void a(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 设置缓存大小为 app 最大内存的 10%
        int maxMemory = (int) Runtime.getRuntime().maxMemory() / 10;
        builder.c(new g_2(maxMemory));
        builder.b(new f_2(context, "image_cache", CacheConfig.DISK_CACHE_SIZE));
    }

    @Override
    public void b(Context context, Glide glide, Registry registry) {
        // Retries failed connections, and allows 15 s to connect and 60 s per read.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .build();
        // Image streams for m4.g_2 models are fetched through the client built above.
        registry.u(m4.g_2.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
