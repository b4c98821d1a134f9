package span;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import item.ColorTextTip;
import item.IconTipDrawable;
import spans.ImageSpanImpl;

/**
 * A room or chat line as the message adapters build it: a coloured nick, an icon, then the text.
 * The nick keeps its colour, the icon takes its placeholder's place at the item's size plus its
 * margin, and a larger bitmap is shrunk to that size.
 */
@RunWith(RobolectricTestRunner.class)
public class SpannableBuilderTest {

    @Test
    public void nickIconAndTextBuildOneLine() {
        Context context = RuntimeEnvironment.getApplication();
        IconTipDrawable icon = new IconTipDrawable(context, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), 20, 20)
                .setMarginStart(2).setGravity(2);

        SpannableStringBuilder line = new SpannableBuilder()
                .addSpan(new ColorTextTip("Ann: ", 0xFFF8D996))
                .addSpan(icon)
                .append("hi")
                .build();

        assertEquals("Ann:  hi", line.toString());
        ForegroundColorSpan[] colors = line.getSpans(0, 5, ForegroundColorSpan.class);
        assertEquals(1, colors.length);
        assertEquals(0xFFF8D996, colors[0].getForegroundColor());

        ImageSpanImpl[] icons = line.getSpans(0, line.length(), ImageSpanImpl.class);
        assertEquals(1, icons.length);
        assertEquals(5, line.getSpanStart(icons[0]));
        assertEquals(6, line.getSpanEnd(icons[0]));
        assertEquals(22, icons[0].getSize(new Paint(), line, 5, 6, null));
        assertEquals(20, icon.getBitmap().getWidth());
    }
}
