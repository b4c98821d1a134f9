package yx.glo.pala.data.bean;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coloured text of a live room's rich message: each segment keeps its own colour. */
@RunWith(RobolectricTestRunner.class)
public class RichTextParseTest {

    private static RichMessage segment(String type, String content, String color) {
        RichMessage m = new RichMessage();
        m.setType(type);
        m.setContent(content);
        m.setColor(color);
        return m;
    }

    @Test
    public void joinsTextSegmentsWithTheirColoursAndSkipsGiftIds() {
        SpannableStringBuilder text = RichTextParse.parse(RuntimeEnvironment.getApplication(), Arrays.asList(
                segment("text", "Ann ", "#FF0000"),
                segment("giftid", "42", "#00FF00"),
                segment("text", "sent ", null),
                segment("name", "Bob", "#0000FF")));

        assertEquals("Ann sent Bob", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(3, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        assertEquals(4, text.getSpanStart(spans[1]));
        assertEquals(Color.WHITE, spans[1].getForegroundColor());
        assertEquals(Color.WHITE, spans[2].getForegroundColor());
        assertEquals(9, text.getSpanStart(spans[2]));
    }
}
