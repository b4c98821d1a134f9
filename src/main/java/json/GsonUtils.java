package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * The app's one Gson. A list, map or object field whose JSON value is of another kind (the server
 * sends "" or [] for an empty object, say) is read as null instead of failing the whole answer,
 * and the error listener hears of it.
 */
public final class GsonUtils {
    private static GsonErrorListener errorListener;
    private static volatile Gson gson;

    private GsonUtils() {
    }

    public static void setErrorListener(GsonErrorListener listener) {
        errorListener = listener;
    }

    public static Gson gson() {
        return getGson();
    }

    public static Gson getGson() {
        if (gson == null) {
            synchronized (GsonUtils.class) {
                if (gson == null) {
                    gson = new GsonBuilder().registerTypeAdapterFactory(new LenientFactory()).create();
                }
            }
        }
        return gson;
    }

    private static final class LenientFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            final JsonToken expected;
            final int kind;
            if (Collection.class.isAssignableFrom(raw) || raw.isArray()) {
                expected = JsonToken.BEGIN_ARRAY;
                kind = 0;
            } else if (Map.class.isAssignableFrom(raw)) {
                expected = JsonToken.BEGIN_OBJECT;
                kind = 1;
            } else if (!raw.isPrimitive() && !raw.getName().startsWith("java.") && !raw.getName().startsWith("com.google.gson")
                    && !raw.isEnum()) {
                expected = JsonToken.BEGIN_OBJECT;
                kind = 2;
            } else {
                return null;
            }
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    if (token == JsonToken.NULL || token == expected) {
                        return delegate.read(in);
                    }
                    in.skipValue();
                    GsonErrorListener listener = errorListener;
                    if (listener != null) {
                        String path = in.getPath();
                        if (kind == 0) {
                            listener.onListParseError(type, path, token);
                        } else if (kind == 1) {
                            listener.onMapParseError(type, path, null, token);
                        } else {
                            listener.onObjectParseError(type, path, token);
                        }
                    }
                    return null;
                }
            };
        }
    }
}
