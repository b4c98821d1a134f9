package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import yx.glo.pala.R;

/**
 * Binds R.layout.item_shop_buy_goods: one way to buy goods (length, price, the coin it is paid in).
 */
public final class GoodsPriceItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView coinImage;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView oriPrice;

    private GoodsPriceItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView title, @NonNull TextView name, @NonNull ImageView coinImage, @NonNull TextView price, @NonNull TextView oriPrice) {
        this.rootView = rootView;
        this.container = container;
        this.title = title;
        this.name = name;
        this.coinImage = coinImage;
        this.price = price;
        this.oriPrice = oriPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsPriceItemBinding bind(@NonNull View rootView) {
        // The first required view that is missing is named in the exception.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.coin_image;
            ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
            if (coinImage == null) {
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

            // container is the root itself.
            return new GoodsPriceItemBinding((LinearLayout) rootView, (LinearLayout) rootView, title, name, coinImage, price, oriPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
