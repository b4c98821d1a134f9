/*
 * Thin wrapper over one named SharedPreferences file opened in private mode. Each get, put, remove
 * and clear call reopens the file by name, so an instance caches no values. The runtime type of
 * the Java object passed in picks which typed getter or setter runs. Every write goes through
 * ApplyHelper, which uses apply when that method can be found and commit otherwise.
 */
package agora;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * PrefsHelper
 * - Simply put/get on a named shared preferences file
 * - Uses apply() when available, commit() otherwise
 */
public class PrefsHelper {
    private Context context;
    private String name;

    private PrefsHelper(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public static PrefsHelper create(Context context, String name) {
        return new PrefsHelper(context, name);
    }

    /**
     * Clear all value.
     */
    public void clear() {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.clear();
        ApplyHelper.applyOrCommit(editor);
    }

    /**
     * The default's runtime type picks the getter, so get("k", 0) reads an int. A null default, or
     * one of another type such as Double, returns null without reading.
     */
    public Object get(String key, Object defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        Object object = null;
        if (defaultValue instanceof String) {
            object = sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            object = sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            object = sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            object = sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            object = sharedPreferences.getLong(key, (Long) defaultValue);
        }
        return object;
    }

    /**
     * Mirrors get: the value's runtime type picks the setter. Any other type is saved as its
     * toString() text, so it must be read back with a String default. A null value must not be
     * passed, since toString is called on it.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        ApplyHelper.applyOrCommit(editor);
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        ApplyHelper.applyOrCommit(editor);
    }

    private static class ApplyHelper {
        /**
         * Looked up once, when ApplyHelper is first used, and reused for every write.
         */
        private final static Method applyMethod = findApplyMethod();

        /**
         * apply writes to disk asynchronously. If the method was not found, or the invoke fails
         * with one of the caught exceptions, the blocking commit runs instead.
         */
        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException unused) {
            } catch (IllegalAccessException unused) {
            } catch (InvocationTargetException unused) {
            }
            editor.commit();
        }

        /**
         * Returns null when Editor has no public apply method, which sends every write to commit.
         */
        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                return null;
            }
        }
    }
}
