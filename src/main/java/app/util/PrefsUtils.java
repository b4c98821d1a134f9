package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.thrift.fieldnames.ThriftFieldNames;

public class PrefsUtils {
    /**
     * Every read and write below goes through this one file. The field is public and not final, so
     * reassigning it redirects all calls.
     */
    public static String PREFS_NAME = ThriftFieldNames.PREFS_PREFIX + ThriftFieldNames.PREFS_SUFFIX;

    public static boolean getBoolean2( Context context, String key, boolean defValue ) {
        // Mode 0 is MODE_PRIVATE. A key stored with a different type makes the getter throw
        // ClassCastException.
        return context.getSharedPreferences( PREFS_NAME, 0 ).getBoolean( key, defValue );
    }

    public static int getInt2( Context context, String key, int defValue ) {
        return context.getSharedPreferences( PREFS_NAME, 0 ).getInt( key, defValue );
    }

    public static long getLong2( Context context, String key, long defValue ) {
        return context.getSharedPreferences( PREFS_NAME, 0 ).getLong( key, defValue );
    }

    public static String getString3( Context context, String key, String defValue ) {
        return context.getSharedPreferences( PREFS_NAME, 0 ).getString( key, defValue );
    }

    public static boolean putBoolean( Context context, String key, boolean value ) {
        SharedPreferences.Editor edit = context.getSharedPreferences( PREFS_NAME, 0 ).edit();
        edit.putBoolean( key, value );
        // commit() writes synchronously and returns false if the write failed.
        return edit.commit();
    }

    public static boolean putInt( Context context, String key, int value ) {
        SharedPreferences.Editor edit = context.getSharedPreferences( PREFS_NAME, 0 ).edit();
        edit.putInt( key, value );
        return edit.commit();
    }

    public static boolean putLong( Context context, String key, long value ) {
        SharedPreferences.Editor edit = context.getSharedPreferences( PREFS_NAME, 0 ).edit();
        edit.putLong( key, value );
        return edit.commit();
    }

    public static boolean putString( Context context, String key, String value ) {
        SharedPreferences.Editor edit = context.getSharedPreferences( PREFS_NAME, 0 ).edit();
        edit.putString( key, value );
        return edit.commit();
    }
}
