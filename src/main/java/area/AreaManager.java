package area;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import agora.GlobalHolder;
import app.util.PrefsUtils;

/**
 * Remembers the area the user last chose on the area screen (province key first, then city key),
 * in the app's preferences, so the screen can mark it again when it opens next.
 */
public class AreaManager {

    private static final String KEY_SELECTION = "user_info_area_selection";
    private static final AreaManager instance = new AreaManager();

    private AreaManager() {
    }

    public static AreaManager getInstance() {
        return instance;
    }

    public void saveSelection(List<String> keys) {
        PrefsUtils.putString(GlobalHolder.getContext(), KEY_SELECTION, TextUtils.join(",", keys));
    }

    /** The keys saved last, in the order saved; empty when nothing was saved. */
    public List<String> getSavedSelection() {
        String saved = PrefsUtils.getString3(GlobalHolder.getContext(), KEY_SELECTION, "");
        if (TextUtils.isEmpty(saved)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(saved.split(",")));
    }
}
