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
 * Binds R.layout.shop_list_item_part_car: an entry car on sale.
 */
public final class PartCarItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAppfacePre;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final Button statusBtn;

    private PartCarItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppfacePre, @NonNull TextView tvName, @NonNull TextView tvDate, @NonNull Button statusBtn) {
        this.rootView = rootView;
        this.ivAppfacePre = ivAppfacePre;
        this.tvName = tvName;
        this.tvDate = tvDate;
        this.statusBtn = statusBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartCarItemBinding bind(@NonNull View rootView) {
        // The first required view that is missing is named in the exception.
        int id;
        missingId: {
            id = R.id.iv_appface_pre;
            ImageView ivAppfacePre = ViewBindings.findChildViewById(rootView, id);
            if (ivAppfacePre == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.status_btn;
            Button statusBtn = ViewBindings.findChildViewById(rootView, id);
            if (statusBtn == null) {
                break missingId;
            }

            return new PartCarItemBinding((LinearLayout) rootView, ivAppfacePre, tvName, tvDate, statusBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
