package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import yx.glo.pala.R;

/**
 * Binds R.layout.live_country_sel_top: a country tab with the line under the one picked.
 */
public final class LiveCountrySelTopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView countryText;

    @NonNull
    public final View selectedLine;

    private LiveCountrySelTopBinding(@NonNull LinearLayout rootView, @NonNull TextView countryText, @NonNull View selectedLine) {
        this.rootView = rootView;
        this.countryText = countryText;
        this.selectedLine = selectedLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveCountrySelTopBinding bind(@NonNull View rootView) {
        // The first required view that is missing is named in the exception.
        int id;
        missingId: {
            id = R.id.country_text;
            TextView countryText = ViewBindings.findChildViewById(rootView, id);
            if (countryText == null) {
                break missingId;
            }

            id = R.id.selected_line;
            View selectedLine = ViewBindings.findChildViewById(rootView, id);
            if (selectedLine == null) {
                break missingId;
            }

            return new LiveCountrySelTopBinding((LinearLayout) rootView, countryText, selectedLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
