package uithread;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The RxJava scheduler that runs work on the main looper.
 */
public final class MainThreadScheduler {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN = Schedulers.from(MAIN_HANDLER::post);

    private MainThreadScheduler() {
    }

    public static Scheduler mainThread() {
        return MAIN;
    }
}
