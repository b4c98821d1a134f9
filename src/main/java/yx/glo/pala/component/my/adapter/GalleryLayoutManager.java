/*
 * Lays out RecyclerView children in one horizontal, non-reversed row and forces each child to fill
 * the RecyclerView's area inside its padding, so one item spans the visible width at a time.
 */
package yx.glo.pala.component.my.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GalleryLayoutManager extends LinearLayoutManager {

    public GalleryLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void measureChildWithMargins(@NonNull View child, int widthUsed, int heightUsed) {
        RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) child.getLayoutParams();
        // Sizes are written into the params before super measures, so they act as exact sizes; a
        // 1080-pixel-wide view with 24 pixels of padding per side gives children 1032 pixels.
        layoutParams.width = getWidth() - getPaddingStart() - getPaddingEnd();
        layoutParams.height = getHeight() - getPaddingTop() - getPaddingBottom();
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }
}
