/*
 * A PopupWindow that places its content relative to an anchor view by vertical and horizontal
 * preferences, optionally dimming the host activity. Builder.create then build run prepare, which
 * applies content, size, touch behaviour and animation; showAtAnchorWithOffset then measures the
 * content, computes a position and shows it either as a drop-down or at window coordinates. A
 * one-shot global layout listener reads the real laid-out size into width and height and, for
 * anchored display, moves the popup to the position recomputed with that size. dismiss restores
 * the window alpha and drops the listener.
 */
package yx.glo.pala.customview.view.wiget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.widget.PopupWindowCompat;

public class SmartPopupWindow extends PopupWindow {

    /**
     * Requested size passed to setWidth and setHeight in prepare; after layout the listener
     * overwrites both with the actual content size, which the touch interceptor uses as its
     * bounds.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int offsetX;
    private int offsetY;
    /**
     * Target window alpha while showing; at the default 1.0 the dim and undim animations do
     * nothing.
     */
    private float backgroundAlpha = 1.0f;
    /**
     * Passed to setupTouchBehavior: true gives a transparent background with outside touch
     * enabled, false makes the popup modal.
     */
    private boolean outsideTouchable = true;
    /**
     * -1 means keep the PopupWindow's default animation.
     */
    private int animationStyle = -1;
    /**
     * True after showAtLocation, so the layout listener only records the size; false for anchored
     * display, where it also repositions.
     */
    private boolean atLocation = true;

    private View contentView;
    private View anchorView;

    private Context context;

    // 垂直方向上的位置偏好。
    @VerticalPosition
    private int verticalPosition = VerticalPosition.BELOW;
    // 水平方向上的位置偏好。
    @HorizontalPosition
    private int horizontalPosition = HorizontalPosition.LEFT;

    /**
     * Shows at the anchor with zero offsets.
     */
    public void showAtAnchor(@NonNull View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos, boolean onTop) {
        this.showAtAnchorWithOffset(anchor, vertPos, horizPos, 0, 0, onTop);
    }

    public static class Builder {
        private SmartPopupWindow popupWindow;

        /**
         * Private so a builder is only obtained through create, which rejects a missing or
         * finishing activity.
         */
        private Builder(Activity context, View contentView) {
            popupWindow = new SmartPopupWindow(context);
            popupWindow.context = context;
            popupWindow.contentView = contentView;
        }

        public static Builder create(Activity context, View contentView) {
            // Returns null here, so callers must check before chaining size or build.
            if (context == null || context.isFinishing()) {
                return null;
            }
            return new Builder(context, contentView);
        }

        /**
         * prepare must run before any show call, as it sets the content view that the show methods
         * measure.
         */
        public SmartPopupWindow build() {
            popupWindow.prepare();
            return popupWindow;
        }

        public Builder size(int w, int h) {
            popupWindow.width = w;
            popupWindow.height = h;
            return this;
        }
    }

    public SmartPopupWindow(Context context) {
        this(context, null);
    }

    public SmartPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartPopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * With false the popup becomes modal: it keeps focus, dismisses itself on the back key and
     * swallows outside touches. With true, a transparent background plus outside touch lets a tap
     * outside dismiss it.
     */
    private void setupTouchBehavior(boolean focusable) {
        if (!focusable) {
            setFocusable(true);
            setOutsideTouchable(false);
            setBackgroundDrawable(null);
            getContentView().setFocusable(true);
            getContentView().setFocusableInTouchMode(true);
            getContentView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        SmartPopupWindow.this.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // A down event outside the 0..width by 0..height box, e.g. x = -5 or y =
                    // height, is consumed, as is any ACTION_OUTSIDE event, so taps outside do not
                    // dismiss the popup.
                    if ((event.getAction() == MotionEvent.ACTION_DOWN)
                            && ((x < 0) || (x >= width) || (y < 0) || (y >= height))) {
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } else {
            setFocusable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Animates the host window alpha from 1.0 down to backgroundAlpha over 360 ms, e.g. 1.0 to
     * 0.5.
     */
    private void dimBackground() {
        if (backgroundAlpha >= 1.0f) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, backgroundAlpha);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                applyWindowAlpha(value);
            }
        });
        animator.setDuration(360);
        animator.start();
    }

    /**
     * Reverse of dimBackground, from backgroundAlpha back to 1.0 over the same 360 ms.
     */
    private void undimBackground() {
        if (backgroundAlpha >= 1.0f) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(backgroundAlpha, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                applyWindowAlpha(value);
            }
        });
        animator.setDuration(360);
        animator.start();
    }

    /**
     * Maps a layout dimension to a measure mode: MATCH_PARENT and any explicit size measure
     * exactly, WRAP_CONTENT lets the content pick its own size.
     */
    private static int toMeasureMode(int dimension) {
        switch (dimension) {
            case ViewGroup.LayoutParams.MATCH_PARENT:
                return View.MeasureSpec.EXACTLY;
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                return View.MeasureSpec.UNSPECIFIED;
            default:
                return View.MeasureSpec.EXACTLY;
        }
    }

    private static int toMeasureSpec(int dimension) {
        // For an explicit width of 300 this gives size 300 with EXACTLY.
        int spec = View.MeasureSpec.getSize(dimension);
        int mode = toMeasureMode(dimension);
        return View.MeasureSpec.makeMeasureSpec(spec, mode);
    }

    @Override
    public void dismiss() {
        // Undimming and listener removal run after the window is gone, so the alpha animation
        // plays on the host window.
        super.dismiss();
        undimBackground();
        removeLayoutListener();
    }

    private void removeLayoutListener() {
        if (getContentView() != null) {
            getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * Only an Activity context has a window to fade; any other context makes this a no-op.
     */
    private void applyWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Marking the location mode here tells the layout listener not to reposition;
        // showAtAnchorWithOffset also comes through here when onTop is false, with its computed
        // window coordinates as the offsets.
        this.atLocation = true;
        this.anchorView = parent;
        this.offsetX = x;
        this.offsetY = y;
        registerLayoutListener(getContentView());
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Applies the stored fields to the PopupWindow; setContentView must come first because
     * setupTouchBehavior sets focus and a key listener on the content view.
     */
    public void prepare() {
        setContentView(this.contentView);
        setHeight(this.height);
        setWidth(this.width);
        setupTouchBehavior(outsideTouchable);
        if (animationStyle != -1) {
            setAnimationStyle(animationStyle);
        }
    }

    public void showAtAnchor(@NonNull View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos) {
        // Defaults to drop-down mode relative to the anchor.
        this.showAtAnchor(anchor, vertPos, horizPos, true);
    }

    public void showAtAnchorWithOffset(@NonNull View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos, int offsetX, int offsetY, boolean onTop) {
        // An anchor not attached to a window has no position to measure against, so the call
        // returns without showing anything.
        if (!anchor.isAttachedToWindow()) {
            return;
        }
        this.atLocation = false;
        this.anchorView = anchor;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.verticalPosition = vertPos;
        this.horizontalPosition = horizPos;

        dimBackground();

        View contentView = getContentView();
        registerLayoutListener(contentView);

        // Clipping stays on for drop-down mode; for window coordinates it is off so the popup may
        // extend past the screen edges.
        setClippingEnabled(onTop);
        // Measures up front because getWidth may still be WRAP_CONTENT; the measured size feeds
        // the position math.
        contentView.measure(toMeasureSpec(getWidth()), toMeasureSpec(getHeight()));

        final int measuredW = contentView.getMeasuredWidth();
        final int measuredH = contentView.getMeasuredHeight();
        final int x;
        final int y;
        // In drop-down mode x and y are offsets from the anchor's bottom-left corner, so the
        // caller's offsets are the base.
        if (onTop) {
            x = computeX(anchor, horizPos, measuredW, offsetX);
            y = computeY(anchor, vertPos, measuredH, offsetY);
        } else {
            // Otherwise the base is the anchor's bottom-left in window coordinates, e.g. an anchor
            // at (20, 300) with height 40 gives a y base of 340, and ABOVE with an 80 px popup
            // yields 340 - 120 = 220.
            final int anchorWinPos[] = {0, 0};
            anchor.getLocationInWindow(anchorWinPos);
            x = computeX(anchor, horizPos, measuredW, anchorWinPos[0]) + offsetX;
            y = computeY(anchor, vertPos, measuredH, anchorWinPos[1] + anchor.getHeight()) + offsetY;
        }
        // Exceptions from showing are printed instead of thrown.
        try {
            if (onTop) {
                PopupWindowCompat.showAsDropDown(this, anchor, x, y, Gravity.NO_GRAVITY);
            } else {
                showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns x from the base: for anchor width 100 and popup 200, CENTER gives base - 50, LEFT
     * base - 200, RIGHT base + 100, ALIGN_RIGHT base - 100; ALIGN_LEFT and unknown values return
     * the base.
     */
    private int computeX(View anchor, @HorizontalPosition int horizPos, int popupW, int offsetX) {
        switch (horizPos) {
            case HorizontalPosition.CENTER:
                return offsetX + ((anchor.getWidth() / 2) - (popupW / 2));
            case HorizontalPosition.LEFT:
                return offsetX - popupW;
            case HorizontalPosition.RIGHT:
                return offsetX + anchor.getWidth();
            case HorizontalPosition.ALIGN_RIGHT:
                return offsetX - (popupW - anchor.getWidth());
            default:
                return offsetX;
        }
    }

    /**
     * The base is the anchor's bottom edge, so BELOW and unknown values return it unchanged; with
     * anchor height 40 and popup 80, ABOVE gives base - 120, CENTER base - 60, ALIGN_TOP base -
     * 40, ALIGN_BOTTOM base - 80.
     */
    private int computeY(View anchor, @VerticalPosition int vertPos, int popupH, int offsetY) {
        switch (vertPos) {
            case VerticalPosition.CENTER:
                return offsetY - ((anchor.getHeight() / 2) + (popupH / 2));
            case VerticalPosition.ABOVE:
                return offsetY - (anchor.getHeight() + popupH);
            case VerticalPosition.ALIGN_TOP:
                return offsetY - anchor.getHeight();
            case VerticalPosition.ALIGN_BOTTOM:
                return offsetY - popupH;
            default:
                return offsetY;
        }
    }

    private void updatePosition(int popupW, int popupH, @NonNull View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos, int off_x, int off_y) {
        // update with an anchor positions relative to that anchor, the same frame as the drop-down
        // path.
        update(anchor, computeX(anchor, horizPos, popupW, off_x), computeY(anchor, vertPos, popupH, off_y), popupW, popupH);
    }

    private void registerLayoutListener(View contentView) {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Runs once per registration: it stores the real content size, repositions an anchored popup
     * using that size, then unregisters itself.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            width = getContentView().getWidth();
            height = getContentView().getHeight();
            if (atLocation) {
                removeLayoutListener();
            } else {
                updatePosition(width, height, anchorView, verticalPosition, horizontalPosition, offsetX, offsetY);
                removeLayoutListener();
            }
        }
    };
}
