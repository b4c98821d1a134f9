package com.welviren.component.find.view.automatch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the items out as a carousel: the selected item in the middle, up to the given number of
 * neighbours on each side, one item size apart, each shaped by the item transformer by its
 * distance from the middle (in items). A circular carousel goes round without end. A scroll that
 * stops settles on the nearest item; when the middle item changes the selection listeners are
 * told (posted to the main thread).
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    private final int orientation;
    private final boolean circleLayout;
    private ItemTransformer transformer;
    private int maxVisibleItems = 2;
    private final List<OnItemSelectedListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Scroll offset in px: the middle item is offset / itemSize. */
    private int scrollOffset;
    private int itemSize;
    private int selectedPosition = RecyclerView.NO_POSITION;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private RecyclerView recyclerView;

    public CarouselLayoutManager(Context context, int orientation, boolean circleLayout) {
        this.orientation = orientation;
        this.circleLayout = circleLayout;
    }

    public void setItemTransformer(ItemTransformer transformer) {
        this.transformer = transformer;
        requestLayout();
    }

    public void setTransformer(ItemTransformer transformer) {
        setItemTransformer(transformer);
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public void addOnItemSelectionListener(OnItemSelectedListener listener) {
        listeners.add(listener);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    /** Drops the selection callbacks not yet delivered (the view is going away). */
    public void clearHandlers() {
        handler.removeCallbacksAndMessages(null);
    }

    /** The adapter position of the middle item. */
    public int getCurrentPosition() {
        int count = getItemCount();
        if (count == 0 || itemSize == 0) {
            return 0;
        }
        return wrap(Math.round((float) scrollOffset / itemSize), count);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
        clearHandlers();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            selectedPosition = RecyclerView.NO_POSITION;
            return;
        }
        if (itemSize == 0) {
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            itemSize = orientation == RecyclerView.HORIZONTAL
                    ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
            removeAndRecycleView(first, recycler);
        }
        if (pendingPosition != RecyclerView.NO_POSITION && itemSize != 0) {
            scrollOffset = nearestIndex(pendingPosition) * itemSize;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        if (!circleLayout) {
            scrollOffset = Math.max(0, Math.min(scrollOffset, (count - 1) * itemSize));
        }
        fill(recycler, count);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0 || itemSize == 0 || delta == 0) {
            return 0;
        }
        int target = scrollOffset + delta;
        if (!circleLayout) {
            target = Math.max(0, Math.min(target, (count - 1) * itemSize));
        }
        int consumed = target - scrollOffset;
        scrollOffset = target;
        fill(recycler, count);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (itemSize == 0) {
            pendingPosition = position;
            requestLayout();
            return;
        }
        scrollOffset = nearestIndex(position) * itemSize;
        requestLayout();
    }

    /** In a circle, scrolls the short way round to the position. */
    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        if (itemSize == 0) {
            return;
        }
        int delta = nearestIndex(position) * itemSize - scrollOffset;
        if (orientation == RecyclerView.HORIZONTAL) {
            view.smoothScrollBy(delta, 0);
        } else {
            view.smoothScrollBy(0, delta);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || recyclerView == null || itemSize == 0) {
            return;
        }
        int delta = Math.round((float) scrollOffset / itemSize) * itemSize - scrollOffset;
        if (delta != 0) {
            if (orientation == RecyclerView.HORIZONTAL) {
                recyclerView.smoothScrollBy(delta, 0);
            } else {
                recyclerView.smoothScrollBy(0, delta);
            }
        }
    }

    /** The item index (unwrapped) nearest the middle whose adapter position is the given one. */
    private int nearestIndex(int position) {
        int count = getItemCount();
        if (!circleLayout || count == 0) {
            return position;
        }
        int center = Math.round((float) scrollOffset / itemSize);
        int diff = wrap(position - center, count);
        if (diff > count / 2) {
            diff -= count;
        }
        return center + diff;
    }

    private void fill(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        float center = (float) scrollOffset / itemSize;
        int first = (int) Math.floor(center) - maxVisibleItems;
        int last = (int) Math.ceil(center) + maxVisibleItems;
        int parentCenter = orientation == RecyclerView.HORIZONTAL
                ? (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft()
                : (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop();
        // The farthest items go in first, so the middle one is drawn on top.
        List<Integer> order = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            order.add(i);
        }
        order.sort((a, b) -> Float.compare(Math.abs(b - center), Math.abs(a - center)));
        for (int i : order) {
            if (!circleLayout && (i < 0 || i >= count)) {
                continue;
            }
            float diff = i - center;
            View child = recycler.getViewForPosition(wrap(i, count));
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            int shift = Math.round(diff * itemSize);
            if (orientation == RecyclerView.HORIZONTAL) {
                int left = parentCenter - w / 2 + shift;
                int top = getPaddingTop();
                layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            } else {
                int top = parentCenter - h / 2 + shift;
                int left = getPaddingLeft();
                layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            }
            if (transformer != null) {
                CarouselItemTransformation t = transformer.transformItem(child, diff, orientation);
                child.setScaleX(t.scaleX);
                child.setScaleY(t.scaleY);
                child.setTranslationX(t.translationX);
                child.setTranslationY(t.translationY);
            }
        }
        // Views scrapped above and not laid out again go back to the pool.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        int selected = wrap(Math.round(center), count);
        if (selected != selectedPosition) {
            selectedPosition = selected;
            handler.post(() -> {
                for (OnItemSelectedListener l : new ArrayList<>(listeners)) {
                    l.onItemSelected(selected);
                }
            });
        }
    }

    private static int wrap(int index, int count) {
        return ((index % count) + count) % count;
    }

    /**
     * Shapes an item by its distance from the middle in items (negative before it) and the
     * carousel's orientation.
     */
    public abstract static class ItemTransformer {
        public abstract CarouselItemTransformation transformItem(@NonNull View view, float childCenter, int parentCenter);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
