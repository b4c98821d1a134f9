/*
 * Binds one item of a background shop list. A FrameLayout holds a goods name in a custom font
 * view, coin and selection icons, and day, hot and price texts. The inflate method creates the
 * item, optionally under a parent, and bind resolves all six children. Any id that is not found
 * aborts with an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnovo.brameren.view.LuckCustomFontTextView;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class ItemRoomBgSkuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Typed as LuckCustomFontTextView, so the goods_name view must be that class for the cast in
   * bind to succeed.
   */
  @NonNull
  public final LuckCustomFontTextView goodsName;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView hotText;

  @NonNull
  public final TextView priceText;

  private ItemRoomBgSkuBinding(@NonNull FrameLayout rootLayout,
      @NonNull LuckCustomFontTextView goodsName, @NonNull ImageView coinIcon,
      @NonNull ImageView selectIcon, @NonNull TextView dayText, @NonNull TextView hotText,
      @NonNull TextView priceText) {
    this.rootLayout = rootLayout;
    this.goodsName = goodsName;
    this.coinIcon = coinIcon;
    this.selectIcon = selectIcon;
    this.dayText = dayText;
    this.hotText = hotText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * For list items, passing the list as parent with attachToParent false gives the item proper
   * layout params without adding it.
   */
  @NonNull
  public static ItemRoomBgSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_bg_sku_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every field of a returned binding is non-null, since a failed lookup throws before the
   * constructor runs.
   */
  @NonNull
  public static ItemRoomBgSkuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order sets which id is reported first when several are missing, with goods_name
      // checked first.
      id = R.id.goods_name;
      LuckCustomFontTextView goodsName = (LuckCustomFontTextView) ViewFinder.find(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView coinIcon = (ImageView) ViewFinder.find(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectIcon = (ImageView) ViewFinder.find(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView dayText = (TextView) ViewFinder.find(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView hotText = (TextView) ViewFinder.find(rootView, id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = (TextView) ViewFinder.find(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the item root is not a FrameLayout.
      return new ItemRoomBgSkuBinding((FrameLayout) rootView, goodsName, coinIcon, selectIcon,
          dayText, hotText, priceText);
    }
    // The id left from the last attempted lookup names the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
