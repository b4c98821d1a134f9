package zp;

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
 * Binds R.layout.shop_list_item_user_card: a name card frame on sale.
 */
public final class ShopListItemUserCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView tagView;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvOriPrice;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final Button statusBtn;

    private ShopListItemUserCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivPreview, @NonNull TextView tvName, @NonNull ImageView tagView, @NonNull TextView tvDes, @NonNull TextView tvPrice, @NonNull TextView tvOriPrice, @NonNull TextView tvDate, @NonNull Button statusBtn) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivPreview = ivPreview;
        this.tvName = tvName;
        this.tagView = tagView;
        this.tvDes = tvDes;
        this.tvPrice = tvPrice;
        this.tvOriPrice = tvOriPrice;
        this.tvDate = tvDate;
        this.statusBtn = statusBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopListItemUserCardBinding bind(@NonNull View rootView) {
        // The first required view that is missing is named in the exception.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tag_view;
            ImageView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_ori_price;
            TextView tvOriPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriPrice == null) {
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

            return new ShopListItemUserCardBinding((LinearLayout) rootView, ivAvatar, ivPreview, tvName, tagView, tvDes, tvPrice, tvOriPrice, tvDate, statusBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
