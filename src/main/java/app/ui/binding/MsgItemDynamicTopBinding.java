/*
 * Binds the msg_item_dynamic_top layout, whose root is a FrameLayout, to four required descendant
 * views: a LinearLayout, a TextView and two ImageViews. inflate creates the root and passes it to
 * bind, which finds each child by ID and throws on the first missing one. The returned binding
 * therefore has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import yx.glo.pala.R;

public final class MsgItemDynamicTopBinding implements ViewBinding {
  /**
   * FrameLayout root returned by getRoot with its narrowed type, so callers get a FrameLayout
   * without casting.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * Distinct from the root; it is looked up by its own ID among the root's descendants.
   */
  @NonNull
  public final LinearLayout giftTop;

  @NonNull
  public final TextView giftTopContent;

  @NonNull
  public final ImageView giftTopImg;

  @NonNull
  public final ImageView giftTopPlayImg;

  private MsgItemDynamicTopBinding(@NonNull FrameLayout root, @NonNull LinearLayout giftTop,
      @NonNull TextView giftTopContent, @NonNull ImageView giftTopImg,
      @NonNull ImageView giftTopPlayImg) {
    this.root = root;
    this.giftTop = giftTop;
    this.giftTopContent = giftTopContent;
    this.giftTopImg = giftTopImg;
    this.giftTopPlayImg = giftTopPlayImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MsgItemDynamicTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens below, so the inflater
    // still returns the new root for bind instead of the parent.
    View root = inflater.inflate(R.layout.msg_item_dynamic_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemDynamicTopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in field order, each setting id before the search. For example, if only the play
    // image is absent, three lookups succeed and the fourth breaks with id at
    // message_item_dynamic_gift_top_play_img.
    missingId: {
      id = R.id.message_item_dynamic_gift_top;
      LinearLayout giftTop = ViewBindings.findChildViewById(rootView, id);
      if (giftTop == null) {
        break missingId;
      }

      id = R.id.message_item_dynamic_gift_top_content;
      TextView giftTopContent = ViewBindings.findChildViewById(rootView, id);
      if (giftTopContent == null) {
        break missingId;
      }

      id = R.id.message_item_dynamic_gift_top_img;
      ImageView giftTopImg = ViewBindings.findChildViewById(rootView, id);
      if (giftTopImg == null) {
        break missingId;
      }

      id = R.id.message_item_dynamic_gift_top_play_img;
      ImageView giftTopPlayImg = ViewBindings.findChildViewById(rootView, id);
      if (giftTopPlayImg == null) {
        break missingId;
      }

      // Cast to FrameLayout; a different root type in the layout throws ClassCastException here.
      return new MsgItemDynamicTopBinding((FrameLayout) rootView, giftTop, giftTopContent,
          giftTopImg, giftTopPlayImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
