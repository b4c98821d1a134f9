/*
 * Draws a guide overlay that points at a target view: each updatePostionByView call inflates one
 * of two guide layouts (chosen by gravity), adds it as a child, fills in the text, and then posts
 * a Runnable. That Runnable runs after layout. It reads the target's window position and the
 * measured sizes, then places the hand icon, text margins, hand rotation and this view's own top
 * margin. The child views found in the call are kept in fields so the posted Runnable can read
 * them. initView must have stored the context first, because the inflater needs it.
 */
package com.common.other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.DeviceUtils;
import app.util.ScreenUtils2;
import yx.glo.pala.R;
import yx.glo.pala.utils.guid.GuidController;

public class GuidLayout extends FrameLayout {

    /**
     * Measured height of the inflated root is used to lift a BOTTOM guide above the target.
     */
    private ConstraintLayout rootLayout;
    private Context context;
    private View guidView;

    public GuidLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public GuidLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GuidLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public GuidLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Every constructor calls this, so the context used by LayoutInflater is set before any
     * updatePostionByView call.
     */
    void initView(Context context) {
        this.context = context;

    }

    /**
     * Returns early on a null target. Each call adds one more inflated child with addView, and
     * nothing in this method removes earlier ones.
     */
    public void updatePostionByView(final GuidController.GuidType guidType, final View view, String text, final int gravity, final int topMargin, final int maxWidth, final float drawerMarginEnd, final float drawerMarginStart, final int rotation, final float iconMargin) {
        if (view == null) {
            return;
        }
        // TOP inflates the layout meant to sit below the target, and BOTTOM inflates the one meant
        // to sit above it.
        if (gravity == Gravity.TOP) {
            guidView = LayoutInflater.from(context).inflate(R.layout.layout_guide_bg_top, null, false);
        } else if (gravity == Gravity.BOTTOM) {
            guidView = LayoutInflater.from(context).inflate(R.layout.layout_guid_bg, null, false);
        }
        addView(guidView);
        rootLayout = guidView.findViewById(R.id.root);
        mTextView = guidView.findViewById(R.id.text);
        mIvHand = guidView.findViewById(R.id.iv_hand);
        lyTxt = guidView.findViewById(R.id.ly_txt);
        // The concatenation turns a null text into the string "null" instead of throwing.
        mTextView.setText("" + text);
        // Position the hand icon and text relative to the target view once laid out
        mTextView.post(new Runnable() {

            @Override
            public void run() {
                // The coordinates are relative to the window, and vy is later used directly as
                // this view's top margin.
                int []locationView=new int[2];
                view.getLocationInWindow(locationView);
                int vx=locationView[0];
                int vy=locationView[1];
                // 方向标记图片
                ConstraintLayout.LayoutParams lpIcon = (ConstraintLayout.LayoutParams) mIvHand.getLayoutParams();
                ConstraintLayout.LayoutParams lpTxtLayout = (ConstraintLayout.LayoutParams) lyTxt.getLayoutParams();
                if (maxWidth <= 0) {
                    int w = lyTxt.getMeasuredWidth();
                }
                // The width is forced to MATCH_PARENT whatever maxWidth is, so only the start and
                // end margins below limit the text block.
                lpTxtLayout.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                int t = lyTxt.getMeasuredHeight();
                int handW = mIvHand.getMeasuredWidth();
                int handH = mIvHand.getMeasuredHeight();
                // Inside this class, LayoutParams means FrameLayout.LayoutParams, so the parent
                // must supply that type or a subclass, or the cast throws.
                LayoutParams params = (LayoutParams) getLayoutParams();
                int marginTop = 0;
                // For example, with vy=400: TOP with a target height of 100 gives 500, and BOTTOM
                // with a root height of 150 gives 250.
                if (gravity == Gravity.TOP) {
                    marginTop = vy + view.getMeasuredHeight();
                } else if (gravity == Gravity.BOTTOM) {
                    marginTop = vy - rootLayout.getMeasuredHeight();
                }
                // In RTL layouts the margin start is mirrored against the layout width
                if (guidType == GuidController.GuidType.OPEN_DRAWER || guidType == GuidController.GuidType.OPEN_DRAWER_FOR_WAIT) {
                    if (DeviceUtils.isRtl()) {
                        lpIcon.setMarginStart(getWidth() - handW);
                    } else {
                        lpIcon.setMarginStart(vx - handW);
                    }
                } else if (guidType == GuidController.GuidType.OPEN_USER_CARD) {
                    if (DeviceUtils.isRtl()) {
                        // For example, with vx=200 and handW=100: LTR gives 200-30=170, and RTL
                        // with a width of 1080 gives 1080-170=910.
                        lpIcon.setMarginStart((getWidth() - (int) (vx - handW * .3)));
                    } else {
                        lpIcon.setMarginStart((int) (vx - handW * .3));
                    }
                } else if(guidType==GuidController.GuidType.SEND_GIFT_USER){
                    if (DeviceUtils.isRtl()) {
                        // The icon is shifted a quarter screen past the target. For example, with
                        // screenWidth=1080 and vx=100: LTR gives 370, and RTL gives
                        // getWidth()-370.
                        lpIcon.setMarginStart((getWidth() - (int) (vx + ScreenUtils2.screenWidth * .25)));
                    } else {
                        lpIcon.setMarginStart((int) (vx+ScreenUtils2.screenWidth*.25));
                    }
                } else if(guidType==GuidController.GuidType.SEND_GIFT_NUM){
                    if (DeviceUtils.isRtl()) {
                        lpIcon.setMarginStart((getWidth() - (int) (vx + ScreenUtils2.screenWidth * .25)));
                    } else {
                        // LTR uses vx unshifted, while RTL mirrors the same quarter-screen offset
                        // as SEND_GIFT_USER.
                        lpIcon.setMarginStart((vx));
                    }
                }else if(guidType==GuidController.GuidType.SEND_GIFT_LUCKY){
                    if (DeviceUtils.isRtl()) {
                        // The target's x position is ignored here. For example, with a target
                        // width of 400: LTR gives 50, and RTL gives getWidth()-100.
                        lpIcon.setMarginStart((getWidth() - view.getMeasuredWidth() / 4));
                    } else {
                        lpIcon.setMarginStart((view.getMeasuredWidth()/8));
                    }
                }else if(guidType==GuidController.GuidType.OPEN_TOOL){
                    if (DeviceUtils.isRtl()) {
                        lpIcon.setMarginStart((getWidth() - (int) (vx + ScreenUtils2.screenWidth * .25)));
                    } else {
                        lpIcon.setMarginStart((vx));
                    }
                }
                // The float margins are truncated toward zero by the int cast.
                lpTxtLayout.setMarginStart((int) drawerMarginStart);
                lpTxtLayout.setMarginEnd((int) drawerMarginEnd);
                mIvHand.setRotation(rotation);
                mIvHand.setLayoutParams(lpIcon);
                lyTxt.setLayoutParams(lpTxtLayout);
                // Moving this view's own top margin moves the whole overlay to line up with the
                // target.
                params.topMargin = marginTop;
                setLayoutParams(params);
                requestLayout();
            }
        });
    }

    LinearLayout lyTxt;
    ImageView mIvHand;
    TextView mTextView;
}
