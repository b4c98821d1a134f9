package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintWriter;
import java.io.StringWriter;

import yx.glo.pala.R;
import yx.glo.pala.utils.crash.CrashData;
import yx.glo.pala.utils.crash.CrashInfoActivity;

/**
 * The debug screen of a crash, opened as the crash handler opens it (the "crash_data" extra with
 * the thread, cause, exception type, throwing frame and stack trace): it shows each of them.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashInfoScreenTest {

    @Test
    public void crashScreenShowsTheCrashData() {
        IllegalStateException crash = new IllegalStateException("list is empty");
        StringWriter trace = new StringWriter();
        crash.printStackTrace(new PrintWriter(trace));
        StackTraceElement top = crash.getStackTrace()[0];
        CrashData data = new CrashData("main", crash.getMessage(), "IllegalStateException",
                top.getClassName(), top.getMethodName(), top.getLineNumber(), trace.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashInfoActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("crash_data", data);

        CrashInfoActivity screen = Robolectric.buildActivity(CrashInfoActivity.class, intent).setup().get();
        assertEquals("ExceptionType: IllegalStateException", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("MethodName: crashScreenShowsTheCrashData", ((TextView) screen.findViewById(R.id.tv_method_name)).getText().toString());
        assertEquals("list is empty", ((TextView) screen.findViewById(R.id.tv_cause)).getText().toString());
        assertEquals("throwThreadName: main", ((TextView) screen.findViewById(R.id.tv_thread)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.tv_stack_trace)).getText().toString().startsWith("java.lang.IllegalStateException: list is empty"));
    }
}
