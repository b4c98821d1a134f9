/*
 * Copies a three-plane YUV ImageProxy into a caller-supplied NV21 array. The full Y plane is
 * copied row by row, skipping row padding. The chroma follows as interleaved V,U byte pairs at
 * half width and half height. The array must hold width*height*3/2 bytes; for 640x480 that is
 * 460800.
 */
package app.image;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class Nv21Converter {


    public static void toNv21(@NonNull ImageProxy image, @NonNull byte[] nv21) {

        final ImageProxy.PlaneProxy yPlane = image.getPlanes()[0];
        final ImageProxy.PlaneProxy uPlane = image.getPlanes()[1];
        final ImageProxy.PlaneProxy vPlane = image.getPlanes()[2];

        ByteBuffer yBuffer = yPlane.getBuffer();
        ByteBuffer uBuffer = uPlane.getBuffer();
        ByteBuffer vBuffer = vPlane.getBuffer();

        yBuffer.rewind();
        uBuffer.rewind();
        vBuffer.rewind();

        int ySize = yBuffer.remaining();

        int position = 0;
        for (int row = 0; row < image.getHeight(); row++) {
            yBuffer.get(nv21, position, image.getWidth());
            position += image.getWidth();
            // After reading width bytes, this moves back to the row start and then one row stride
            // ahead. With width 640 and stride 704, the position goes from 640 to 704. The result
            // is clamped to the buffer size because the last row can be shorter than a full
            // stride.
            yBuffer.position(
                    Math.min(ySize, yBuffer.position() - image.getWidth() + yPlane.getRowStride()));
        }

        int chromaHeight = image.getHeight() / 2;
        int chromaWidth = image.getWidth() / 2;
        int vRowStride = vPlane.getRowStride();
        int uRowStride = uPlane.getRowStride();
        int vPixelStride = vPlane.getPixelStride();
        int uPixelStride = uPlane.getPixelStride();

        // Interleave the v and u planes, filling up the rest of the buffer, reading one row of
        // each plane at a time into a line buffer.
        byte[] vLineBuffer = new byte[vRowStride];
        byte[] uLineBuffer = new byte[uRowStride];
        // Each chroma row goes into a line buffer, limited by remaining because the final row may
        // be short. Every pixelStride-th byte is then taken; with a pixel stride of 2, the V bytes
        // come from offsets 0, 2, 4 and so on.
        for (int row = 0; row < chromaHeight; row++) {
            vBuffer.get(vLineBuffer, 0, Math.min(vRowStride, vBuffer.remaining()));
            uBuffer.get(uLineBuffer, 0, Math.min(uRowStride, uBuffer.remaining()));
            int vLineBufferPosition = 0;
            int uLineBufferPosition = 0;
            for (int col = 0; col < chromaWidth; col++) {
                // NV21 stores V before U in each pair.
                nv21[position++] = vLineBuffer[vLineBufferPosition];
                nv21[position++] = uLineBuffer[uLineBufferPosition];
                vLineBufferPosition += vPixelStride;
                uLineBufferPosition += uPixelStride;
            }
        }
    }
}
