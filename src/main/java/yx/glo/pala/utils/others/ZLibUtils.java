package yx.glo.pala.utils.others;

public abstract class ZLibUtils {


      static {
          // Runs once when the class is initialized. Every native method below needs this library
          // to be loaded.
          System.loadLibrary("zlibm");
      }
    /**
     * 将字节数据压缩
     *
     * @param bytes 需要压缩的字节数据
     * @return 压缩后的字节数据
     */


    public static native byte[] compress(byte[] bytes) ;

    /**
     * 将字符串数据压缩
     *
     * @param str 需要压缩的字符串数据
     * @return 压缩后的字节数据
     */
    public static native byte[] compressStr(String str) ;


    /**
     * 将压缩的字节数据解压
     *
     * @param bytes 需要解压的字节数据
     * @return 解压后的字节数据
     */
    public static native byte[] uncompressStr(byte[] bytes);

    public static native String getVersion();

 }
