/*
 * Pairs a bitmap with optional nine-patch chunk data and turns them into a NinePatchDrawable,
 * passing the chunk's serialized bytes and padding when a chunk exists.
 */
package yx.glo.pala.utils.ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

/** This class stores a bitmap with a chunk object */
public class NinePatchBitmap {
    public final Bitmap bitmap;
    public final NinePatchChunk chunk;

    protected NinePatchBitmap(Bitmap bitmap, NinePatchChunk chunk) {
        this.bitmap = bitmap;
        this.chunk = chunk;
    }

    /**
     * Returns null when there is no bitmap; without a chunk the drawable gets no chunk bytes and a
     * zero-sized padding Rect instead of chunk.padding.
     */
    public NinePatchDrawable toDrawable(Resources r, String srcName) {
        if(bitmap == null) {
            return null;
        }

        if(chunk == null) {
            return new NinePatchDrawable(r, bitmap, null, new Rect(),
                    srcName);
        }

        return new NinePatchDrawable(r, bitmap, chunk.toBytes(), chunk.padding,
                srcName);
    }
}
