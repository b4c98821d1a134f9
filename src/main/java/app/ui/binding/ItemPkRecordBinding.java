/*
 * Binds a list-item layout rooted in a RelativeLayout and exposes a ConstraintLayout, a header
 * view, three image views, three text views, a medium text view and one untyped view. inflate
 * creates the tree and passes it to bind. bind looks up ten children by id in a fixed order and
 * builds the binding, or throws naming the first id it could not find. The container field refers
 * to the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.HeaderView;
import com.common.other.view.MediumTextView;

import yx.glo.pala.R;

public final class ItemPkRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView itemPkAvatar;

  @NonNull
  public final HeaderView itemPkHeader;

  @NonNull
  public final TextView itemPkInvite;

  @NonNull
  public final TextView itemPkScore;

  @NonNull
  public final TextView itemPkTime;

  @NonNull
  public final ImageView itemPkWinState;

  @NonNull
  public final ImageView ivVs;

  @NonNull
  public final MediumTextView tvNikeName;

  /**
   * Declared as plain View, so whatever view class the layout uses under this id is accepted.
   */
  @NonNull
  public final View v1;

  private ItemPkRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout container,
      @NonNull ImageView itemPkAvatar, @NonNull HeaderView itemPkHeader,
      @NonNull TextView itemPkInvite, @NonNull TextView itemPkScore, @NonNull TextView itemPkTime,
      @NonNull ImageView itemPkWinState, @NonNull ImageView ivVs,
      @NonNull MediumTextView tvNikeName, @NonNull View v1) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.container = container;
    this.itemPkAvatar = itemPkAvatar;
    this.itemPkHeader = itemPkHeader;
    this.itemPkInvite = itemPkInvite;
    this.itemPkScore = itemPkScore;
    this.itemPkTime = itemPkTime;
    this.itemPkWinState = itemPkWinState;
    this.ivVs = ivVs;
    this.tvNikeName = tvNikeName;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params; the inflater does not attach the
    // root, and the addView below does so when asked.
    View root = inflater.inflate(R.layout.item_pk_record_list, parent, false);
    // When attachToParent is true, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkRecordBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      // The constraintLayout field is filled from the id cl1. Field names and ids do not always
      // match, so search by the R.id constant when changing the layout.
      id = R.id.cl1;
      ConstraintLayout constraintLayout = (ConstraintLayout) binding.ViewFinder.findChildViewById(rootView, R.id.cl1);
      if (constraintLayout == null) {
        break missingId;
      }

      // The root doubles as container, so there is no lookup or null check for it. The cast
      // requires a RelativeLayout root.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.itemPkAvatar;
      ImageView itemPkAvatar = (ImageView) binding.ViewFinder.findChildViewById(rootView, R.id.itemPkAvatar);
      if (itemPkAvatar == null) {
        break missingId;
      }

      id = R.id.itemPkHeader;
      HeaderView itemPkHeader = (HeaderView) binding.ViewFinder.findChildViewById(rootView, R.id.itemPkHeader);
      if (itemPkHeader == null) {
        break missingId;
      }

      id = R.id.itemPkInvite;
      TextView itemPkInvite = (TextView) binding.ViewFinder.findChildViewById(rootView, R.id.itemPkInvite);
      if (itemPkInvite == null) {
        break missingId;
      }

      id = R.id.itemPkScore;
      TextView itemPkScore = (TextView) binding.ViewFinder.findChildViewById(rootView, R.id.itemPkScore);
      if (itemPkScore == null) {
        break missingId;
      }

      id = R.id.itemPkTime;
      TextView itemPkTime = (TextView) binding.ViewFinder.findChildViewById(rootView, R.id.itemPkTime);
      if (itemPkTime == null) {
        break missingId;
      }

      id = R.id.itemPkWinState;
      ImageView itemPkWinState = (ImageView) binding.ViewFinder.findChildViewById(rootView, R.id.itemPkWinState);
      if (itemPkWinState == null) {
        break missingId;
      }

      id = R.id.iv_vs;
      ImageView ivVs = (ImageView) binding.ViewFinder.findChildViewById(rootView, R.id.iv_vs);
      if (ivVs == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      // The cast requires this child to be a MediumTextView; a plain TextView under this id throws
      // ClassCastException.
      MediumTextView tvNikeName = (MediumTextView) binding.ViewFinder.findChildViewById(rootView, R.id.tvNikeName);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.v1;
      // No cast here, so this step passes whenever any view with this id exists.
      View v1 = binding.ViewFinder.findChildViewById(rootView, R.id.v1);
      if (v1 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; a break at any step skips the rest and goes to
      // the throw below.
      return new ItemPkRecordBinding((RelativeLayout) rootView, constraintLayout, container,
          itemPkAvatar, itemPkHeader, itemPkInvite, itemPkScore, itemPkTime, itemPkWinState, ivVs,
          tvNikeName, v1);
    }
    // Resolves the id of the first missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
