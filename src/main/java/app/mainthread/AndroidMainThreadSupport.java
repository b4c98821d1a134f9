package app.mainthread;

import android.os.Looper;

import lf.c_2;
import lf.e_2;
import lf.g_2;
import lf.k;

public class AndroidMainThreadSupport implements g_2 {

    @Override
    public boolean a() {
        // myLooper() is null on threads without a looper, so false there.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public k b(c_2 eventBus) {
        return new e_2(eventBus, Looper.getMainLooper(), 10);
    }
}
