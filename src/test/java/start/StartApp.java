package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * Starts the app as a phone would (the README's start command): Robolectric creates the
 * Application that the manifest names, this launches the manifest's launcher activity, runs the
 * main looper through the app's own delays (following each activity the app starts), and writes
 * what the screen then shows: the visible texts to start.out (default target/start/screen.txt)
 * and a PNG of the window beside it (screen.png). It is a tool, not a test: the normal test run
 * leaves it out (surefire excludes), `mvn -B test -Dtest=StartApp` runs it.
 * -Dstart.seconds sets how long the main looper runs (default 10 s).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {

    /** The API server starts beside the app, before Robolectric creates the Application. */
    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void start() throws Exception {
        File out = new File(System.getProperty("start.out", "target/start/screen.txt"));
        long seconds = Long.getLong("start.seconds", 10L);
        out.getAbsoluteFile().getParentFile().mkdirs();
        List<String> log = new ArrayList<>();

        Application app = RuntimeEnvironment.getApplication();
        log.add("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = launch(launch, log, 0);

        long step = 100;
        for (long t = step; t <= seconds * 1000; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            // Real time too, for the answers of the API server, which come on other threads.
            Thread.sleep(20);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                current = launch(next, log, t);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = new ArrayList<>();
        View decor = current.getWindow().getDecorView();
        collectTexts(decor, texts);
        // A dialog the app shows over the screen is part of what the screen shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogDecor = null;
        if (dialog != null && dialog.isShowing()) {
            dialogDecor = dialog.getWindow().getDecorView();
            texts.add("[dialog " + dialog.getClass().getName() + "]");
            collectTexts(dialogDecor, texts);
        }
        File png = new File(out.getAbsoluteFile().getParentFile(), "screen.png");
        writePng(decor, dialogDecor, png);

        try (PrintWriter w = new PrintWriter(out, StandardCharsets.UTF_8)) {
            for (String line : log) {
                w.println(line);
            }
            w.println("screen after " + seconds + " s: " + current.getClass().getName()
                    + (current.isFinishing() ? " (finishing)" : ""));
            w.println("visible texts:");
            for (String text : texts) {
                w.println("  " + text);
            }
            w.println("screenshot: " + png.getPath());
        }
        System.out.println("start: screen written to " + out.getPath() + " and " + png.getPath());
    }

    private static Activity launch(Intent intent, List<String> log, long atMillis) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        log.add("at " + atMillis + " ms: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).setup();
        return controller.get();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void writePng(View decor, View dialogDecor, File png) throws IOException {
        int w = Math.max(decor.getWidth(), 1);
        int h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialogDecor != null) {
            // Dimmed screen, the dialog's window centred over it.
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((w - dialogDecor.getWidth()) / 2f, (h - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
            canvas.restore();
        }
        try (OutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
