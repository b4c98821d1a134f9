/*
 * transcode may return null when an implementation cannot convert its input, so callers must check
 * the result before using it.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * 提供原始Resource进行转码的功能。将原始Resource<Z>转码成Resource<R>.
 *
 * @param <Z> 原始Resource类
 * @param <R> 转码后的类
 */
public interface ResourceTranscoder<Z, R> {
    @Nullable
    Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
