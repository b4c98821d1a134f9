/*
 * Turns a drawable resource into bytes by checking its runtime type. A bitmap drawable's bitmap is
 * rewrapped as a pool-backed BitmapResource for the bitmap transcoder. A GIF drawable's resource
 * is passed as is to the GIF transcoder. Any other drawable gives null. The pool and both
 * delegates are fixed at construction.
 */
package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * 将原始Drawable转为byte[]
 */

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableToBytesTranscoder(
            @NonNull BitmapPool bitmapPool,
            @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder,
            @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapBytesTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    /**
     * Picks the path by the drawable's runtime type. BitmapDrawable goes to the bitmap transcoder
     * and GifDrawable goes to the gif transcoder.
     */
    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // BitmapResource.obtain wraps the drawable's own bitmap, with bitmapPool as the place
            // its recycle call returns the bitmap to.
            return bitmapTranscoder.transcode(BitmapResource.obtain(
                    ((BitmapDrawable) drawable).getBitmap(), bitmapPool),
                    options);
        } else if (drawable instanceof GifDrawable) {
            return gifTranscoder.transcode(castResource(toTranscode), options);
        } else {
            // For example, a ColorDrawable ends here, and callers must treat the null as no
            // output.
            return null;
        }
    }

    /**
     * Reinterprets the same resource object through a raw type; nothing is copied or checked
     * again.
     */
    @NonNull
    private static Resource<GifDrawable> castResource(@NonNull Resource<Drawable> resource) {
        // Only called when the resource wraps a GIF drawable, so the unchecked cast is safe.
        return (Resource<GifDrawable>) (Resource) resource;
    }
}
