/*
 * Encodes a bitmap resource into a byte array using the configured format and quality, and
 * recycles the source once encoding is done. The no-argument form uses JPEG at quality 100.
 */
package transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

/**
 *
 * 用于将原始Bitmap转码成byte[]
 *
 */
public class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    private final Bitmap.CompressFormat format;
    private final int quality;

    public BitmapToBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * quality goes straight to Bitmap.compress, which takes 0 to 100 and ignores it for lossless
     * PNG.
     */
    public BitmapToBytesTranscoder(
            @NonNull Bitmap.CompressFormat format,
            int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    @Nullable
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        bitmap.compress(format, quality, os);
        // The source resource's recycle() call comes only after compress has finished reading the
        // bitmap.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
