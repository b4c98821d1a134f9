/*
 * Binds R.layout.msg_item_dynamic_comment, a FrameLayout root that holds text views, two
 * LinearLayout containers, a line View and an included section wrapped in its own
 * MsgItemDynamicTopBinding. bind looks up eight ids in order and hands the included section to
 * that nested binding as soon as its view is found. It builds this binding only when every lookup
 * succeeds, and inflate just creates the tree and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import yx.glo.pala.R;

public final class MsgItemDynamicCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dynamicParent;

  @NonNull
  public final TextView dynamicTips;

  /**
   * Stores the nested binding rather than the raw View, so callers reach the included section's
   * children through this field.
   */
  @NonNull
  public final MsgItemDynamicTopBinding dynamicTopLayout;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final View textBodyLine;

  @NonNull
  public final LinearLayout textBodyParent;

  @NonNull
  public final TextView textBodyTrans;

  @NonNull
  public final TextView textTranslate;

  private MsgItemDynamicCommentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dynamicParent, @NonNull TextView dynamicTips,
      @NonNull MsgItemDynamicTopBinding dynamicTopLayout, @NonNull TextView textBody,
      @NonNull View textBodyLine, @NonNull LinearLayout textBodyParent,
      @NonNull TextView textBodyTrans, @NonNull TextView textTranslate) {
    this.rootView = rootView;
    this.dynamicParent = dynamicParent;
    this.dynamicTips = dynamicTips;
    this.dynamicTopLayout = dynamicTopLayout;
    this.textBody = textBody;
    this.textBodyLine = textBodyLine;
    this.textBodyParent = textBodyParent;
    this.textBodyTrans = textBodyTrans;
    this.textTranslate = textTranslate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, because the root is added to it by
    // hand after inflation.
    View root = inflater.inflate(R.layout.msg_item_dynamic_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemDynamicCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_item_dynamic_parent;
      LinearLayout dynamicParent = ViewBindings.findChildViewById(rootView, id);
      if (dynamicParent == null) {
        break missingId;
      }

      id = R.id.msg_item_dynamic_tips;
      TextView dynamicTips = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTips == null) {
        break missingId;
      }

      id = R.id.msg_item_dynamic_top_layout;
      // Fetched as a plain View because only the nested binding needs its concrete type.
      View dynamicTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTopLayout == null) {
        break missingId;
      }
      // The nested bind runs before the text body lookups, so any exception it throws is raised
      // ahead of a missing-view error for those later ids.
      MsgItemDynamicTopBinding binding_dynamicTopLayout = MsgItemDynamicTopBinding.bind(dynamicTopLayout);

      id = R.id.nim_message_item_text_body;
      TextView textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.nim_message_item_text_body_line;
      View textBodyLine = ViewBindings.findChildViewById(rootView, id);
      if (textBodyLine == null) {
        break missingId;
      }

      id = R.id.nim_message_item_text_body_parent;
      LinearLayout textBodyParent = ViewBindings.findChildViewById(rootView, id);
      if (textBodyParent == null) {
        break missingId;
      }

      id = R.id.nim_message_item_text_body_trans;
      TextView textBodyTrans = ViewBindings.findChildViewById(rootView, id);
      if (textBodyTrans == null) {
        break missingId;
      }

      id = R.id.nim_message_item_text_translate;
      TextView textTranslate = ViewBindings.findChildViewById(rootView, id);
      if (textTranslate == null) {
        break missingId;
      }

      return new MsgItemDynamicCommentBinding((FrameLayout) rootView, dynamicParent, dynamicTips,
          binding_dynamicTopLayout, textBody, textBodyLine, textBodyParent, textBodyTrans,
          textTranslate);
    }
    // For example, if every view up to nim_message_item_text_body_parent exists but
    // nim_message_item_text_body_trans does not, id holds that id here and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
