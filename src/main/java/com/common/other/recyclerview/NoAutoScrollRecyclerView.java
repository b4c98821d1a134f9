/*
 * Keeps a RecyclerView from scrolling itself toward a child that gains focus by dropping child
 * focus requests. Both shorter constructors delegate to the three-argument one.
 */
package com.common.other.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NoAutoScrollRecyclerView extends RecyclerView {

    // 防止自动滚动
    @Override
    public void requestChildFocus(View child, View focused) {
    }

    public NoAutoScrollRecyclerView(@NonNull Context context) {
        // Null attributes and a zero default style attribute mean only theme defaults apply.
        this(context, null, 0);
    }

    public NoAutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Forwards the XML attributes with no default style attribute.
        this(context, attrs, 0);
    }

    public NoAutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
