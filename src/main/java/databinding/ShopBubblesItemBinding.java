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
 * Binds R.layout.shop_list_item_bubbles: a chat bubble on sale.
 */
public final class ShopBubblesItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bubbleText;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView tagView;

    @NonNull
    public final TextView des;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView oriPrice;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final Button statusBtn;

    private ShopBubblesItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bubbleText, @NonNull TextView name, @NonNull ImageView tagView, @NonNull TextView des, @NonNull TextView price, @NonNull TextView oriPrice, @NonNull TextView dateText, @NonNull Button statusBtn) {
        this.rootView = rootView;
        this.bubbleText = bubbleText;
        this.name = name;
        this.tagView = tagView;
        this.des = des;
        this.price = price;
        this.oriPrice = oriPrice;
        this.dateText = dateText;
        this.statusBtn = statusBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopBubblesItemBinding bind(@NonNull View rootView) {
        // The first required view that is missing is named in the exception.
        int id;
        missingId: {
            id = R.id.bubble_text;
            TextView bubbleText = ViewBindings.findChildViewById(rootView, id);
            if (bubbleText == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tag_view;
            ImageView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            id = R.id.des;
            TextView des = ViewBindings.findChildViewById(rootView, id);
            if (des == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.ori_price;
            TextView oriPrice = ViewBindings.findChildViewById(rootView, id);
            if (oriPrice == null) {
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

            return new ShopBubblesItemBinding((LinearLayout) rootView, bubbleText, name, tagView, des, price, oriPrice, dateText, statusBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
