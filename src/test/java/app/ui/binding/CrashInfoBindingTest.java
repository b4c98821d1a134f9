package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yx.glo.pala.R;

/**
 * The crash info screen inflates its layout through the binding: each of the seven texts it fills
 * is a view of its own inside the scrolling root.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashInfoBindingTest {

    @Test
    public void inflatedLayoutHoldsEveryTextTheScreenFills() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FrameLayout parent = new FrameLayout(context);
        CrashInfoBinding binding = CrashInfoBinding.inflate(LayoutInflater.from(context), parent, true);

        assertSame(parent, binding.getRoot().getParent());
        TextView[] texts = {binding.type, binding.className, binding.methodName, binding.lineNumber,
                binding.cause, binding.stackTrace, binding.thread};
        int[] ids = {R.id.tv_type, R.id.tv_class_name, R.id.tv_method_name, R.id.tv_line_number,
                R.id.tv_cause, R.id.tv_stack_trace, R.id.tv_thread};
        // A scroll view holds one child: the column of texts.
        assertEquals(1, binding.getRoot().getChildCount());
        ViewGroup column = (ViewGroup) binding.getRoot().getChildAt(0);
        Set<View> distinct = new HashSet<>();
        for (int i = 0; i < texts.length; i++) {
            assertSame(texts[i], binding.getRoot().findViewById(ids[i]));
            assertSame(column, texts[i].getParent());
            distinct.add(texts[i]);
        }
        assertEquals(texts.length, distinct.size());
    }
}
