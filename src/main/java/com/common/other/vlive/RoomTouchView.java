/*
 * Turns raw touches on a full-size view into tap and left-swipe gestures for the room's PK panel
 * and menus, and manages whether the parent may take over the gesture. On down it records the
 * start point and asks the parent not to intercept. While canMove is set, a rightward or mostly
 * vertical move hands interception back to the parent. On up, a tap may hide the PK panel and the
 * gift dialog, and a long enough left swipe resets PK. Both listeners come from setListener and
 * may be null, and canMove comes from setCanMove.
 */
package com.common.other.vlive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.density.DensityUtils;

import room.view.RoomMenuView;
import room.view.RoomView;

import app.util.Logger2;

public class RoomTouchView extends View implements View.OnTouchListener {
    private RoomMenuView proxyListener;
    private RoomView moveListener;

    /**
     * Gates the PK actions and whether the parent may take the gesture back during moves and on
     * up.
     */
    private boolean canMove;

    public RoomTouchView(Context context) {
        this(context, null);
    }

    public RoomTouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnTouchListener(this);
    }

    private float downX;
    private float downY;
    private float moveX;
    private float moveY;


    private boolean isTap() {
        // A tap moves under 5 px on both axes; e.g. down (100,100) and last move (103,98) gives
        // diffs 3 and 2, so it is a tap.
        return Math.abs(downX - moveX) < 5 && Math.abs(downY - moveY) < 5;
    }

    private boolean isSwipeLeft() {
        // Needs a leftward move longer than 60 dp that is more horizontal than vertical; e.g. at 3
        // px per dp the threshold is 180 px, so down x 500 to move x 300 (200 px, with a vertical
        // change under 200) qualifies.
        return moveX < downX && downX - moveX > DensityUtils.dpToPx(60.0F) && Math.abs(downX - moveX) > Math.abs(downY - moveY);
    }

    private boolean isSwipeRight() {
        // Any rightward movement counts here, with no distance threshold.
        return moveX > downX;
    }

    private boolean isVerticalMove() {
        return Math.abs(downX - moveX) < Math.abs(downY - moveY);
    }


    private boolean touching = false;
    private boolean parentDisallowIntercept = false;

    /**
     * Acts only during a touch and only when the value changes, so repeated moves do not resend
     * the same request to the parent.
     */
    private void setParentDisallowIntercept(boolean disallow) {

        if (!touching) {
            return;
        }
        if (parentDisallowIntercept == disallow) {
            return;
        }
        parentDisallowIntercept = disallow;
        getParent().requestDisallowInterceptTouchEvent(parentDisallowIntercept);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        int action = event.getAction();

        //此方法用来在两根手指以上触屏时使用
        int actionCode = action & MotionEvent.ACTION_MASK;

        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                Logger2.getInstance().error("==================ACTION_DOWN=============================");
                touching = true;
                // The parent clears its disallow flag on every new gesture, so the cached value
                // is cleared to match it.
                parentDisallowIntercept = false;
                // Asks the parent not to intercept from the very start of the gesture, so
                // horizontal moves stay with this view unless a later move releases it.
                setParentDisallowIntercept(true);

                downX = event.getX();
                downY = event.getY();

                moveX = downX;
                moveY = downY;

                break;
            case MotionEvent.ACTION_MOVE:
                // These checks run before moveX and moveY are updated, so they compare the down
                // point with the previous move position.
                if (canMove && (isSwipeRight() || isVerticalMove())) {
                    setParentDisallowIntercept(false);
                }

                moveX = event.getX();
                moveY = event.getY();
                break;
            case MotionEvent.ACTION_UP:

                // On up, isTap and isSwipeLeft still see the last move position, because the up
                // coordinates are stored only after the tap test passes.
                if (isTap()) {
                    moveX = event.getX();
                    moveY = event.getY();
                    if (proxyListener == null) {
                        if (moveListener != null && canMove) {
                            moveListener.hidePkPanel();
                        }
                    } else {
                        // With a menu listener set, a tap hides the PK panel and gift dialog
                        // either when it lands outside the menu while canMove is set, or whenever
                        // the menu is showing.
                        if ((!proxyListener.isTouchInside(event.getRawX(), event.getRawY()) && canMove) || proxyListener.isMenuShowing()) {
                            if (moveListener != null) {
                                moveListener.hidePkPanel();
                            }
                            if (proxyListener != null) {
                                proxyListener.hideGiftDialog();
                            }
                        }
                    }
                } else if (isSwipeLeft() && canMove) {
                    if (moveListener != null) {
                        moveListener.resetPk();
                    }
                }
                if (canMove) {
                    setParentDisallowIntercept(false);
                }
                break;
            default:
                break;
        }
        // Returning true consumes every event, so this view keeps receiving the rest of each
        // gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        Logger2.getInstance().debug("handtouchevent", "RoomTouchView onTouchEvent:" + result);
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = super.dispatchTouchEvent(ev);
        Logger2.getInstance().debug("handtouchevent", "RoomTouchView dispatchTouchEvent:" + result);
        return result;
    }

    public void setListener(RoomMenuView proxyListener, RoomView moveListener) {
        this.proxyListener = proxyListener;
        this.moveListener = moveListener;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;

    }
}
