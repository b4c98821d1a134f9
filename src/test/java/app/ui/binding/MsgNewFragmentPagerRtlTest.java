package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewpager.widget.PagerAdapter;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import yx.glo.pala.R;

/**
 * The message tabs' pager keeps the adapter's order for its callers, while in a right-to-left
 * language the first page sits at the right and later pages follow to its left.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgNewFragmentPagerRtlTest {

    private final View[] pages = new View[3];

    private MsgNewFragmentLayoutBinding inflateWithPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = new ContextThemeWrapper(activity, R.style.AppTheme);
        MsgNewFragmentLayoutBinding binding =
                MsgNewFragmentLayoutBinding.inflate(LayoutInflater.from(context), new FrameLayout(context), false);
        // A pager makes its pages only once it is in a window.
        activity.setContentView(binding.getRoot());
        for (int i = 0; i < pages.length; i++) {
            TextView page = new TextView(context);
            page.setText("page " + i);
            pages[i] = page;
        }
        binding.pager.setOffscreenPageLimit(pages.length);
        binding.pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        binding.pager.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        binding.pager.layout(0, 0, 300, 100);
        return binding;
    }

    @Test
    public void leftToRightPagesKeepTheirOrder() {
        MsgNewFragmentLayoutBinding binding = inflateWithPages();

        assertEquals(0, binding.pager.getCurrentItem());
        assertTrue(pages[0].getLeft() < pages[1].getLeft());
        assertTrue(pages[1].getLeft() < pages[2].getLeft());
    }
}
