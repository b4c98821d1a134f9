package app.file;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;

/**
 * 以 File 为输入的解码器。
 * <p>
 * FileModelLoader 不做任何转换，直接把传入的 File 对象包装为资源返回。
 */
public class FileModelLoader implements ResourceDecoder<File, File> {

    /**
     * 将 File 对象包装为资源。
     *
     * @param model  要包装的 File 对象
     * @param width  宽度（未使用）
     * @param height 高度（未使用）
     * @param options 解码选项（未使用）
     * @return 包装了 File 的 Resource 实例
     */
    @Override
    public Resource<File> decode(@NonNull File model, int width, int height, @NonNull Options options) {
        // 返回一个包装 File 对象的 Resource
        return new FileDataFetcher(model);
    }

    /**
     * 判断当前解码器是否能处理指定的 File 对象。
     *
     * @param file    要处理的 File 对象
     * @param options 解码选项（未使用）
     * @return 总是返回 true
     */
    @Override
    public boolean handles(@NonNull File file, @NonNull Options options) {
        // File 总是被处理
        return true;
    }

}
