package com.welviren.component.find.view.automatch;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/**
 * The matching tags flow in rows: left to right, or from the right edge when the device's
 * language is written right to left.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoLineFeedLayoutManagerTest {

    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    private RecyclerView layOut(int count) {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new AutoLineFeedLayoutManager());
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = new FrameLayout(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(40, 20));
                return new RecyclerView.ViewHolder(v) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        rv.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 100, 200);
        return rv;
    }

    @Test
    public void tagsFillRowsFromTheLeftThenWrap() {
        Locale.setDefault(Locale.ENGLISH);
        RecyclerView rv = layOut(3);
        assertEquals(0, rv.getChildAt(0).getLeft());
        assertEquals(40, rv.getChildAt(1).getLeft());
        // The third tag does not fit in 100 px and starts the next row.
        assertEquals(0, rv.getChildAt(2).getLeft());
        assertEquals(20, rv.getChildAt(2).getTop());
    }

    @Test
    public void rightToLeftLanguagesFillRowsFromTheRightEdge() {
        Locale.setDefault(new Locale("ar"));
        RecyclerView rv = layOut(2);
        assertEquals(100, rv.getChildAt(0).getRight());
        assertEquals(60, rv.getChildAt(1).getRight());
        assertEquals(0, rv.getChildAt(1).getTop());
    }
}
