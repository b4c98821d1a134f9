/*
 * Shows scrolling comment items in two lane containers that alternate. addBarrage builds the item
 * view at once and queues it on a handler with a one-second delay. The handler adds the item to a
 * lane, measures its natural width and slides it from the right screen edge until it has fully
 * passed the left edge, then removes it. A running count picks the lane, so consecutive calls
 * alternate. clear empties both lanes.
 */
package yx.glo.pala.component.vlive.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.density.DensityUtils;
import app.util.ImageLoader;
import app.util.Logger2;
import app.util.ScreenUtils2;

import yx.glo.pala.R;

public class RoomBarrageLayout extends LinearLayout {
    private Context context;
    RelativeLayout container1;//第一条弹幕容器
    RelativeLayout container2;//第二条弹幕容器
    int screenWidth;
    /**
     * Counts the barrages queued so far; its parity selects the lane.
     */
    int count = 0;

    public RoomBarrageLayout(Context context) {
        super(context);
        initViews(context, null);
    }

    public RoomBarrageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomBarrageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        this.context = context;
        View layout = LayoutInflater.from(context).inflate(R.layout.room_barrage_layout, this);

        screenWidth = (int) ScreenUtils2.screenWidth;

        // Both lanes take the full screen width, matching the screenWidth start offset of the
        // slide animation.
        int padding = (int) ScreenUtils2.screenWidth;
        container1 = layout.findViewById(R.id.room_barrage_container1);
        container1.getLayoutParams().width = padding;
        container2 = layout.findViewById(R.id.room_barrage_container2);
        container2.getLayoutParams().width = padding;
    }

    private View createBarrageItem(int type, String honour, String img, String content, OnClickListener listener) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.room_barrage_item_layout, null);
        TextView textView = view.findViewById(R.id.room_barrage_item_msg);
        ImageView headImageView = view.findViewById(R.id.room_barrage_item_appface);
        View toushi = view.findViewById(R.id.room_barrage_item_toushi);
        ImageView honorIcon = view.findViewById(R.id.room_barrage_item_honor_icon);
        ImageLoader.loadCircle(headImageView, img);
        textView.setText(content);
        // The honour icon shows only for types below 3 that have a non-empty icon source; type 3
        // and above hide it.
        if (type < 3 && !TextUtils.isEmpty(honour)) {
            honorIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadDefaultPlaceholder(honorIcon, honour);
        } else {
            honorIcon.setVisibility(View.GONE);
        }
        // The text's start padding defaults to 38 dp. Type 3 widens it to 45 dp, adds a 13 dp left
        // margin and shows its extra view. Types above 3 keep the layout's default background and
        // extra-view visibility.
        int right = DensityUtils.dp2px(38.0F);
        int left = 0;
        if (type == 0) {
            toushi.setVisibility(View.GONE);
            textView.setBackgroundResource(R.drawable.shape_rect_corners_50_48000000);
        } else if (type == 1) {
            toushi.setVisibility(View.GONE);
            textView.setBackgroundResource(R.drawable.shape_rect_corners_50_5068f7);
        } else if (type == 2) {
            toushi.setVisibility(View.GONE);
            textView.setBackgroundResource(R.drawable.shape_rect_corners_50_fe4d66);
        } else if (type == 3) {//投食
            left = DensityUtils.dp2px(13.0F);
            right = DensityUtils.dp2px(45.0F);
            toushi.setVisibility(View.VISIBLE);
            textView.setBackgroundResource(R.drawable.shape_rect_corners_50_dc9b46);
        }
        textView.setText(content);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        lp.leftMargin = left;
        textView.setPadding(right, 0, DensityUtils.dp2px(15.0F), 0);
        view.setOnClickListener(listener);
        return view;
    }

    public void addBarrage(int type, String honour, String img, String msg, OnClickListener listener) {
        // The lane is chosen by parity: call 0 gives 0 and the handler puts that item in
        // container2, while call 1 goes to container1. After count wraps past the int range the
        // remainder can be -1, which the handler also routes to container1.
        int container = count % 2;
        Message message = messageHandler.obtainMessage();
        message.what = container;
        message.obj = createBarrageItem(type, honour, img, msg, listener);
        messageHandler.sendMessageDelayed(message, 1000);
        count++;
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int which = msg.what;
            View view = (View) msg.obj;
            if (which == 0) {
                container2.addView(view);
            } else {
                container1.addView(view);
            }
            // Unspecified specs give the item's natural width, which sets how far it travels to
            // clear the left edge. Example: screen 1080 and width 300 slide from 1080 to -300,
            // which is 1380 pixels in 8 s at constant speed.
            view.measure(0, 0);
            int width = view.getMeasuredWidth();
            ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationX", screenWidth, -width);
            animation.setInterpolator(new LinearInterpolator());
            animation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Any exception from the removal is logged rather than propagated.
                    try {
                        // 从添加它的弹幕容器中移除
                        (which == 0 ? container2 : container1).removeView(view);
                    } catch (Exception e) {
                        Logger2.getInstance().error(e);
                    }
                    super.onAnimationEnd(animation);
                }
            });
            animation.setDuration(8000);
            animation.start();
        }
    };

    public void clear() {
        if (container1.getChildCount() > 0) {
            container1.removeAllViews();
        }
        if (container2.getChildCount() > 0) {
            container2.removeAllViews();
        }
    }
}
