/*
 * Probes for Android at run time without a compile-time link to it. isAndroidPresent tries to load
 * AndroidComponentsImpl by name, and hasMainLooper calls Looper.getMainLooper by reflection.
 * createSupport builds an AndroidComponentsImpl through its public no-argument constructor. The
 * failures each method catches become false or null instead of an exception.
 */
package app.mainthread;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Factory to create the MainThreadSupport.
 */
public class AndroidSupportFactory {


    /**
     * The presence test loads AndroidComponentsImpl by name; no instance is created.
     */
    public static boolean isAndroidPresent() {
        boolean isPresent = false;

        try {
            Class.forName("app.mainthread.AndroidComponentsImpl");
            isPresent = true;
        } catch (ClassNotFoundException e) {
            
        }

        return isPresent;
    }

    public static MainThreadSupport createSupport() {
        MainThreadSupport support = null;

        try {
            // Any Throwable, such as a failed class load or constructor, leaves support null,
            // which MainThreadSupport.isSupported then reports as false.
            Class<? extends MainThreadSupport> clazz = AndroidComponentsImpl.class;
            Constructor<? extends MainThreadSupport> cst = clazz.getConstructor();
            support = cst.newInstance();
        } catch (Throwable t) {
        }

        return support;
    }

    public static boolean hasMainLooper() {
        boolean hasMainLooper = false;

        try {
            // Without Android classes this throws ClassNotFoundException and the result stays
            // false; a null main looper also gives false.
            Class<?> c = Class.forName("android.os.Looper");
            Method m = c.getDeclaredMethod("getMainLooper");
            Object mainLooper = m.invoke(null);
            hasMainLooper = (mainLooper != null);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }

        return hasMainLooper;
    }
}
