/*
 * Binds layout msg_item_gift, whose FrameLayout root holds one child that is itself bound with
 * MsgItemGiftContentBinding. bind finds that child by ID, builds the nested binding from it, then
 * wraps both in this binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class MsgItemGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * A nested binding rather than a view, so callers reach the inner views through content's own
   * fields.
   */
  @NonNull
  public final MsgItemGiftContentBinding content;

  private MsgItemGiftBinding(@NonNull FrameLayout root,
      @NonNull MsgItemGiftContentBinding content) {
    this.root = root;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MsgItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.msg_item_gift_content;
      // Kept as a plain View because it is handed to MsgItemGiftContentBinding.bind; that call
      // runs before this binding is constructed, so any exception it throws propagates out of this
      // method.
      View content = ViewFinder.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      MsgItemGiftContentBinding binding_content = MsgItemGiftContentBinding.bind(content);

      return new MsgItemGiftBinding((FrameLayout) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
