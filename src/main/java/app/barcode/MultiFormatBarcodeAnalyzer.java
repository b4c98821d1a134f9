/*
 * Decodes a frame region with a ZXing MultiFormatReader, using the hints from the base class. It
 * first tries the region as given. When a config enables them, it then tries a 90-degree rotated
 * copy and then inverted luminance. Each attempt runs HybridBinarizer and, if its flag is set and
 * that fails, GlobalHistogramBinarizer. The reader is reset after every call, whatever the
 * outcome.
 */
package app.barcode;

import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.king.logx.LogX;
import com.king.zxing.DecodeConfig;

public class MultiFormatBarcodeAnalyzer extends BarcodeAnalyzerBase {

   MultiFormatReader reader;

   public MultiFormatBarcodeAnalyzer() {
      this(null);
   }

   public MultiFormatBarcodeAnalyzer(@Nullable DecodeConfig config) {
      super(config);
      // The reader is created after super(config), so it exists before decodeRegion can be called.
      initReader();
   }

   private void initReader() {
      reader = new MultiFormatReader();
   }

   @Nullable
   @Override
   public Result decodeRegion(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
      Result rawResult = null;
      try {
         long start = System.currentTimeMillis();

         // Hints are set on each call because decodeWithState reuses whatever hints the reader
         // already holds.
         reader.setHints(hints);

         LuminanceSource source = new PlanarYUVLuminanceSource(data, dataWidth, dataHeight, left, top, width, height, false);

         rawResult = decodeSource(source, tryHarder);

         // The fallbacks need a config. Without one, only the plain attempt runs, with both
         // binarizers because tryHarder defaults to true.
         if (rawResult == null && config != null) {
            if (config.isSupportVerticalCode()) {
               // The rotation copies only the width*height luminance bytes. The region is then
               // passed with left/top and width/height swapped to match the swapped dimensions.
               byte[] rotatedData = new byte[data.length];
               for (int y = 0; y < dataHeight; y++) {
                  for (int x = 0; x < dataWidth; x++) {
                     rotatedData[x * dataHeight + dataHeight - y - 1] = data[x + y * dataWidth];
                  }
               }
               int tmp = dataWidth; // Here we are swapping
               dataWidth = dataHeight;
               dataHeight = tmp;

               LuminanceSource rotatedSource = new PlanarYUVLuminanceSource(rotatedData, dataWidth, dataHeight, top, left, height, width, false);

               rawResult = decodeSource(rotatedSource, config.isSupportVerticalCodeMultiDecode());
            }
            if (rawResult == null && config.isSupportLuminanceInvert()) {
               // Inversion is applied to the original unrotated source, not the rotated one.
               rawResult = decodeSource(source.invert(), config.isSupportLuminanceInvertMultiDecode());
            }
         }
         if (rawResult != null) {
            long end = System.currentTimeMillis();
            LogX.d("Found barcode in " + (end - start) + " ms");
         }
      } catch (Exception e) {
      } finally {
         // Runs whether or not decoding threw. Any exception is swallowed above, leaving rawResult
         // null unless a decode already succeeded.
         reader.reset();
      }
      return rawResult;
   }

   /**
    * Decode failures surface as exceptions and become null here. The second binarizer runs only
    * when useTryHarder is set and the first pass found nothing.
    */
   private Result decodeSource(LuminanceSource source, boolean useTryHarder) {
      Result result = null;
      try {
         result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
      } catch (Exception e) {
      }
      if (useTryHarder && result == null) {
         try {
            result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
         } catch (Exception e) {
         }
      }
      return result;
   }
}
