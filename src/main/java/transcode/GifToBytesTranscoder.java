package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import a4.e_2;

import com.bumptech.glide.load.engine.Resource;

import j4.b_2;

import m4.c_2;

import u4.a_2;

import java.nio.ByteBuffer;

/**
 *
 * 将原始gif的GifDrawable转为byte[]
 *
 */

public class GifToBytesTranscoder implements ResourceTranscoder<c_2, byte[]> {
    /**
     * Takes the ByteBuffer from c() on the drawable, passes it to a_2.e, and wraps the result in a
     * new b_2. options are not used.
     */
    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<c_2> toTranscode, @NonNull e_2 options) {
        ByteBuffer byteBuffer = toTranscode.get().c();
        return new b_2(a_2.e(byteBuffer));
    }
}
