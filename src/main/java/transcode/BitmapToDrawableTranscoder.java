package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import a4.e_2;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.w_2;

import u4.k;

/**
 *
 * 用于将原始Bitmap转为BitmapDrawable
 *
 */
public class BitmapToDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    /**
     * Set once in the constructor after passing through k.d, then reused for every transcode call.
     */
    private final Resources resources;

    public BitmapToDrawableTranscoder(@NonNull Resources resources) {
        this.resources = k.d(resources);
    }

    /**
     * Returns whatever w_2.d builds from the stored Resources and the source resource; options are
     * not used.
     */
    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(
            @NonNull Resource<Bitmap> toTranscode,
            @NonNull e_2 options) {
        return w_2.d(resources, toTranscode);
    }
}
