package com.common.other.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.component.my.adapter.FeaturesAdapter;

/**
 * A wrapping row of profile tags (features, hobbies, impressions). With no tags it shows the
 * layout's android:hint instead. When the page listens for clicks on the whole view, taps on the
 * tags go to that listener.
 */
public class UserInfoRecyclerView extends FrameLayout {
    private static final int[] ATTRS = {android.R.attr.hint};

    private final RecyclerView recyclerView;
    private final TextView defaultTextView;
    private final List<FeaturesAdapter.FeatureItem> items = new ArrayList<>();
    private final FeaturesAdapter adapter;

    public UserInfoRecyclerView(Context context) {
        this(context, null);
    }

    public UserInfoRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        CharSequence defaultText = a.getText(0);
        a.recycle();

        recyclerView = new RecyclerView(context);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FlexboxLayoutManager(context) {
            {
                setFlexWrap(FlexWrap.WRAP);
            }
        });
        adapter = new FeaturesAdapter(items);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        defaultTextView = new TextView(context);
        defaultTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        defaultTextView.setTextColor(getResources().getColor(R.color.color_grey_999999));
        defaultTextView.setText(defaultText);
        defaultTextView.setVisibility(View.GONE);
        addView(defaultTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Replaces the shown tags with these. */
    public void addListItem(List<? extends FeaturesAdapter.FeatureItem> list) {
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
        defaultTextView.setVisibility(View.GONE);
    }

    public void showDefaultText() {
        items.clear();
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.GONE);
        defaultTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return hasOnClickListeners() || super.onInterceptTouchEvent(ev);
    }
}
