/*
 * Holds typed references to the banner, entry icon, share list and title inside the
 * dialog_live_share_layout layout. inflate produces an unattached tree, adds it to parent on
 * request, and passes it to bind. bind searches the four views in declaration order. It either
 * returns a binding rooted at the FrameLayout or throws a NullPointerException naming the first ID
 * it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import androidx.viewbinding.ViewBindings;

public final class LiveShareDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout banner;

  /**
   * bind casts the view under ll_share_enter to ImageView, so another view class there throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView enterIcon;

  /**
   * This binding sets no adapter or layout manager on the list; it only holds the reference.
   */
  @NonNull
  public final RecyclerView shareList;

  @NonNull
  public final TextView title;

  private LiveShareDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout banner,
      @NonNull ImageView enterIcon, @NonNull RecyclerView shareList, @NonNull TextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.enterIcon = enterIcon;
    this.shareList = shareList;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ID searches match only the root's descendants, never the root; e.g. if tv_title is missing,
   * the first three views are found before id becomes tv_title and the exception names it.
   */
  @NonNull
  public static LiveShareDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_share_banner;
      LinearLayout banner = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_share_banner);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ll_share_enter;
      ImageView enterIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ll_share_enter);
      if (enterIcon == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView shareList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_share);
      if (shareList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must be a FrameLayout or this cast throws.
      return new LiveShareDialogBinding((FrameLayout) rootView, banner, enterIcon, shareList, title
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
