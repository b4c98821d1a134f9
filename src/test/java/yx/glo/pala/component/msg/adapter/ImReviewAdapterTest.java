package yx.glo.pala.component.msg.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.init0.VectorBean;

/**
 * The review labels of a chat's rating card: the adapter binds each label into the grid as an
 * unselected grey chip, and a tap on a chip reaches the card's item listener with that label.
 */
@RunWith(RobolectricTestRunner.class)
public class ImReviewAdapterTest {

    @Test
    public void bindsLabelsAndPassesTheTappedOneToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 2));
        List<VectorBean> labels = Arrays.asList(new VectorBean(7, "Too slow"), new VectorBean(9, "Friendly"));
        ImReviewAdapter adapter = new ImReviewAdapter(R.layout.item_im_review_label, new ArrayList<>(labels));
        List<Integer> tappedKeys = new ArrayList<>();
        List<View> tappedViews = new ArrayList<>();
        adapter.setOnItemClickListener((a, view, position) -> {
            TextView chip = (TextView) view;
            chip.setSelected(!chip.isSelected());
            tappedViews.add(view);
            tappedKeys.add(((VectorBean) a.getItem(position)).getKey());
        });
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        layout(grid);

        assertEquals(2, grid.getChildCount());
        TextView second = (TextView) grid.getChildAt(1);
        assertEquals("Friendly", second.getText().toString());
        assertFalse(second.isSelected());
        assertEquals(ContextCompat.getColor(activity, R.color.color_c3c3c3), second.getCurrentTextColor());

        assertTrue(second.performClick());
        assertEquals(Arrays.asList(9), tappedKeys);
        assertSame(second, tappedViews.get(0));
        assertTrue(second.isSelected());

        // Binding again resets the chip, so a recycled row never shows another row's selection.
        adapter.notifyDataSetChanged();
        layout(grid);
        TextView rebound = (TextView) grid.getChildAt(1);
        assertEquals("Friendly", rebound.getText().toString());
        assertFalse(rebound.isSelected());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }
}
