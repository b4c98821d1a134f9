/*
 * Binds the im_msg_guide_avchat layout: six required descendant views found by ID, plus the
 * RelativeLayout root, which is exposed a second time as container. The three-argument inflate
 * passes the inflated root to bind, and bind can also wrap a view inflated elsewhere. Any missing
 * child makes bind throw with that child's resource name, so no field is null once the binding is
 * constructed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.other.view.MediumTextView;

import yx.glo.pala.R;

public final class ImMsgGuideAvchatBinding implements ViewBinding {
  /**
   * The root field and the container field refer to the same object, set from the same cast in
   * bind.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final MediumTextView avBt;

  @NonNull
  public final MediumTextView avBt2;

  @NonNull
  public final LinearLayout avBtLayout;

  /**
   * Separate from avBtLayout. Both are required, so removing either ID from the layout makes bind
   * throw.
   */
  @NonNull
  public final LinearLayout avBtLayoutFree;

  @NonNull
  public final TextView avContent;

  @NonNull
  public final MediumTextView avTitle;

  @NonNull
  public final RelativeLayout container;

  private ImMsgGuideAvchatBinding(@NonNull RelativeLayout root, @NonNull MediumTextView avBt,
      @NonNull MediumTextView avBt2, @NonNull LinearLayout avBtLayout,
      @NonNull LinearLayout avBtLayoutFree, @NonNull TextView avContent,
      @NonNull MediumTextView avTitle, @NonNull RelativeLayout container) {
    this.root = root;
    this.avBt = avBt;
    this.avBt2 = avBt2;
    this.avBtLayout = avBtLayout;
    this.avBtLayoutFree = avBtLayoutFree;
    this.avContent = avContent;
    this.avTitle = avTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImMsgGuideAvchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates using the parent only for layout params and attaches manually, so the returned
    // binding wraps the inflated root and not the parent. A true flag with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.im_msg_guide_avchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMsgGuideAvchatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step assigns id before searching, and on a null result control leaves the block and
    // reaches the throw with id unchanged. So if avBt2 is absent, the message names
    // im_item_guide_av_bt2 even though avBt was found.
    missingId: {
      id = R.id.im_item_guide_av_bt;
      MediumTextView avBt = ViewBindings.findChildViewById(rootView, id);
      if (avBt == null) {
        break missingId;
      }

      id = R.id.im_item_guide_av_bt2;
      MediumTextView avBt2 = ViewBindings.findChildViewById(rootView, id);
      if (avBt2 == null) {
        break missingId;
      }

      id = R.id.im_item_guide_av_bt_layout;
      LinearLayout avBtLayout = ViewBindings.findChildViewById(rootView, id);
      if (avBtLayout == null) {
        break missingId;
      }

      id = R.id.im_item_guide_av_bt_layout_free;
      LinearLayout avBtLayoutFree = ViewBindings.findChildViewById(rootView, id);
      if (avBtLayoutFree == null) {
        break missingId;
      }

      id = R.id.im_item_guide_av_content;
      TextView avContent = ViewBindings.findChildViewById(rootView, id);
      if (avContent == null) {
        break missingId;
      }

      id = R.id.im_item_guide_av_title;
      MediumTextView avTitle = ViewBindings.findChildViewById(rootView, id);
      if (avTitle == null) {
        break missingId;
      }

      // Not searched for, because findChildViewById only scans descendants. The root itself is
      // taken by cast, which fails with ClassCastException if it is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ImMsgGuideAvchatBinding((RelativeLayout) rootView, avBt, avBt2, avBtLayout,
          avBtLayoutFree, avContent, avTitle, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName rather than the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
