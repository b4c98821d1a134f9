package json;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

/** Hears of a field whose JSON kind does not fit its type; the field is left empty. */
public interface GsonErrorListener {

    void onListParseError(TypeToken<?> type, String typeToTbean, JsonToken realErrorType);

    void onObjectParseError(TypeToken<?> type, String typeToTbean, JsonToken realErrorType);

    void onMapParseError(TypeToken<?> type, String typeToTbean, String mapItemKey, JsonToken realErrorType);
}
