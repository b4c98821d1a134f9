package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import yx.glo.pala.R;

/**
 * Binds nim_message_item_customer_service_tips, whose root must be a LinearLayout for bind to
 * succeed. Every field is non-null once an instance exists.
 */
public final class NimMessageItemCustomerServiceTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubbleLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View humanStartLeft;

  @NonNull
  public final View humanStartRight;

  private NimMessageItemCustomerServiceTipsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bubbleLayout, @NonNull TextView contentText,
      @NonNull View humanStartLeft, @NonNull View humanStartRight) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.contentText = contentText;
    this.humanStartLeft = humanStartLeft;
    this.humanStartRight = humanStartRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemCustomerServiceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemCustomerServiceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_message_item_customer_service_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, in the order looked up below.
   */
  @NonNull
  public static NimMessageItemCustomerServiceTipsBinding bind(@NonNull View rootView) {
    int id;
    missing: {
      id = R.id.bubble_layout;
      LinearLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missing;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missing;
      }

      id = R.id.human_start_left;
      View humanStartLeft = ViewBindings.findChildViewById(rootView, id);
      if (humanStartLeft == null) {
        break missing;
      }

      id = R.id.human_start_right;
      View humanStartRight = ViewBindings.findChildViewById(rootView, id);
      if (humanStartRight == null) {
        break missing;
      }

      return new NimMessageItemCustomerServiceTipsBinding((LinearLayout) rootView, bubbleLayout,
          contentText, humanStartLeft, humanStartRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
