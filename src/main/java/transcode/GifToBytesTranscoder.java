package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

/**
 *
 * 将原始gif的GifDrawable转为byte[]
 *
 */

public class GifToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    /**
     * Takes the ByteBuffer from getBuffer() on the drawable, passes it to ByteBufferUtil.toBytes, and wraps the result
     * in a new BytesResource. options are not used.
     */
    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
        ByteBuffer byteBuffer = toTranscode.get().getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
