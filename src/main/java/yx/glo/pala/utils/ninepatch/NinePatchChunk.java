package yx.glo.pala.utils.ninepatch;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * The stretch areas, padding and region colors of a nine-patch image, which the platform's
 * NinePatchDrawable takes as a serialized chunk.
 */
public class NinePatchChunk {
    /** Stretchable ranges along x and along y: each entry holds start and stop in pixels. */
    public final ArrayList<int[]> xDivs = new ArrayList<>();
    public final ArrayList<int[]> yDivs = new ArrayList<>();
    public final Rect padding = new Rect();
    public int[] colors = new int[0];

    /**
     * The chunk in the layout the platform reads (native byte order): a header with the counts,
     * the padding, then the x and y divisions and the colors.
     */
    public byte[] toBytes() {
        int size = 32 + xDivs.size() * 8 + yDivs.size() * 8 + colors.length * 4;
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) (xDivs.size() * 2));
        buffer.put((byte) (yDivs.size() * 2));
        buffer.put((byte) colors.length);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(padding.left);
        buffer.putInt(padding.right);
        buffer.putInt(padding.top);
        buffer.putInt(padding.bottom);
        buffer.putInt(0);
        for (int[] div : xDivs) {
            buffer.putInt(div[0]);
            buffer.putInt(div[1]);
        }
        for (int[] div : yDivs) {
            buffer.putInt(div[0]);
            buffer.putInt(div[1]);
        }
        for (int color : colors) {
            buffer.putInt(color);
        }
        return buffer.array();
    }
}
