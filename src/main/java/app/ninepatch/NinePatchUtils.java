/*
 * Builds a NinePatchDrawable from a bitmap in one of two ways. If the bitmap already carries a
 * nine-patch chunk, padding is read back from that chunk and optical insets come from the bitmap
 * by reflection. Otherwise the bitmap is parsed as a raw .9 image: buildChunk reads the one-pixel
 * border, writes a native-order chunk in the layout readPadding expects, and the border is cropped
 * off. The border uses black on top and left for stretch areas, black on bottom and right for
 * padding, and red runs for optical insets. Both paths end in newDrawable.
 */
package app.ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchUtils {

    public static NinePatchDrawable create(Resources res, Bitmap bitmap, String srcName) {
        // A null chunk means the bitmap holds no compiled nine-patch data, so its border pixels
        // are parsed instead.
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null) {
            return createFromChunk(res, bitmap, chunk, srcName);
        } else {
            // 0.9图
            return createFromPixels(res, bitmap, srcName);
        }
    }

    private static NinePatchDrawable createFromChunk(Resources res, Bitmap bitmap,
            byte[] chunk, String srcName) {
        Rect padding = readPadding(chunk);
        Rect opticalInsets = getLayoutBounds(bitmap);
        return newDrawable(res, bitmap, chunk, padding, opticalInsets, srcName);
    }

    private static NinePatchDrawable createFromPixels(Resources res, Bitmap bitmap,
            String srcName) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // At least one content pixel inside the one-pixel border is needed in each direction.
        if (width < 3 || height < 3) {
            return null;
        }
        Rect padding = new Rect(0, 0, 0, 0);
        Rect opticalInsets = new Rect(0, 0, 0, 0);
        // padding and opticalInsets are filled in by buildChunk, and a null result means no usable
        // chunk could be built.
        ByteBuffer chunk = buildChunk(bitmap, width, height, padding, opticalInsets);
        if (chunk == null) {
            return null;
        }
        // The border is cut off, so a 10 by 10 source gives an 8 by 8 bitmap starting at (1, 1),
        // matching the div shift at the end of buildChunk.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 1, 1, width - 2, height - 2);
        if (newBitmap == null) {
            return null;
        }
        return newDrawable(res, newBitmap, chunk.array(), padding, opticalInsets, srcName);
    }

    private static ByteBuffer buildChunk(Bitmap bitmap, int width, int height, Rect padding, Rect out) {
        // Each array has one slot per content pixel plus one, so a run left open at the border
        // can still be closed.
        int[] xDivs = new int[width - 1];
        int[] yDivs = new int[height - 1];
        // 127 is the most color regions allowed, matching the colorSize check further down.
        int[] colors = new int[127];

        // 0.9 format
        int numXDivs = 0;
        // Each switch into or out of black on the top row records an x, so divs come as start and
        // end pairs. With width 10 and black at x 3 to 5, xDivs becomes 3 and 6.
        boolean transition = true;
        for (int x = 1, i = 0; x < width - 1; x++) {
            int pixel = bitmap.getPixel(x, 0);
            if (transition) {
                if (pixel == Color.BLACK) {
                    xDivs[i++] = x;
                    numXDivs++;
                    transition = false;
                }
            } else {
                if (pixel != Color.BLACK) {
                    xDivs[i++] = x;
                    numXDivs++;
                    transition = true;
                }
            }
        }
        // No black pixel on the top row means no stretch area, so no chunk is built.
        if (numXDivs == 0) {
            return null;
        }
        // A single recorded edge means the black run reached the last content pixel. It is closed
        // at width - 2 so the divs still form a pair.
        if (numXDivs == 1) {
            xDivs[1] = width - 2;
            numXDivs = 2;
        }

        int numYDivs = 0;
        transition = true;
        // The left column is read the same way as the top row to give the vertical stretch divs.
        for (int y = 1, i = 0; y < height - 1; y++) {
            int pixel = bitmap.getPixel(0, y);
            if (transition) {
                if (pixel == Color.BLACK) {
                    yDivs[i++] = y;
                    numYDivs++;
                    transition = false;
                }
            } else {
                if (pixel != Color.BLACK) {
                    yDivs[i++] = y;
                    numYDivs++;
                    transition = true;
                }
            }
        }
        if (numYDivs == 0) {
            return null;
        }
        if (numYDivs == 1) {
            yDivs[1] = height - 2;
            numYDivs = 2;
        }

        // Only the first black run on the bottom row counts. With width 10 and black at x 2 to 6,
        // padding.left is 1 and padding.right is 2, while a run reaching the border leaves the
        // right padding at 0.
        transition = true;
        for (int x = 1; x < width - 1; x++) {
            int pixel = bitmap.getPixel(x, height - 1);
            if (transition) {
                if (pixel == Color.BLACK) {
                    padding.left = x - 1;
                    transition = false;
                }
            } else {
                if (pixel != Color.BLACK) {
                    padding.right = width - x - 1;
                    break;
                }
            }
        }
        transition = true;
        // The right column gives top and bottom padding the same way, and no black pixel leaves
        // both at 0.
        for (int y = 1; y < height - 1; y++) {
            int pixel = bitmap.getPixel(width - 1, y);
            if (transition) {
                if (pixel == Color.BLACK) {
                    padding.top = y - 1;
                    transition = false;
                }
            } else {
                if (pixel != Color.BLACK) {
                    padding.bottom = height - y - 1;
                    break;
                }
            }
        }

        // Red at the start of the bottom row marks a left optical inset equal to the red run
        // length, so red at x 1 and 2 gives out.left 2.
        if (bitmap.getPixel(1, height - 1) == Color.RED) {
            for (int x = 2; x < width - 1; x++) {
                if (bitmap.getPixel(x, height - 1) != Color.RED) {
                    out.left = x - 1;
                    break;
                }
            }
        }
        // Scanning back from the end gives the right inset. With width 10 and red at x 8 and 7,
        // out.right is 10 - 6 - 2 = 2.
        if (bitmap.getPixel(width - 2, height - 1) == Color.RED) {
            for (int x = width - 3; x > 0; x--) {
                if (bitmap.getPixel(x, height - 1) != Color.RED) {
                    out.right = width - x - 2;
                    break;
                }
            }
        }
        if (bitmap.getPixel(width - 1, 1) == Color.RED) {
            for (int y = 2; y < height - 1; y++) {
                if (bitmap.getPixel(width - 1, y) != Color.RED) {
                    out.top = y - 1;
                    break;
                }
            }
        }
        if (bitmap.getPixel(width - 1, height - 2) == Color.RED) {
            for (int y = height - 3; y > 0; y--) {
                if (bitmap.getPixel(width - 1, y) != Color.RED) {
                    out.bottom = height - y - 2;
                    break;
                }
            }
        }

        // Extra regions exist before the first div and after the last one when they do not touch
        // the border. With width 10 and xDivs 3 and 6, both add one, giving 3 columns.
        int divX = 0;
        int divY = 0;
        if (xDivs[0] > 1) {
            divX++;
        }
        if (xDivs[numXDivs - 1] < width - 2) {
            divX++;
        }
        if (yDivs[0] > 1) {
            divY++;
        }
        if (yDivs[numYDivs - 1] < height - 2) {
            divY++;
        }
        // Regions are columns times rows, so 3 columns and 3 rows give 9 colors.
        int colorSize = (numXDivs - 1 + divX) * (numYDivs - 1 + divY);
        if (colorSize > 127) {
            // 颜色区域数超出上限
            return null;
        }

        // Rows are walked top to bottom and columns left to right within each, so colors fill in
        // row-major order, and cells of zero width or height are skipped.
        int top = 0, bottom = 0, left = 0, right = width - 2;
        for (int y = 0, i = 0; y <= numYDivs; y++) {
            if (y == 0) {
                top = 1;
            }
            if (y < numYDivs) {
                bottom = yDivs[y];
            } else {
                bottom = height - 2;
            }
            if (top < bottom) {
                for (int x = 0; x <= numXDivs; x++) {
                    if (x == 0) {
                        left = 1;
                    }
                    int vRight = right;
                    if (x < numXDivs) {
                        right = xDivs[x];
                    }
                    if (left < right) {
                        colors[i] = getRegionColor(bitmap, left, top, right - 1, bottom - 1);
                        i++;
                    }
                    left = right;
                    right = vRight;
                }
            }
            top = bottom;
        }
        // Divs move from source coordinates to the cropped bitmap's, one pixel left and up.
        for (int i = 0; i < numXDivs; i++) {
            xDivs[i] -= 1;
        }
        for (int i = 0; i < numYDivs; i++) {
            yDivs[i] -= 1;
        }

        // Four header bytes, seven ints, then the div and color arrays. With 2 x divs, 2 y divs
        // and 9 colors that is 4 + 28 + 8 + 8 + 36 = 84 bytes.
        int bufSize = 1 + 1 + 1 + 1
                + 4 + 4 + 4 + 4 + 4 + 4 + 4
                + numXDivs * 4
                + numYDivs * 4
                + colorSize * 4;
        ByteBuffer buf = ByteBuffer.allocate(bufSize).order(ByteOrder.nativeOrder());
        buf.put((byte) 1);
        // The counts are written as single bytes, so each must fit in a byte.
        buf.put((byte) numXDivs);
        buf.put((byte) numYDivs);
        buf.put((byte) colorSize);
        buf.putInt(0);
        buf.putInt(0);
        // Padding sits after the four bytes and two ints, exactly where readPadding reads it back.
        buf.putInt(padding.left);
        buf.putInt(padding.right);
        buf.putInt(padding.top);
        buf.putInt(padding.bottom);
        buf.putInt(0);
        for (int i = 0; i < numXDivs; i++) {
            buf.putInt(xDivs[i]);
        }
        for (int i = 0; i < numYDivs; i++) {
            buf.putInt(yDivs[i]);
        }
        for (int i = 0; i < colorSize; i++) {
            buf.putInt(colors[i]);
        }

        return buf;
    }

    /**
     * Bounds are inclusive. A region with differing pixels returns 1 unless every differing pair
     * is fully transparent; a uniform region returns 0 when its alpha is 0 and its color
     * otherwise.
     */
    private static int getRegionColor(Bitmap bitmap,
            int left, int top, int right, int bottom) {
        int color = bitmap.getPixel(left, top);
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                int pixel = bitmap.getPixel(x, y);
                if (pixel != color && (pixel | color) >> 24 != 0) {
                    return 0x00000001;
                }
            }
        }
        if (color >> 24 == 0) {
            return 0;
        }
        return color;
    }

    private static Rect getLayoutBounds(Bitmap bitmap) {
        Rect opticalInsets = new Rect(0, 0, 0, 0);
        // 反射获取，方法不存在时忽略
        try {
            // The method is looked up by reflection. Where it does not exist the insets stay all
            // zero, and other failures are printed and also give zeros.
            Method getLayoutBounds = bitmap.getClass().getMethod("getLayoutBounds", (Class<?>[]) null);
            int[] layoutBounds = (int[]) getLayoutBounds.invoke(bitmap, (Object[]) null);
            if (layoutBounds != null) {
                // The returned array is read in order as left, top, right and bottom.
                opticalInsets.set(layoutBounds[0], layoutBounds[1], layoutBounds[2], layoutBounds[3]);
                return opticalInsets;
            }
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return opticalInsets;
    }

    private static Rect readPadding(byte[] chunk) {
        Rect padding = new Rect(0, 0, 0, 0);
        // The chunk must be at least 32 bytes, since four bytes and two ints are skipped before
        // the four padding ints.
        ByteBuffer buf = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        buf.get();
        buf.get();
        buf.get();
        buf.get();
        buf.getInt();
        buf.getInt();
        padding.left = buf.getInt();
        padding.right = buf.getInt();
        padding.top = buf.getInt();
        padding.bottom = buf.getInt();
        return padding;
    }


    private static NinePatchDrawable newDrawable(Resources res, Bitmap bitmap,
            byte[] chunk, Rect padding, Rect opticalInsets, String srcName) {
        // 反射调用带 opticalInsets 的构造方法，不存在时退回普通构造
        try {
            Class[] paramTypes = {Resources.class, Bitmap.class, byte[].class,
                    Rect.class, Rect.class, String.class};
            // The six-argument constructor is tried first so the optical insets are kept. If it is
            // missing or fails, the five-argument constructor is used and the insets are dropped.
            Constructor constructor = NinePatchDrawable.class.getConstructor(paramTypes);
            return (NinePatchDrawable) constructor.newInstance(res, bitmap, chunk, padding, opticalInsets, srcName);
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new NinePatchDrawable(res, bitmap, chunk, padding, srcName);
    }
}
