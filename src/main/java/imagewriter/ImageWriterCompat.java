/*
 * Public entry point for ImageWriter operations. Each static method delegates unchanged to the
 * package-private ImageWriterApi, so callers outside the package use these names while the
 * platform calls stay in one class.
 */
package imagewriter;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(23)
public final class ImageWriterCompat {

  public static void close(@NonNull ImageWriter writer) {
    ImageWriterApi.close(writer);
  }

  @NonNull
  public static Image dequeueImage(@NonNull ImageWriter writer) {
    return ImageWriterApi.dequeueImage(writer);
  }

  @NonNull
  public static ImageWriter create(@NonNull Surface surface, @IntRange(from = 1) int maxImages) {
    return ImageWriterApi.create(surface, maxImages);
  }

  public static void queueImage(@NonNull ImageWriter writer, @NonNull Image image) {
    ImageWriterApi.queueImage(writer, image);
  }
}
