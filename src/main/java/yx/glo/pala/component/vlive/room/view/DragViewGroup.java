/*
 * Holds exactly one child that the user drags inside this layout's bounds and that snaps to the
 * left or right side on release. The touch listener is attached to the child during measurement.
 * On down it records the finger; on each move it shifts the child by rewriting its left and top
 * margins; on up or cancel it picks the nearer side and animates the child's x there. While a drag
 * is active, dispatch asks the parent not to intercept. changeBigSmall later turns the chosen side
 * into a parent-alignment rule.
 */
package yx.glo.pala.component.vlive.room.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import yx.glo.pala.R;

/**
 * @description: 支持吸附功能的拖拽控件（松手后吸附到左右两边）
 */
public class DragViewGroup extends RelativeLayout implements View.OnTouchListener {
    //是否正在拖拽的标志，如果正在拖拽，就需要通知父控件不要拦截
    private boolean dragging = false;
    //上次记录的手指x坐标,y坐标
    private int lastX, lastY;
    //本控件测量后的高度和宽度
    private int parentHeight, parentWidth;
    //手指按下时的时间戳
    private long downTime;
    //吸附方向：-1代表左边，1代表右边
    private int adsorbState = 1;
    /**
     * 吸附监听接口
     */
    public interface AdsorbentListener {
    }

    //吸附到左边时与边缘的距离，单位像素
    private int edgeMargin;

    /**
     * 子控件吸附到边界
     */
    private void animateToEdge(View v, int state) {
        // Left snaps to edgeMargin, while right places the child flush with the right edge: width
        // 1080 and a child 200 wide gives x 880. The x() animation moves the child through
        // translation over 200 ms.
        int destination = state == -1 ? edgeMargin : (parentWidth - v.getWidth());
        v.animate().setInterpolator(new AccelerateInterpolator()).setDuration(200).x(destination).start();
    }

    /**
     * 根据中心点的x和控件宽度的一半比对，判断吸附方向
     */
    private int getAdsorbDirection(View view) {
        // Compares the child's center with this layout's center, and ties go left. Example: width
        // 1080, child left 400 and width 200 gives center 500 ≤ 540, so the result is -1.
        if (view.getLeft() + view.getMeasuredWidth() / 2 <= parentWidth / 2) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * 根据吸附方向调整唯一子控件的布局规则
     */
    public void changeBigSmall() {
        View child = getChildAt(0);
        post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (LayoutParams) child.getLayoutParams();

                if (adsorbState == -1) {
                    params.addRule(ALIGN_PARENT_LEFT);
                } else if (adsorbState == 1) {
                    // The right side clears the left rule and margins and zeroes the translation
                    // left by the snap animation, so the alignment rule alone positions the child.
                    params.removeRule(ALIGN_PARENT_LEFT);
                    params.addRule(ALIGN_PARENT_RIGHT);
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    child.setTranslationX(0);
                }
                child.setLayoutParams(params);
                child.requestLayout();
            }
        });
    }

    public DragViewGroup(Context context) {
        this(context, null);
    }

    public DragViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DragViewGroup);
        // Reads the edge margin from the styled attributes at index 1, defaulting to 10 pixels
        // when it is absent.
        edgeMargin = (int) typedArray.getDimension(1, 10f);
        typedArray.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 当正在拖拽的时候就通知父控件，子控件正在处理事件，不要拦截！
        if (dragging) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    public void setOnAdsorbentListener(AdsorbentListener listener) {
    }

    /**
     * 父控件的测量阶段会回调
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        // Every measure pass enforces exactly one child and refreshes the bounds used for clamping
        // and snapping.
        if (childCount == 0 || childCount > 1) {
            throw new RuntimeException("the child count must is one");
        }
        parentWidth = getMeasuredWidth();
        parentHeight = getMeasuredHeight();
        getChildAt(0).setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                downTime = System.currentTimeMillis();
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                int l = v.getLeft() + dx;
                int t = v.getTop() + dy;
                int r = v.getRight() + dx;
                int b = v.getBottom() + dy;
                // Clamps each axis to this layout, and the stored finger position advances only
                // while that axis is unclamped. Example: width 1080, a child 200 wide at left 875
                // and dx 10 give right 1085, so left becomes 880.
                if (l <= 0) {
                    l = 0;
                } else if (r >= parentWidth) {
                    l = parentWidth - v.getWidth();
                } else {
                    lastX = (int) event.getRawX();
                }
                if (t <= 0) {
                    t = 0;
                } else if (b >= parentHeight) {
                    t = parentHeight - v.getHeight();
                } else {
                    lastY = (int) event.getRawY();
                }
                RelativeLayout.LayoutParams params = (LayoutParams) v.getLayoutParams();
                // If nothing changed, returns early and skips the layout request and invalidate.
                if (params.leftMargin == l && params.topMargin == t) {
                    return true;
                }
                params.leftMargin = l;
                params.topMargin = t;
                // A right-alignment rule would override the left margin, so it is dropped while
                // dragging.
                params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                v.setLayoutParams(params);
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // A press of 100 ms or less counts as a tap: the child gets performClick and does
                // not snap, and returning false reports the event as unconsumed.
                if (System.currentTimeMillis() - downTime <= 100) {
                    v.performClick();
                    return false;
                }
                adsorbState = getAdsorbDirection(v);
                animateToEdge(v, adsorbState);
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                adsorbState = getAdsorbDirection(v);
                animateToEdge(v, adsorbState);
                break;
        }
        invalidate();
        return true;
    }
}
