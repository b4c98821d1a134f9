/*
 * Converts each camera frame from YUV_420_888 into a pooled NV21 buffer and passes it to
 * decodeFrame. Frames rotated by 90 or 270 degrees are first turned upright. The callback gets
 * either a success that carries the buffer, or a failure. On the first call, and again after any
 * success, buffersReady is false, so one buffer sized for the current frame is allocated and
 * pooled. A failed decode returns the buffer to the pool for reuse. A success hands the buffer to
 * the result and clears the flag, so the next frame gets a fresh buffer.
 */
package app.barcode;

import android.graphics.ImageFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.FrameMetadata;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import com.king.camera.scan.analyze.Analyzer;
import com.king.camera.scan.util.ImageUtils;

public abstract class FrameAnalyzer implements Analyzer<Result> {

   private final Queue<byte[]> pool = new ConcurrentLinkedQueue<>();
   private final AtomicBoolean buffersReady = new AtomicBoolean(false);

   @Override
   public void analyze(@NonNull ImageProxy image, @NonNull Analyzer.OnAnalyzeListener<Result> callback) {
      // 按图像尺寸分配一个 NV21 缓冲区
      if (!buffersReady.get()) {
         int pixelsCount = image.getWidth() * image.getHeight();
         // NV21 size is pixels plus half as many chroma bytes. Example: 640x480 gives 307200 +
         // 307200/4*2 = 460800.
         final byte[] buffer = new byte[pixelsCount + (pixelsCount / 4 * 2)];
         pool.add(buffer);
         buffersReady.set(true);
      }
      // If the pool is empty because another call holds the buffer, the frame is dropped without
      // any callback.
      final byte[] planeData = pool.poll();
      if (planeData == null) {
         return;
      }
      try {
         int imageRotationDegrees = image.getImageInfo().getRotationDegrees();
         int width = image.getWidth();
         int height = image.getHeight();

         // 像素填充操作
         ImageUtils.yuv_420_888toNv21(image, planeData);

         Result result;
         if (imageRotationDegrees == 90 || imageRotationDegrees == 270) {
            // Rotates only the luminance bytes 90 degrees clockwise, so pixel (x, y) lands at row
            // x, column height-1-y. Example: with width 4 and height 2, pixel (0,0) goes to index
            // 0*2+2-0-1 = 1. decodeFrame then receives height as the width.
            byte[] rotatedData = new byte[planeData.length];
            for (int y = 0; y < height; y++) {
               for (int x = 0; x < width; x++)
                  rotatedData[x * height + height - y - 1] = planeData[x + y * width];
            }
            result = decodeFrame(rotatedData, height, width);
         } else {
            result = decodeFrame(planeData, width, height);
         }
         if (result == null) {
            pool.add(planeData);
            callback.onFailure(null);
            return;
         }
         FrameMetadata frameMetadata = new FrameMetadata(width, height, imageRotationDegrees);

         // The buffer now belongs to the result, so the flag makes the next frame allocate a new
         // one instead of overwriting it.
         buffersReady.set(false);

         // The result carries the unrotated NV21 data with the original width, height and
         // rotation.
         callback.onSuccess(new AnalyzeResult<>(planeData, ImageFormat.NV21, frameMetadata, result));

      } catch (Exception e) {
         // Any exception from conversion or decoding puts the buffer back and reports failure.
         pool.add(planeData);
         callback.onFailure(null);
         return;
      }
   }

   @Nullable
   public abstract Result decodeFrame(byte[] data, int dataWidth, int dataHeight);

}
