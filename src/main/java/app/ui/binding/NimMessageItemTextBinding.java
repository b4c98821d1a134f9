/*
 * Binds the text message row of nim_message_item_text, which is rooted at a LinearLayout. inflate
 * builds the row, and bind finds five child views by id and passes them with the root to the
 * constructor. Any lookup that comes back null stops bind with a NullPointerException naming that
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;

/**
 * 聊天窗口文本消息item
 */
public final class NimMessageItemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textBody;

  /**
   * Kept as a plain View, and bind applies no cast to it, so the layout may use any view class for
   * this id.
   */
  @NonNull
  public final View textBodyLine;

  @NonNull
  public final LinearLayout textBodyParent;

  @NonNull
  public final TextView textBodyTrans;

  @NonNull
  public final TextView textTranslate;

  /**
   * Called only from bind after all five lookups succeed; arguments are positional, so keep this
   * order and the call in bind in step.
   */
  private NimMessageItemTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textBody,
      @NonNull View textBodyLine, @NonNull LinearLayout textBodyParent,
      @NonNull TextView textBodyTrans, @NonNull TextView textTranslate) {
    this.rootView = rootView;
    this.textBody = textBody;
    this.textBodyLine = textBodyLine;
    this.textBodyParent = textBodyParent;
    this.textBodyTrans = textBodyTrans;
    this.textTranslate = textTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent, if given, only shapes the root's layout params during inflation; attaching is done
   * afterwards by addView and needs a non-null parent.
   */
  @NonNull
  public static NimMessageItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_message_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.nim_message_item_text_body;
      TextView textBody = (TextView) ViewFinder.find(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.nim_message_item_text_body_line;
      View textBodyLine = ViewFinder.find(rootView, id);
      if (textBodyLine == null) {
        break missingId;
      }

      id = R.id.nim_message_item_text_body_parent;
      LinearLayout textBodyParent = (LinearLayout) ViewFinder.find(rootView, id);
      if (textBodyParent == null) {
        break missingId;
      }

      id = R.id.nim_message_item_text_body_trans;
      TextView textBodyTrans = (TextView) ViewFinder.find(rootView, id);
      if (textBodyTrans == null) {
        break missingId;
      }

      id = R.id.nim_message_item_text_translate;
      TextView textTranslate = (TextView) ViewFinder.find(rootView, id);
      if (textTranslate == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException only
      // after every child has been found.
      return new NimMessageItemTextBinding((LinearLayout) rootView, textBody, textBodyLine,
          textBodyParent, textBodyTrans, textTranslate);
    }
    // Example: if only nim_message_item_text_translate is absent, four lookups pass, the fifth
    // breaks out, and that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
