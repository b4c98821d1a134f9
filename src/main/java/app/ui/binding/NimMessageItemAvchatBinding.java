/*
 * Binds the nim_message_item_avchat layout, which has a FrameLayout root and four children: a
 * LinearLayout, a TextView and two ImageViews. inflate creates the tree and passes its root to
 * bind. bind fetches content, state, typeImg and typeInImgRight by ID in that order, and returns
 * the binding only if all four are present. Otherwise it throws with the first missing ID's
 * resource name.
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

import binding.ViewFinder;

import yx.glo.pala.R;

/**
 * {@link ViewBinding} for {@link R.layout#nim_message_item_avchat}.
 */
public final class NimMessageItemAvchatBinding implements ViewBinding {
  /**
   * Typed FrameLayout, so bind's cast of the inflated root throws a ClassCastException if the
   * layout's top element is anything else.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView state;

  @NonNull
  public final ImageView typeImg;

  /**
   * A second ImageView, fetched separately from typeImg by its own ID. The two fields are
   * independent references.
   */
  @NonNull
  public final ImageView typeInImgRight;

  private NimMessageItemAvchatBinding(@NonNull FrameLayout root, @NonNull LinearLayout content,
      @NonNull TextView state, @NonNull ImageView typeImg, @NonNull ImageView typeInImgRight) {
    this.root = root;
    this.content = content;
    this.state = state;
    this.typeImg = typeImg;
    this.typeInImgRight = typeInImgRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NimMessageItemAvchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout parameters; attaching is done by addView below,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_message_item_avchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemAvchatBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break leaves this block, the error lines report the
    // view that just failed rather than an earlier one.
    missingId: {
      id = R.id.message_item_avchat_content;
      LinearLayout content = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.message_item_avchat_content);
      if (content == null) {
        break missingId;
      }

      id = R.id.message_item_avchat_state;
      TextView state = (TextView) ViewFinder.findChildViewById(rootView, R.id.message_item_avchat_state);
      if (state == null) {
        break missingId;
      }

      id = R.id.message_item_avchat_type_img;
      ImageView typeImg = (ImageView) ViewFinder.findChildViewById(rootView, R.id.message_item_avchat_type_img);
      if (typeImg == null) {
        break missingId;
      }

      id = R.id.message_item_avchat_type_in_img_right;
      ImageView typeInImgRight = (ImageView) ViewFinder.findChildViewById(rootView, R.id.message_item_avchat_type_in_img_right);
      if (typeInImgRight == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null, so the constructor receives no null
      // arguments.
      return new NimMessageItemAvchatBinding((FrameLayout) rootView, content, state, typeImg,
          typeInImgRight);
    }
    // The integer ID is converted to its resource name so the exception text says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
