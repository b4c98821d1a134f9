// Stand-in for the guide view library (com.binioter.guideview.Guide), which no served repository
// has: shown on an activity, it lays a dim mask over the whole window with a rounded hole around
// the target view and puts the components beside the hole. A tap on the hole tells the listener
// the target was tapped; with auto dismiss a tap anywhere takes the guide away.
package com.binioter.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {

    private final GuideBuilder mBuilder;
    private MaskView mMaskView;

    Guide(GuideBuilder builder) {
        mBuilder = builder;
    }

    public void show(Activity activity) {
        if (mMaskView != null || mBuilder.targetView == null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        mMaskView = new MaskView(activity);
        int[] target = new int[2];
        int[] parent = new int[2];
        mBuilder.targetView.getLocationInWindow(target);
        content.getLocationInWindow(parent);
        int left = target[0] - parent[0];
        int top = target[1] - parent[1];
        mMaskView.mTarget.set(left - mBuilder.padding, top - mBuilder.padding,
                left + mBuilder.targetView.getWidth() + mBuilder.padding, top + mBuilder.targetView.getHeight() + mBuilder.padding);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mBuilder.components) {
            View view = component.getView(inflater);
            view.setTag(component);
            mMaskView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        content.addView(mMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mBuilder.listener != null) {
            mBuilder.listener.onShown();
        }
    }

    private void dismiss() {
        if (mMaskView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mMaskView.getParent();
        if (parent != null) {
            parent.removeView(mMaskView);
        }
        mMaskView = null;
        if (mBuilder.listener != null) {
            mBuilder.listener.onDismiss();
        }
    }

    private class MaskView extends FrameLayout {
        final RectF mTarget = new RectF();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final float mDensity;

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            mDensity = context.getResources().getDisplayMetrics().density;
            mPaint.setColor(Color.argb(mBuilder.alpha, 0, 0, 0));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component c = (Component) child.getTag();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x;
                float y;
                int anchor = c.getAnchor();
                if (anchor == Component.ANCHOR_LEFT || anchor == Component.ANCHOR_RIGHT) {
                    x = anchor == Component.ANCHOR_LEFT ? mTarget.left - w : mTarget.right;
                    y = fit(c.getFitPosition(), mTarget.top, mTarget.bottom, h);
                } else {
                    x = fit(c.getFitPosition(), mTarget.left, mTarget.right, w);
                    y = anchor == Component.ANCHOR_TOP ? mTarget.top - h
                            : anchor == Component.ANCHOR_BOTTOM ? mTarget.bottom : mTarget.centerY() - h / 2f;
                }
                int left = Math.round(x + c.getXOffset() * mDensity);
                int top = Math.round(y + c.getYOffset() * mDensity);
                child.layout(left, top, left + w, top + h);
            }
        }

        private float fit(int fitPosition, float start, float end, int size) {
            if (fitPosition == Component.FIT_START) {
                return start;
            } else if (fitPosition == Component.FIT_END) {
                return end - size;
            }
            return (start + end - size) / 2f;
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!mBuilder.overlayTarget) {
                mPath.addRoundRect(mTarget, mBuilder.corner, mBuilder.corner, Path.Direction.CW);
            }
            canvas.drawPath(mPath, mPaint);
            super.dispatchDraw(canvas);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (mTarget.contains(event.getX(), event.getY()) && mBuilder.listener != null) {
                    mBuilder.listener.onTargetClick();
                }
                if (mBuilder.autoDismiss) {
                    dismiss();
                }
            }
            return true;
        }
    }
}
