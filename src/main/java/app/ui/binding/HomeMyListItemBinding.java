/*
 * Binds R.layout.home_my_list_item_layout, whose root is a FrameLayout, to seven child references
 * from itemArrow through itemTvLevel. inflate builds the tree unattached unless asked, then bind
 * resolves the seven ids in order. It constructs the binding only when all of them are found;
 * otherwise it throws, naming the first id that was not found.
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
import androidx.viewbinding.ViewBindings;

import com.common.other.view.MediumTextView;

import yx.glo.pala.R;

public final class HomeMyListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemArrow;

  @NonNull
  public final ImageView itemIcon;

  /**
   * Held as a plain View, so any view type placed at item_line satisfies the lookup.
   */
  @NonNull
  public final View itemLine;

  @NonNull
  public final View itemPoint;

  @NonNull
  public final TextView itemTip;

  /**
   * Typed as MediumTextView, so the view with id item_title must be that type or a subclass.
   * Otherwise assigning the result of the generic lookup fails with a ClassCastException.
   */
  @NonNull
  public final MediumTextView itemTitle;

  @NonNull
  public final TextView itemTvLevel;

  private HomeMyListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemArrow,
                                @NonNull ImageView itemIcon, @NonNull View itemLine,
                                @NonNull View itemPoint, @NonNull TextView itemTip,
                                @NonNull MediumTextView itemTitle, @NonNull TextView itemTvLevel) {
    this.rootView = rootView;
    this.itemArrow = itemArrow;
    this.itemIcon = itemIcon;
    this.itemLine = itemLine;
    this.itemPoint = itemPoint;
    this.itemTip = itemTip;
    this.itemTitle = itemTitle;
    this.itemTvLevel = itemTvLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_my_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMyListItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the lookup
    // that failed and can be turned into a resource name.
    int id;
    missingId: {
      id = R.id.item_arrow;
      ImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_line;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.item_point;
      View itemPoint = ViewBindings.findChildViewById(rootView, id);
      if (itemPoint == null) {
        break missingId;
      }

      id = R.id.item_tip;
      TextView itemTip = ViewBindings.findChildViewById(rootView, id);
      if (itemTip == null) {
        break missingId;
      }

      id = R.id.item_title;
      MediumTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_tv_level;
      TextView itemTvLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemTvLevel == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which is what lets every field
      // carry @NonNull.
      return new HomeMyListItemBinding((FrameLayout) rootView, itemArrow, itemIcon, itemLine,
          itemPoint, itemTip, itemTitle, itemTvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
