/*
 * Movement method for a TextView that highlights and fires clickable spans. On press it finds the
 * spans under the finger, selects the first one and covers it with a highlight span. On release it
 * calls that span's onClick and removes the highlight. Any action other than down, up or move
 * removes the highlight without clicking. clickSpans and pressedSpan carry state from the down
 * event to the later events, and every event is finally handed to Touch for scrolling.
 */
package app.text.link;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import agora.GlobalHolder;

import yx.glo.pala.R;

public class LinkTouchMovement extends BaseMovementMethod {
    public final String tag = LinkTouchMovement.class.getSimpleName();
    private ClickableSpan[] clickSpans;
    private BackgroundColorSpan pressedSpan;
    private boolean idle = true;

    private int highlightColor;
    private int normalColor;

    /**
     * Both colors are resolved through GlobalHolder's context, which must be available when this
     * is constructed.
     */
    public LinkTouchMovement() {
        normalColor = GlobalHolder.getContext().getResources().getColor(R.color.transparent);
        highlightColor = GlobalHolder.getContext().getResources().getColor(R.color.gray_cc);
    }

    /**
     * The highlight color is taken as a resolved color value, not a resource id.
     */
    public LinkTouchMovement(int highlightColor) {
        this.highlightColor = highlightColor;
        normalColor = GlobalHolder.getContext().getResources().getColor(R.color.transparent);
    }

    private void setIdle(boolean idle) {
        this.idle = idle;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // These steps turn view coordinates into layout coordinates. For example, a touch at
            // y=50 with 10 px top padding and scrollY 100 becomes 50-10+100=140.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);

            // getSpans(off, off) returns every ClickableSpan covering that character offset; when
            // spans overlap, only the first in the array is used.
            int off = layout.getOffsetForHorizontal(line, x);

            this.clickSpans = buffer.getSpans(off, off, ClickableSpan.class);
            if (this.clickSpans.length > 0) {
                setIdle(false);

                Selection.setSelection(buffer, buffer.getSpanStart(this.clickSpans[0]),
                        buffer.getSpanEnd(this.clickSpans[0]));
                // A new highlight span is made on each press, and the field keeps it so the up or
                // cancel branch can remove that exact span.
                pressedSpan = new BackgroundColorSpan(highlightColor);
                buffer.setSpan(pressedSpan, buffer.getSpanStart(clickSpans[0]),
                        buffer.getSpanEnd(this.clickSpans[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                setIdle(true);
                widget.setBackgroundColor(normalColor);
            }

        } else if (action == MotionEvent.ACTION_UP) {
            // The click depends only on whether the down event found a span. Releasing anywhere
            // after pressing a link still fires it, while a move keeps the highlight.
            if (clickSpans.length > 0) {
                clickSpans[0].onClick(widget);
                if (null != pressedSpan) {
                    buffer.removeSpan(pressedSpan);
                }
            }
            Selection.removeSelection(buffer);
            widget.setBackgroundResource(R.color.transparent);
        } else if (action != MotionEvent.ACTION_MOVE) {

            if (null != pressedSpan) {
                buffer.removeSpan(pressedSpan);
            }
            widget.setBackgroundResource(R.color.transparent);
        }
        // Every event is also handed to Touch, so the text still scrolls, and its result becomes
        // the return value.
        return Touch.onTouchEvent(widget, buffer, event);
    }

}
