/*
 * Chooses the rectangle of an upright NV21 frame to decode and hands it to decodeRegion, which
 * subclasses implement. The constructor copies hints, the multi-decode flag, the crop ratio and
 * the offsets from an optional DecodeConfig. With no config it uses the default hints and keeps
 * the field defaults. decodeFrame uses the whole frame for full-area scans, otherwise the config's
 * analyze rectangle if one is set, and otherwise a square sized by cropRatio and shifted by the
 * offsets.
 */
package app.barcode;

import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;

import java.util.Map;

public abstract class BarcodeAnalyzerBase extends FrameAnalyzer {

   /**
    * 编码格式映射
    */
   Map<DecodeHintType, ?> hints;
   /**
    * 是否更细致的扫描
    */
   boolean tryHarder = true;

   /**
    * 扫描范围的裁剪比例，只支持正方形，默认是0.8
    */
   private float cropRatio = 0.8f;
   /**
    * 扫码框偏离中心点的偏移量X
    */
   private int offsetX = 0;
   /**
    * 扫码框偏离中心点的偏移量Y
    */
   private int offsetY = 0;

   /**
    * 扫码配置类，提供扫码的灵活配置，包括多码识别，识别区域等设置
    */
   DecodeConfig config;

   /**
    * 构造器
    */
   public BarcodeAnalyzerBase(@Nullable DecodeConfig config) {
      this.config = config;
      if (config != null) {
         this.hints = config.getHints();
         // tryHarder mirrors the multi-decode flag and later decides whether subclasses make a
         // second binarizer pass.
         this.tryHarder = config.isMultiDecode();
         this.cropRatio = config.getAreaRectRatio();
         this.offsetX = config.getAreaRectHorizontalOffset();
         this.offsetY = config.getAreaRectVerticalOffset();
      } else {
         // Without a config, tryHarder stays true, cropRatio stays 0.8 and both offsets stay 0.
         this.hints = DecodeFormatManager.DEFAULT_HINTS;
      }
   }

   /**
    * 解码
    */
   @Nullable
   @Override
   public Result decodeFrame(byte[] data, int width, int height) {
      // With no config, the full-area and analyze-rect options are skipped and only the crop
      // square applies.
      if (this.config != null) {
         // 如果设置了全屏识别
         if (this.config.isFullAreaScan()) {
            // 直接返回满屏解析的结果
            return decodeRegion(data, width, height, 0, 0, width, height);
         }
         // 获取指定解析区域
         Rect scanRect = this.config.getAnalyzeAreaRect();
         // 如果指定了解析区域
         if (scanRect != null) {
            // 按照指定区域进行解析
            return decodeRegion(data, width, height, scanRect.left, scanRect.top, scanRect.width(), scanRect.height());
         }
      }
      //通过裁剪比例计算矩形范围（默认情况下不设置就是居中的正方形）
      int cropSize = (int) (Math.min(width, height) * cropRatio);
      //横向和纵向的裁剪偏移量
      int cropX = (width - cropSize) / 2 + offsetX;
      // Example: a 640x480 frame at ratio 0.8 gives cropSize 384, cropX (640-384)/2 = 128 and
      // cropY (480-384)/2 = 48, plus any offsets. The offsets are added without clamping to the
      // frame bounds.
      int cropY = (height - cropSize) / 2 + offsetY;
      return decodeRegion(data, width, height, cropX, cropY, cropSize, cropSize);
   }

   /**
    * 子类实现区域解码
    */
   @Nullable
   public abstract Result decodeRegion(byte[] data,
                                       int dataWidth,
                                       int dataHeight,
                                       int left,
                                       int top,
                                       int width,
                                       int height);

}
