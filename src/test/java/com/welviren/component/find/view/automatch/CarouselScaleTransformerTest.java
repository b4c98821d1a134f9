package com.welviren.component.find.view.automatch;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The match screen's face carousel: the selected face sits in the middle at full size, its
 * neighbours shrink by the scale transformer, and the carousel goes round (the face before the
 * first is the last). Moving it selects the face that comes to the middle.
 */
@RunWith(RobolectricTestRunner.class)
public class CarouselScaleTransformerTest {

    @Test
    public void middleFaceIsFullSizeNeighboursShrinkAndTheCarouselWraps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        CarouselLayoutManager lm = new CarouselLayoutManager(activity, RecyclerView.HORIZONTAL, true);
        lm.setItemTransformer(new CarouselScaleTransformer());
        lm.setMaxVisibleItems(2);
        List<Integer> selected = new ArrayList<>();
        lm.addOnItemSelectionListener(selected::add);
        list.setLayoutManager(lm);
        list.setAdapter(new FaceAdapter(5));
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(500, 200));
        activity.setContentView(root);
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 200);
        ShadowLooper.idleMainLooper();

        View middle = childAt(list, 250);
        assertEquals(0, list.getChildAdapterPosition(middle));
        assertEquals(1f, middle.getScaleX(), 0.001f);
        View right = childAt(list, 350);
        assertEquals(1, list.getChildAdapterPosition(right));
        assertEquals(0.82f, right.getScaleX(), 0.001f);
        View left = childAt(list, 150);
        assertEquals(4, list.getChildAdapterPosition(left));
        assertEquals(0.82f, left.getScaleY(), 0.001f);
        assertEquals(0, lm.getCurrentPosition());
        assertEquals(List.of(0), selected);

        // Two faces along, the third face is in the middle and selected.
        list.scrollBy(200, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(2, lm.getCurrentPosition());
        assertEquals(2, list.getChildAdapterPosition(childAt(list, 250)));
        assertEquals(List.of(0, 2), selected);
    }

    /** The child laid out around x (its unscaled box). */
    private static View childAt(RecyclerView list, int x) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            if (c.getLeft() <= x && x < c.getRight()) {
                return c;
            }
        }
        throw new AssertionError("no child at " + x);
    }

    private static class FaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        FaceAdapter(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View face = new View(parent.getContext());
            face.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
            return new RecyclerView.ViewHolder(face) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
