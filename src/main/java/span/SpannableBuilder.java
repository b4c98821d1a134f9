/*
 * Builds a styled SpannableStringBuilder from plain text plus SpanItem descriptors. Text grows
 * through the constructor, append and addSpan, and each span item carries start positions into
 * that text; addSpan records the current text length as the item's position. build inserts any
 * prefix, shifts positions to match, merges pending click ranges and prepended items, then walks
 * the items and attaches Android spans chosen by item type. A parallel displayText string is
 * handed to the custom spans. Clickable image and text spans register as listeners on the
 * ClickableSpanItem whose recorded range encloses them.
 */
package span;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import cn.iwgang.simplifyspan.customspan.CustomAbsoluteSizeSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import span.AnimatedSpan;
import spans.ClickableSpanImpl;
import spans.ImageSpanImpl;
import spans.TextClickSpan;
import handler.SpanClickHandler;
import click.LinkMovementHelper;
import click.SpanClickListener;
import item.ClickableSpanItem;
import item.ColorTextTip;
import item.DrawableSpanItem;
import item.IconTipDrawable;
import item.SpanItem;
import item.SpanStyleItem;
import item.TappableSpanItem;

/**
 * 文本span构建辅助类
 */
public class SpannableBuilder {

    /**
     * A character range in the built text, covering start up to start + length with the end
     * exclusive.
     */
    static class SpanRange {
        int start;
        int length;
    }

    /**
     * Click ranges waiting to join clickSpanMap; build merges them only after the prefix shift, so
     * the prefix does not move their starts.
     */
    private Map<ClickableSpanItem, SpanRange> pendingClicks = new HashMap<>();
    /**
     * Ranges of clickable items that addClickListener searches; build moves their starts by the
     * prefix length.
     */
    private Map<ClickableSpanItem, SpanRange> clickSpanMap = new HashMap<>();

    /**
     * Items that build applies in list order; their positions index into text.
     */
    private List<SpanItem> spans;
    /**
     * Items added through the prepend path; build appends them to spans after the prefix shift, so
     * their positions are not shifted.
     */
    private List<SpanItem> prependSpans;

    /**
     * Full text the result is built from; every span position is an index into it.
     */
    private StringBuilder text;
    /**
     * Prefix that build inserts at index 0 of text.
     */
    private StringBuilder prefix;
    /**
     * Copy of the text handed to the size, image and click spans; appendSpans leaves out some item
     * strings, and build fills it from text when it is still empty.
     */
    private StringBuilder displayText;

    public SpannableBuilder() {
        this(null);
    }


    public SpannableBuilder(String str) {
        init(str);
    }

    /**
     * The public constructors pass no spans, so the varargs array is empty and the string goes
     * straight into displayText; a null or empty string leaves all three buffers empty.
     */
    private void init(String str, SpanItem... spans) {
        this.text = new StringBuilder(TextUtils.isEmpty(str) ? "" : str);
        this.prefix = new StringBuilder("");
        this.displayText = new StringBuilder("");
        this.spans = new ArrayList<>();
        this.prependSpans = new ArrayList<>();

        if (TextUtils.isEmpty(str))
            return;

        if (spans != null && spans.length > 0) {
            appendSpans(false, 0, str, spans);
            return;
        }

        // 若spans是空，则直接chars拼接
        this.displayText.append(str);
    }

    /**
     * Adds listener l to the first clickSpanMap entry whose range fully encloses start to end,
     * creating that item's listener list when it is null; with an empty map or no enclosing range
     * nothing happens.
     */
    private void addClickListener(int start, int end, SpanClickListener l) {
        if (clickSpanMap.isEmpty())
            return;
        ClickableSpanItem c;
        SpanRange range;
        int spanStart, spanEnd;
        for (Map.Entry<ClickableSpanItem, SpanRange> s : clickSpanMap.entrySet()) {
            range = s.getValue();
            spanStart = range.start;
            spanEnd = spanStart + range.length;
            // For a range starting at 4 with length 6 (end 10), a span from 5 to 8 is accepted,
            // while one from 3 to 8 or from 8 to 11 is skipped.
            if (start < spanStart || end > spanEnd)
                continue;
            c = s.getKey();
            List<SpanClickListener> list = c.getClickListeners();
            if (list == null)
                c.setClickListeners(list = new ArrayList<>());
            list.add(l);
            // Stops after one match, so a listener joins only one item even when several ranges
            // enclose it; which one depends on HashMap iteration order.
            break;
        }
    }

    /**
     * 追加Span
     * <p>同一个SpanItem应该只调用一次，否则span的startIndex可能是错误的。</p>
     *
     * @param prepend     是否前置，false则是后置，否则是前置
     * @param startOffset 追加span的起始位置
     * @param spanStr     追加的字符串
     * @param spans       追加的spans
     */
    private void appendSpans(boolean prepend, int startOffset, String spanStr, SpanItem... spans) {
        // Positions come from searching spanStr and adding startOffset, and they are computed
        // before any text is stripped from spanStr, so they keep indexing the unstripped text.
        SpanItem span;
        String msg;
        int pos;
        Map<String, Boolean> tipStrs = new HashMap<>();
        for (int i = 0, len = spans.length; i < len; i++) {
            span = spans[i];
            // Items with empty text, or with text absent from spanStr, get no new positions here,
            // yet they are still added to the lists at the end.
            if (TextUtils.isEmpty(msg = span.getText())
                    || !spanStr.contains(msg))
                continue;
            int msgLength = msg.length();
            // 1: 第一个匹配, 2: 最后一个匹配, 3: 全部匹配
            switch (span.getMatchType()) {
                // Match type 1 marks only the first occurrence.
                case 1: {
                    pos = startOffset + spanStr.indexOf(msg);
                    span.setPositions(new int[]{pos});
                }
                break;
                // Type 3 marks every non-overlapping occurrence. For spanStr "a-b-a" and msg "a",
                // the search finds 0, resumes at 1 and finds 4, then resumes at 5 and stops,
                // giving positions 0 and 4, each plus startOffset.
                case 3: {
                    pos = spanStr.indexOf(msg);
                    List<Integer> posList = new ArrayList<>();
                    posList.add(pos);
                    boolean next = true;
                    int searchOffset = pos + msgLength;
                    while (next) {
                        pos = spanStr.indexOf(msg, searchOffset);
                        if (pos != -1) {
                            posList.add(pos);
                            searchOffset = pos + msgLength;
                        } else {
                            next = false;
                        }
                    }
                    int[] spanPos = new int[posList.size()];
                    for (int j = 0; j < posList.size(); j++) {
                        pos = startOffset + posList.get(j);
                        spanPos[j] = pos;
                    }
                    span.setPositions(spanPos);
                }
                break;
                // Type 2 marks only the last occurrence.
                case 2: {
                    pos = startOffset + spanStr.lastIndexOf(msg);
                    span.setPositions(new int[]{pos});
                }
                break;
                // Any other match type leaves the item's existing positions untouched.
                default:
                    break;
            }
            int[] positions = span.getPositions();
            if (positions == null || positions.length == 0)
                continue;
            // Color tips with a positive text size, icon drawables, tappable items and style items
            // have their text recorded for removal from spanStr, flagged by whether it matched
            // more than once; color tips without a positive size keep their text.
            if (span instanceof ColorTextTip) {
                ColorTextTip t = (ColorTextTip) span;
                float textSize = t.getTextSize();
                if (textSize <= 0.0f)
                    continue;
                if (positions.length > 1) {
                    tipStrs.put(msg, true);
                } else {
                    tipStrs.put(msg, false);
                }
            } else if (span instanceof IconTipDrawable
                    || span instanceof TappableSpanItem
                    || span instanceof SpanStyleItem) {
                if (positions.length > 1) {
                    tipStrs.put(msg, true);
                } else {
                    tipStrs.put(msg, false);
                }
            }
        }
        // Each recorded string is removed from spanStr before it joins displayText, so displayText
        // can be shorter than text.
        if (!tipStrs.isEmpty()) {
            Set<Map.Entry<String, Boolean>> tipStrSet = tipStrs.entrySet();
            for (Map.Entry<String, Boolean> s : tipStrSet) {
                if (s.getValue()) {
                    spanStr = spanStr.replaceAll(Pattern.quote(s.getKey()), "");
                } else {
                    spanStr = spanStr.replace(s.getKey(), "");
                }
            }
        }
        // Prepended text goes to the front of displayText and its items into prependSpans;
        // otherwise both are appended.
        if (prepend) {
            this.displayText.insert(0, spanStr);
            this.prependSpans.addAll(Arrays.asList(spans));
        } else {
            this.displayText.append(spanStr);
            this.spans.addAll(Arrays.asList(spans));
        }
    }

    public SpannableBuilder append(String str) {
        // Null or empty input is ignored; otherwise the text goes into both text and displayText,
        // so the two stay in step.
        if (TextUtils.isEmpty(str))
            return this;
        this.displayText.append(str);
        text.append(str);
        return this;
    }

    public SpannableBuilder addSpan(SpanItem spanItem) {
        if (spanItem == null)
            return this;
        String str = spanItem.getText();
        if (TextUtils.isEmpty(str))
            return this;
        // The item starts where text currently ends: with text "Hi " (length 3), an item "Bob"
        // gets position 3 and text becomes "Hi Bob". displayText is not extended here.
        spanItem.setPositions(new int[]{text.length()});
        text.append(str);
        spans.add(spanItem);
        return this;
    }

    /**
     * 构建并返回SpannableString
     *
     * @return 构建结果，文本为空时返回null
     */
    public SpannableStringBuilder build() {
        // With a prefix, every position already on spans and every clickSpanMap start moves right
        // by the prefix length. The shift is done in place, so another build call shifts them
        // again.
        if (prefix.length() > 0) {//前缀标签
            // 插入前缀
            text.insert(0, prefix);
            if (!spans.isEmpty()) {
                SpanItem span;
                int[] positions;
                for (Iterator<SpanItem> iterator = spans.iterator(); iterator.hasNext(); ) {
                    span = iterator.next();
                    positions = span.getPositions();
                    if (positions == null || positions.length == 0)
                        continue;
                    for (int i = 0, len = positions.length; i < len; i++) {
                        positions[i] += prefix.length();
                    }
                }
            }

            if (!clickSpanMap.isEmpty()) {
                for (Iterator<Map.Entry<ClickableSpanItem, SpanRange>> iterator = clickSpanMap.entrySet().iterator();
                     iterator.hasNext(); ) {
                    SpanRange range = iterator.next().getValue();
                    range.start += prefix.length();
                }
            }
        }

        // Pending click ranges and prepended items join only now, after the shift.
        if (!pendingClicks.isEmpty())
            clickSpanMap.putAll(pendingClicks);

        if (!prependSpans.isEmpty())
            spans.addAll(prependSpans);

        // An empty text, prefix included, yields null rather than an empty result.
        if (text.length() == 0) //空字符串
            return null;

        // Without items, the text is returned with no styling.
        if (this.spans.isEmpty())
            return new SpannableStringBuilder(text.toString());

        // When displayText was never filled, as when all text came through addSpan, it falls back
        // to the full text.
        if (displayText.length() == 0)
            displayText.append(text);
        String mText = text.toString();
        String displayM = displayText.toString();

        SpannableStringBuilder style = new SpannableStringBuilder(mText);
        SpanItem span;
        String spanStr;
        int[] positions;
        boolean addedClick = false;
        // Each item is handled by the first matching type branch below; items with empty text or
        // no positions are skipped. Every span covers pos up to pos + text length, end exclusive:
        // position 3 with "Bob" covers 3 to 6.
        for (Iterator<SpanItem> iterator = spans.iterator(); iterator.hasNext(); ) {
            span = iterator.next();
            spanStr = span.getText();
            positions = span.getPositions();
            if (TextUtils.isEmpty(spanStr) || positions == null
                    || positions.length == 0)
                continue;
            int spanLength = spanStr.length();
            if (span instanceof ColorTextTip) {
                ColorTextTip tip = (ColorTextTip) span;
                ClickableSpanItem click = tip.getClickItem();
                if (click != null) {
                    // The click item inherits the tip's colors only where its own are 0; a tip
                    // color set with a click color of 0 gives the click item the tip's color.
                    if (click.getTextColor() == 0)
                        click.setTextColor(tip.getTextColor());
                    if (click.getBgColor() == 0)
                        click.setBgColor(tip.getBgColor());
                }
                for (int pos : positions) {
                    int color = tip.getTextColor();
                    if (color != 0) {
                        style.setSpan(new ForegroundColorSpan(color), pos, pos + spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    int bgColor = tip.getBgColor();
                    // The background span is left out when a click item exists, since that item
                    // took the tip's background color above.
                    if (bgColor != 0 && click == null) {
                        style.setSpan(new BackgroundColorSpan(bgColor), pos, pos + spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (tip.isUnderline())
                        style.setSpan(new UnderlineSpan(), pos, pos + spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (tip.isStrikethrough())
                        style.setSpan(new StrikethroughSpan(), pos, pos + spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (tip.isBold()) {
                        style.setSpan(new StyleSpan(Typeface.BOLD), pos, pos + spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (tip.isItalic()) {
                        style.setSpan(new StyleSpan(Typeface.ITALIC), pos, pos + spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    int typefaceStyle = tip.getTypefaceStyle();
                    if (typefaceStyle != 0)
                        style.setSpan(new StyleSpan(typefaceStyle), pos, pos + spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    float textSize = tip.getTextSize();
                    if (textSize > 0) {
                        TextView tv = tip.getTextView();
                        int mode = tip.getAlignType();
                        // Align type 3, or no TextView, gives a plain AbsoluteSizeSpan in dip,
                        // rounded (14.6 becomes 15). Otherwise the custom span also gets displayM,
                        // the tip text, the TextView and the align type.
                        if (mode == 3 || tv == null) {
                            style.setSpan(new AbsoluteSizeSpan(Math.round(textSize), true), pos, pos + spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            style.setSpan(new CustomAbsoluteSizeSpan(displayM, tip.getText(), Math.round(textSize), tv, mode)
                                    , pos, pos + spanLength
                                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    if (click != null) {
                        //添加LinkMovementMethod
                        if (!addedClick) {
                            TextView spanView = click.getTextView();
                            if (spanView != null)
                                spanView.setMovementMethod(LinkMovementHelper.getInstance());
                            addedClick = true;
                        }
                        style.setSpan(new ClickableSpanImpl(click), pos, pos + spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else if (span instanceof IconTipDrawable) {
                IconTipDrawable t = (IconTipDrawable) span;
                Bitmap bitmap = t.getBitmap();
                int roundWidth = t.getWidth();
                int roundHeight = t.getHeight();
                // The bitmap is shrunk only when both target sizes are positive and both are
                // smaller than the bitmap. A 200x100 bitmap with a 40x40 target becomes a 40x40
                // thumbnail and the original is recycled, while a 40x200 target leaves it as is.
                if (roundWidth > 0 && roundHeight > 0) {
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    if (roundWidth < bitmapWidth && roundHeight < bitmapHeight) { //压缩bitmap
                        Bitmap result = ThumbnailUtils.extractThumbnail(bitmap, roundWidth, roundHeight);
                        if (result != null) {
                            bitmap.recycle();
                            t.setBitmap(result);
                        }
                    }
                }

                int pos;
                for (int i = 0, len = positions.length; i < len; i++) {
                    pos = positions[i];
                    ImageSpanImpl imageSpan = new ImageSpanImpl(displayM, t);
                    style.setSpan(imageSpan, pos, pos + spanLength
                            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Clickable icons register their span as a listener on the enclosing click
                    // range, if one exists.
                    if (t.isClickable())
                        addClickListener(pos, pos + spanLength, imageSpan);
                }
            } else if (span instanceof TappableSpanItem) {
                TappableSpanItem t = (TappableSpanItem) span;
                for (int pos : positions) {
                    // Each position gets its own AnimatedSpan and SpanClickHandler, since one span
                    // object attached twice would be moved, not copied.
                    AnimatedSpan clickable = new AnimatedSpan(new SpanClickHandler()
                            , displayM, t);
                    style.setSpan(clickable, pos, pos + spanLength
                            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (span instanceof SpanStyleItem) {
                SpanStyleItem t = (SpanStyleItem) span;
                TextClickSpan clickable;
                int pos;
                for (int i = 0, len = positions.length; i < len; i++) {
                    pos = positions[i];
                    clickable = new TextClickSpan(displayM, t);
                    style.setSpan(clickable, pos, pos + spanLength
                            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Clickable style items register their span as a listener on the enclosing
                    // click range, if one exists.
                    if (t.isClickable())
                        addClickListener(pos, pos + spanLength, clickable);
                }
            } else if (span instanceof ClickableSpanItem) {
                ClickableSpanItem t = (ClickableSpanItem) span;
                if (!addedClick) {
                    TextView spanView = t.getTextView();
                    if (spanView != null)
                        spanView.setMovementMethod(LinkMovementHelper.getInstance());
                    addedClick = true;
                }
                // Only the first position is used, even if the item has several.
                int pos = positions[0];
                style.setSpan(new ClickableSpanImpl(t), pos, pos + spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (span instanceof DrawableSpanItem) {
                DrawableSpanItem t = (DrawableSpanItem) span;
                int pos = positions[0];
                // The item supplies the span object and its flags; only the first position is
                // used.
                style.setSpan(t.getSpan(), pos, pos + spanLength, t.getFlags());
            }
        }
        // Can come back with no spans attached when every item was skipped.
        return style;
    }
}
