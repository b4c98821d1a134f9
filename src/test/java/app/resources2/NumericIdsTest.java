package app.resources2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dalrelor.AppUtil;
import yx.glo.pala.R;

/** The ids that the code writes as numbers name the same resources as the R class that aapt makes. */
@RunWith(RobolectricTestRunner.class)
public class NumericIdsTest {

    @Test
    public void numericViewIdFindsTheViewOfThatName() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.id.loading_text, ViewIds.loading_text);

        FrameLayout root = new FrameLayout(context);
        TextView text = new TextView(context);
        text.setId(R.id.loading_text);
        root.addView(text);
        View found = root.findViewById(ViewIds.loading_text);
        assertSame(text, found);
        assertEquals("loading_text", context.getResources().getResourceEntryName(ViewIds.loading_text));
    }

    @Test
    public void levelIconAndAnimationLoadThroughTheirNumbers() {
        Context context = RuntimeEnvironment.getApplication();
        int icon = AppUtil.getLevelIconRes(2, 45);
        assertEquals(R.drawable.user_level_girl_2, icon);
        assertEquals("user_level_girl_2", context.getResources().getResourceEntryName(icon));
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), icon);
        assertNotNull(bitmap);

        assertEquals(R.anim.ami_big_to_small, AnimResources.ami_big_to_small);
        assertNotNull(AnimationUtils.loadAnimation(context, AnimResources.ami_big_to_small));
    }
}
