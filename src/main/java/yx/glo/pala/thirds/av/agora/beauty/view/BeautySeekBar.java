/*
 * Builds a titled slider row from a layout resource, with its title and starting level read from
 * styled attributes. All three constructors lead to the three-argument one, which reads the
 * attributes and then calls initView. initView inflates the layout, sets the title, and throws at
 * construction if the title is empty or the level is outside 1..maxLevel. It also installs a touch
 * relay on the slider's parent that remaps touches onto the slider. Progress can be set from
 * outside through setProgress, and the slider's callbacks look up a level listener through a
 * static accessor.
 */
package yx.glo.pala.thirds.av.agora.beauty.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import attrs.AttrStyleables;

import yx.glo.pala.R;

public class BeautySeekBar extends LinearLayout implements View.OnClickListener {
    private Context context;
    private String  title;
    private TextView titleView;
    private View seekBarParent;
    /**
     * Must lie in 1..maxLevel once initView has run: with maxLevel 5, a level of 0 or 6 throws.
     */
    private int level;
    /**
     * 最大可选择等级数
     */
    private int maxLevel = 5;
    private SeekBar seekBar;

    public interface OnLevelSelectListener {

    }

    public BeautySeekBar(Context context) {
        this(context, null);
    }

    public BeautySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip their own drawing by default; clearing that flag lets this layout's
        // onDraw run.
        setWillNotDraw(false);

        //添加attrs属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.BeautyProgressStyle, defStyleAttr, 0);
        // Index 1 of the styleable holds the title and index 0 the level; a missing level
        // attribute yields 0, which initView then rejects.
        title = typedArray.getString(1);
        level = typedArray.getInteger(0, 0);

        // Title and level have already been copied out, so the TypedArray can be returned to the
        // pool before the view is built.
        typedArray.recycle();
        initView(context);//初始化View
    }

    // 监听器未被保存，始终返回 null
    static OnLevelSelectListener getLevelSelectListener(BeautySeekBar bar) {
        return null;
    }

    /**
     * Static accessor that the anonymous touch listener uses to reach the slider of a given bar.
     */
    static SeekBar getSeekBar(BeautySeekBar bar) {
        return bar.seekBar;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        this.context = context;

        // Inflating with attachToRoot true adds the layout's children to this LinearLayout and
        // returns this bar, so the lookups below search its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.beauty_progress, this, true);
        titleView = view.findViewById(R.id.beauty_progress_title);
        seekBarParent = view.findViewById(R.id.beauty_seekbar_parent);
        seekBar = view.findViewById(R.id.beauty_seekbar);

        // Starts at zero whatever the level is; setProgress moves it later.
        seekBar.setProgress(0);

        if (TextUtils.isEmpty(title)) {
            throw new RuntimeException("the title is Empty");
        } else {
            titleView.setText(title);
        }

        if (level > maxLevel || level <= 0) {
            throw new RuntimeException("the level is illegal");
        }

        // Lets the whole parent area drive the slider: a touch near the bar is rewritten into a
        // touch on the bar's track and handed to it.
        seekBarParent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Rect seekRect = new Rect();

                getSeekBar(BeautySeekBar.this).getHitRect(seekRect);

                // Only touches within 500 pixels above or below the slider's hit rect are
                // forwarded; anything further out returns false, so the parent does not consume
                // it.
                if (event.getY() >= (seekRect.top - 500) && event.getY() <= (seekRect.bottom + 500)) {
                    // The vertical position is pinned to the slider's middle (height halved with
                    // integer division), so a drag that drifts up or down still moves the thumb.
                    float y = seekRect.top + seekRect.height() / 2;
                    float x = event.getX() - seekRect.left;

                    // X is clamped to the track: with left 40 and width 600, a touch at 20 gives
                    // -20 and becomes 0, and a touch at 700 gives 660 and becomes 600.
                    if (x < 0) {
                        x = 0;
                    } else if (x > seekRect.width()) {
                        x = seekRect.width();
                    }

                    // The new event keeps the original down time, event time, action and meta
                    // state, and changes only the coordinates.
                    MotionEvent obtain = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());

                    // Returning the slider's own result lets it claim the gesture on ACTION_DOWN
                    // and keep getting the following moves.
                    return getSeekBar(BeautySeekBar.this).onTouchEvent(obtain);
                }

                return false;
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every change, whether it comes from the user's drag or from setProgress.
                getLevelSelectListener(BeautySeekBar.this);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                getLevelSelectListener(BeautySeekBar.this);
            }
        });
    }

    public void addOnLevelSelectListener(OnLevelSelectListener onLevelSelectListener) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Passes the value straight to the slider, which clamps it to its own range.
     */
    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }
}
