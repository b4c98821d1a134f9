/*
 * Static helpers that turn TBase objects into JSON and back, and store or load them from
 * SharedPreferences and app assets. JSON goes either through the objects' own JSONObject read and
 * write methods or as bytes through TJSONProtocol. Preferences use the byte path via serialize and
 * deserialize, while assets and arrays go through fromJson. Most methods catch Throwable, print it
 * and return null, a partly read object or a fallback string instead of throwing;
 * toString(InputStream, String) is the one that declares exceptions.
 */
package org.apache.thrift;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.apache.thrift.internal.protocol.protoConstants;
import org.apache.thrift.protocol.TJSONProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class ThriftUtil {

    
    /**
     * Null is ignored. Types other than Closeable, Cursor and SQLiteDatabase get a reflective
     * no-argument call to the method named by protoConstants.close. getDeclaredMethod finds only
     * methods declared on the object's own class, not inherited ones, and any failure is printed
     * and swallowed.
     */
    public static void closeQuietly(Object o) {
        if (o == null) return;
        try {
            if (o instanceof Closeable) {
                Closeable c = (Closeable) o; c.close();
            } else if (o instanceof Cursor) {
                Cursor c = (Cursor) o; c.close();
            } else if (o instanceof SQLiteDatabase) {
                SQLiteDatabase db = (SQLiteDatabase) o; db.close();
            } else {
                Method method = o.getClass().getDeclaredMethod(protoConstants.close);

                method.invoke(o);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * clazz needs an accessible no-argument constructor. Returns null when data is null or
     * construction fails; if read fails midway, the partly filled instance is returned.
     */
    public static <T extends TBase> T deserialize(byte[] data, Class<T> clazz) {
        if (data == null) return null; T t = null;

        try {
            t = clazz.newInstance();

            ByteArrayInputStream bis = new ByteArrayInputStream(dump(data));
            TIOStreamTransport transport = new TIOStreamTransport(bis);
            t.read(new TJSONProtocol(transport));

            transport.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * Returns its argument unchanged; serialize and deserialize both pass their bytes through it.
     */
    static byte[] dump(byte[] data) {
        return data;
    }

    /**
     * Maps each public static field name, inherited ones included, to its value. A static field
     * holding a non-String makes the cast throw, and the whole result is then null.
     */
    public static Map<String, String> enumProtoConstants(Class<?> clazz) {
        
        try {
            Field[] fields = clazz.getFields();

            Map<String, String> map = new HashMap<String, String>();

            for (Field field : fields) {
                if (Modifier.isStatic(field.getModifiers())) {
                    map.put(field.getName(), (String) field.get(null));
                }
            }

            return map;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean equal(int value, TEnum e) {
        if (e == null) return false;
        return value == e.getValue();
    }

    public static <T extends TBase> T fromJson(JSONObject json, Class<T> clazz) {
        if (json == null) return null; T t = null;

        try {
            t = clazz.newInstance(); ((TBase) t).read(json);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return t;
    }

    public static <T extends TBase> List<T> fromJsonArray(JSONArray arr, Class<T> clazz) {
        if (arr == null) return null; List<T> list = null;

        try {
            list = new ArrayList<T>(arr.length());

            for (int i = 0; i < arr.length(); i++) {
                // Keeps one slot per element: an element that is not an object becomes null
                // through optJSONObject and fromJson, so [{...}, 5] gives a two-item list whose
                // second item is null.
                T t = fromJson(arr.optJSONObject(i), clazz); list.add(t);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * @return true if in values & value not null.
     */
    public static boolean in(int ordinal, TEnum... values) {
        // Null entries are skipped; in(2, x, null, y) is true when y.getValue() is 2.
        if (values == null) return false;
        for (TEnum e : values) {
            if (e == null) continue;

            if (ordinal == e.getValue()) return true;
        }
        return false;
    }

    /**
     * Opens the asset with ACCESS_BUFFER, reads it whole and parses it as one JSON object. A
     * missing or unreadable asset gives null, and the stream is closed in every case.
     */
    public static <T extends TBase> T loadFromAsset(Context context, String assetFile, Class<T> clazz, Logger log) {
        
        InputStream is = null;

        T t = null;
        try {
            is = context.getAssets().open(assetFile, AssetManager.ACCESS_BUFFER);
            t = fromJson(toString(is, protoConstants.utf_8), clazz);
        } catch (FileNotFoundException e) {
            // missing asset yields null
        } catch (Throwable e) {
            // unreadable asset yields null
        } finally {
            closeQuietly(is);
        }

        return t;
    }

    /**
     * A null pref, a missing key or an empty stored string gives null; otherwise the text is
     * decoded by deserialize, the counterpart of saveToPref's serialize.
     */
    public static <T extends TBase> T loadFromPref(SharedPreferences pref, String key, Class<T> clazz) {
        if (pref == null) return null; T t = null;

        try {
            String data = pref.getString(key, null);

            if (data == null || data.isEmpty()) return null;

            t = deserialize(data.getBytes(protoConstants.utf_8), clazz);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * A null t or pref does nothing. If serialize fails it returns null, the String constructor
     * then throws, and nothing is written. apply updates memory at once and writes to disk
     * asynchronously.
     */
    public static <T extends TBase> void saveToPref(SharedPreferences pref, String key, T t) {
        if (t == null) return; if (pref == null) return;

        try {
            String data = new String(serialize(t), protoConstants.utf_8); SharedPreferences.Editor editor = pref.edit();

            editor.putString(key, data); editor.apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes t with TJSONProtocol into a byte buffer; null input or a write failure returns null.
     */
    public static byte[] serialize(TBase t) {
        if (t == null) return null; byte[] data = null;

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            TIOStreamTransport transport = new TIOStreamTransport(bos);
            t.write(new TJSONProtocol(transport));

            transport.close(); data = bos.toByteArray();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return dump(data);
    }

    /**
     * Unlike fromJson, any failure returns null rather than a partly built result.
     */
    public static JSONObject toJson(TBase t) {
        if (t == null) return null; JSONObject json = null;

        try {
            json = new JSONObject(); t.write(json);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }

        return json;
    }

    /**
     * A null t gives protoConstants._null; if writing fails, the object's own toString is used
     * instead.
     */
    public static String toString(TBase t) {
        try {
            if (t == null) return protoConstants._null;
            JSONObject json = new JSONObject();
            t.write(json);
            return json.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            return t.toString();
        }
    }

    /**
     * Malformed JSON returns null before any instance exists; a failure during read returns the
     * partly filled instance.
     */
    public static <T extends TBase> T fromJson(String data, Class<T> clazz) {
        if (data == null) return null; T t = null;

        try {
            JSONObject json = new JSONObject(data);

            t = clazz.newInstance(); ((TBase) t).read(json);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * A null item becomes null through toJson and is put into the array as such; any exception
     * discards the whole array and returns null.
     */
    public static JSONArray toJson(Collection<? extends TBase> collection) {
        if (collection == null) return null; JSONArray arr = null;

        try {
            arr = new JSONArray();

            for (TBase t : collection) {
                JSONObject json = toJson(t);
                arr.put(json);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }

        return arr;
    }

    public static <T extends TBase> List<T> fromJsonArray(String data, Class<T> clazz) {
        if (data == null) return null; List<T> list = null;

        try {
            JSONArray arr = new JSONArray(data);
            list = new ArrayList<T>(arr.length());

            for (int i = 0; i < arr.length(); i++) {
                T t = fromJson(arr.optJSONObject(i), clazz); list.add(t);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return list;
    }

    public static <T extends TBase> T loadFromAsset(Context context, String fname, Class<T> clazz) {
        return loadFromAsset(context, fname, clazz, null);
    }

    /**
     * Reads key from the private preferences file fname; any exception, including one from
     * getSharedPreferences, returns null.
     */
    public static <T extends TBase> T loadFromPref(Context context, String fname, String key, Class<T> clazz) {
        try {
            SharedPreferences pref = context.getSharedPreferences(fname, Context.MODE_PRIVATE);
            if (pref == null) return null; T t = null;

            String data = pref.getString(key, null);

            if (data == null || data.isEmpty()) return null;

            t = deserialize(data.getBytes(protoConstants.utf_8), clazz);
            return t;
        } catch (Throwable e) {
            e.printStackTrace(); return null;
        }
    }

    /**
     * Writes into the private preferences file fname with the same steps as
     * saveToPref(SharedPreferences, String, T).
     */
    public static <T extends TBase> void saveToPref(Context context, String fname, String key, T t) {
        try {
            if (t == null) return;

            SharedPreferences pref = context.getSharedPreferences(fname, Context.MODE_PRIVATE);
            if (pref == null) return;

            String data = new String(serialize(t), protoConstants.utf_8); SharedPreferences.Editor editor = pref.edit();

            editor.putString(key, data); editor.apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Null items appear as JSON null; on failure the collection's own toString is returned.
     */
    public static String toString(Collection<? extends TBase> c) {
        
        try {
            if (c == null) return protoConstants._null;

            JSONArray arr = new JSONArray();

            for (TBase t : c) {
                JSONObject json = t != null ? toJson(t) : null;

                arr.put(json);
            }

            return arr.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            return c.toString();
        }
    }

    /**
     * Reads in 1024-byte chunks until read returns no bytes, then decodes with the given charset.
     * The stream is left open for the caller, as loadFromAsset closes it in finally, and read or
     * charset errors propagate.
     */
    public static String toString(InputStream is, String charset) throws Exception {
        if (is == null) return null;

        int length;
        ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
        
        byte[] data = new byte[1024];

        while ((length = is.read(data)) > 0) {
            bos.write(data, 0, length);
        }

        return new String(bos.toByteArray(), charset);
    }

}
