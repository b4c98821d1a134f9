/*
 * Binds the dialog_cupid_level_up layout to typed view fields. Either inflate overload builds the
 * tree from that layout, optionally adds it to a parent, and passes the root to bind. bind looks
 * up the nine required children by id and hands them, with the root cast to RelativeLayout, to the
 * private constructor. If any lookup fails, bind throws a NullPointerException naming that id, so
 * a binding it returns never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.other.view.FontTextView;

import yx.glo.pala.R;

public final class CupidLevelUpBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to RelativeLayout, so binding a tree with
   * another root class throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogLevelUpBt;

  @NonNull
  public final ImageView dialogLevelUpClose;

  @NonNull
  public final TextView dialogLevelUpContent;

  @NonNull
  public final ImageView dialogLevelUpHead1;

  @NonNull
  public final ImageView dialogLevelUpHead2;

  @NonNull
  public final FontTextView dialogLevelUpNum;

  @NonNull
  public final FontTextView dialogLevelUpNumBottom;

  @NonNull
  public final LinearLayout lineLayout;

  @NonNull
  public final View divider;

  /**
   * Called only from bind, after all nine lookups have returned non-null views; arguments are
   * positional, so their order must match the parameter list.
   */
  private CupidLevelUpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dialogLevelUpBt,
      @NonNull ImageView dialogLevelUpClose, @NonNull TextView dialogLevelUpContent,
      @NonNull ImageView dialogLevelUpHead1, @NonNull ImageView dialogLevelUpHead2,
      @NonNull FontTextView dialogLevelUpNum, @NonNull FontTextView dialogLevelUpNumBottom,
      @NonNull LinearLayout lineLayout, @NonNull View divider) {
    this.rootView = rootView;
    this.dialogLevelUpBt = dialogLevelUpBt;
    this.dialogLevelUpClose = dialogLevelUpClose;
    this.dialogLevelUpContent = dialogLevelUpContent;
    this.dialogLevelUpHead1 = dialogLevelUpHead1;
    this.dialogLevelUpHead2 = dialogLevelUpHead2;
    this.dialogLevelUpNum = dialogLevelUpNum;
    this.dialogLevelUpNumBottom = dialogLevelUpNumBottom;
    this.lineLayout = lineLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params from, and the
   * caller must add getRoot() to a view group itself.
   */
  @NonNull
  public static CupidLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CupidLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent: the parent only supplies layout params, and
    // inflate returns the new root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_cupid_level_up, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CupidLevelUpBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id still set
    int id;
    // Lookups run in alphabetical order of id name, so with ln1 and v1 both absent the first seven
    // lookups succeed and the message names ln1.
    missing: {
      id = R.id.dialog_level_up_bt;
      // findChildViewById searches below rootView, not rootView itself, and its result is cast to
      // the local's type, so a view with this id but another class throws ClassCastException
      // instead of breaking out.
      ImageView dialogLevelUpBt = ViewBindings.findChildViewById(rootView, id);
      if (dialogLevelUpBt == null) {
        break missing;
      }

      id = R.id.dialog_level_up_close;
      ImageView dialogLevelUpClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogLevelUpClose == null) {
        break missing;
      }

      id = R.id.dialog_level_up_content;
      TextView dialogLevelUpContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogLevelUpContent == null) {
        break missing;
      }

      id = R.id.dialog_level_up_head1;
      ImageView dialogLevelUpHead1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogLevelUpHead1 == null) {
        break missing;
      }

      id = R.id.dialog_level_up_head2;
      ImageView dialogLevelUpHead2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogLevelUpHead2 == null) {
        break missing;
      }

      id = R.id.dialog_level_up_num;
      FontTextView dialogLevelUpNum = ViewBindings.findChildViewById(rootView, id);
      if (dialogLevelUpNum == null) {
        break missing;
      }

      id = R.id.dialog_level_up_num_bottom;
      FontTextView dialogLevelUpNumBottom = ViewBindings.findChildViewById(rootView, id);
      if (dialogLevelUpNumBottom == null) {
        break missing;
      }

      id = R.id.ln1;
      LinearLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missing;
      }

      id = R.id.v1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missing;
      }

      return new CupidLevelUpBinding((RelativeLayout) rootView, dialogLevelUpBt,
          dialogLevelUpClose, dialogLevelUpContent, dialogLevelUpHead1, dialogLevelUpHead2,
          dialogLevelUpNum, dialogLevelUpNumBottom, lineLayout, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
