package app.file;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

/**
 * 包装 File 对象的资源，继承自 SimpleResource。
 */
public class FileDataFetcher extends SimpleResource<File> {

    /**
     * 构造方法，初始化 FileDataFetcher。
     *
     * @param data 要封装的 File 对象
     */
    public FileDataFetcher( File data) {
        // The file is stored as given; no existence check happens here.
        super(data);
    }

}
