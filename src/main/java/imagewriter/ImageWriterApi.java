/*
 * Static wrappers that pass each call straight to the platform ImageWriter: create a writer for a
 * Surface, dequeue an input image, queue it back, and close the writer.
 */
package imagewriter;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(23)
final class ImageWriterApi {

  static void close(ImageWriter writer){
    writer.close();
  }

  @NonNull
  static Image dequeueImage(@NonNull ImageWriter writer){
    return writer.dequeueInputImage();
  }

  @NonNull
  static ImageWriter create(@NonNull Surface surface, @IntRange(from = 1) int maxImages){
    return ImageWriter.newInstance(surface, maxImages);
  }

  static void queueImage(@NonNull ImageWriter writer, @NonNull Image image){
    writer.queueInputImage(image);
  }
}
