package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import yx.glo.pala.R;

/**
 * Binds R.layout.shop_list_item_home_cover: a profile page skin on sale.
 */
public final class ShopHomeCoverItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAppfacePre;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final Button statusBtn;

    private ShopHomeCoverItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppfacePre, @NonNull TextView name, @NonNull TextView dateText, @NonNull Button statusBtn) {
        this.rootView = rootView;
        this.ivAppfacePre = ivAppfacePre;
        this.name = name;
        this.dateText = dateText;
        this.statusBtn = statusBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopHomeCoverItemBinding bind(@NonNull View rootView) {
        // The first required view that is missing is named in the exception.
        int id;
        missingId: {
            id = R.id.iv_appface_pre;
            ImageView ivAppfacePre = ViewBindings.findChildViewById(rootView, id);
            if (ivAppfacePre == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.status_btn;
            Button statusBtn = ViewBindings.findChildViewById(rootView, id);
            if (statusBtn == null) {
                break missingId;
            }

            return new ShopHomeCoverItemBinding((LinearLayout) rootView, ivAppfacePre, name, dateText, statusBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
