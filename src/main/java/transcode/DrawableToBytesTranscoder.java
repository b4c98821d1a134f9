package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import a4.e_2;

import c4.d_2;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import m4.c_2;

/**
 * 将原始Drawable转为byte[]
 */

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    private final d_2 bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<c_2, byte[]> gifTranscoder;

    public DrawableToBytesTranscoder(
            @NonNull d_2 bitmapPool,
            @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder,
            @NonNull ResourceTranscoder<c_2, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapBytesTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    /**
     * Picks the path by the drawable's runtime type. BitmapDrawable goes to the bitmap transcoder
     * and c_2 goes to the gif transcoder.
     */
    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull e_2 options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap is wrapped in a new BitmapResource with the pool, because the bitmap
            // transcoder takes a Resource<Bitmap>, not the drawable resource.
            return bitmapTranscoder.transcode(BitmapResource.obtain(
                    ((BitmapDrawable) drawable).getBitmap(), bitmapPool),
                    options);
        } else if (drawable instanceof c_2) {
            return gifTranscoder.transcode(castResource(toTranscode), options);
        } else {
            // Any other drawable type gives null, and callers must treat that as no result.
            return null;
        }
    }

    /**
     * Reuses the same resource object under the narrower type. The cast goes through the raw type
     * because Java rejects a direct cast between the two generic types.
     */
    @NonNull
    private static Resource<c_2> castResource(@NonNull Resource<Drawable> resource) {
        // Only called when the resource wraps a GIF drawable, so the unchecked cast is safe.
        return (Resource<c_2>) (Resource) resource;
    }
}
