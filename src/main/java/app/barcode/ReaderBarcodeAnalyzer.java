/*
 * Decodes a frame region with the single ZXing Reader that a subclass returns from createReader,
 * passing the base-class hints on every decode call. The strategy matches the multi-format
 * analyzer: try the region as given, then, when a config enables them, a rotated copy and then
 * inverted luminance. Each attempt runs HybridBinarizer and, optionally, GlobalHistogramBinarizer.
 * The reader is reset after each region.
 */
package app.barcode;

import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.king.logx.LogX;
import com.king.zxing.DecodeConfig;

public abstract class ReaderBarcodeAnalyzer extends BarcodeAnalyzerBase {
   /**
    * 解码工具
    */
   private Reader reader;

   /**
    * 构造方法，传入配置类
    */
   public ReaderBarcodeAnalyzer(@Nullable DecodeConfig config) {
      super(config);
      // createReader runs inside this constructor, before the subclass constructor body and field
      // initializers, so an override must not rely on subclass instance fields.
      initReader();
   }

   /**
    * 子类必须实现，返回具体的解码器
    */
   public abstract Reader createReader();

   /**
    * 指定区域进行解码
    *
    * @param data       相机预览的原始数据
    * @param dataWidth  Y通道的宽度
    * @param dataHeight Y通道的高度
    */
   @Nullable
   @Override
   public Result decodeRegion(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
      // 如果解码器是空的，直接返回
      if (reader == null) {
         // The reader is null only when createReader returned null; every region then yields no
         // result.
         return null;
      }
      Result result = null;
      try {

         long start = System.currentTimeMillis();
         // A crop rectangle that does not fit inside the data makes this constructor throw, which
         // the catch below turns into a null result.
         LuminanceSource source = new PlanarYUVLuminanceSource(data, dataWidth, dataHeight, left, top, width, height, false);

         // 使用解码器工具解析
         result = decodeSource(source, tryHarder);

         if (result == null && this.config != null) {

            if (this.config.isSupportVerticalCode()) {
               // Rotates the luminance plane clockwise so pixel (x, y) moves to row x, column
               // dataHeight-1-y. The dimensions and the region's left/top and width/height are
               // then swapped.
               byte[] rotatedData = new byte[data.length];
               for (int y = 0; y < dataHeight; y++) {
                  for (int x = 0; x < dataWidth; x++)
                     rotatedData[x * dataHeight + dataHeight - y - 1] = data[x + y * dataWidth];
               }
               int tmp = dataWidth; // Here we are swapping
               dataWidth = dataHeight;
               dataHeight = tmp;

               LuminanceSource rotatedSource = new PlanarYUVLuminanceSource(rotatedData, dataWidth, dataHeight, top, left, height, width, false);

               result = decodeSource(rotatedSource, this.config.isSupportVerticalCodeMultiDecode());
            }

            if (result == null && this.config.isSupportLuminanceInvert()) {

               // Uses the unrotated source, so inversion is tried on the original orientation
               // only.
               result = decodeSource(source.invert(), this.config.isSupportLuminanceInvertMultiDecode());
            }
         }
         if (result != null) {
            long end = System.currentTimeMillis();
            LogX.d("Found barcode in " + (end - start) + " ms");
         }

      } catch (Exception e) {
      } finally {
         // Reset runs after success, failure or exception, clearing reader state before the next
         // frame.
         reader.reset();
      }
      return result;
   }

   /**
    * Returns null when both passes fail. The GlobalHistogramBinarizer pass runs only if
    * useTryHarder is true and HybridBinarizer found nothing.
    */
   private Result decodeSource(LuminanceSource source, boolean useTryHarder) {
      Result result = null;
      try {
         result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
      } catch (Exception e) {
      }
      if (useTryHarder && result == null) {
         try {
            result = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
         } catch (Exception e) {
         }
      }
      return result;
   }

   /**
    * 创建解码工具
    */
   private void initReader() {
      reader = createReader();
   }
}
