/*
 * Binds the layout_firstr_item layout: a LinearLayout root holding five numbered groups, each of
 * an ImageView, a LinearLayout and a TextView, plus one more LinearLayout under id ln1. inflate
 * creates the tree without attaching it and passes the root to bind. bind looks up all sixteen
 * children in order and throws at the first missing one. The binding is built only after every
 * lookup succeeds, so every public field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import yx.glo.pala.R;

/**
 * Field names do not match the ids. firstItemNImg, firstItemNLayout and firstItemNText map to
 * firstr_itemN_img, firstr_itemN_ln and firstr_itemN_t, and firstLayout maps to ln1.
 */
public final class LayoutFirstrItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstItem1Img;

  @NonNull
  public final LinearLayout firstItem1Layout;

  @NonNull
  public final TextView firstItem1Text;

  @NonNull
  public final ImageView firstItem2Img;

  @NonNull
  public final LinearLayout firstItem2Layout;

  @NonNull
  public final TextView firstItem2Text;

  @NonNull
  public final ImageView firstItem3Img;

  @NonNull
  public final LinearLayout firstItem3Layout;

  @NonNull
  public final TextView firstItem3Text;

  @NonNull
  public final ImageView firstItem4Img;

  @NonNull
  public final LinearLayout firstItem4Layout;

  @NonNull
  public final TextView firstItem4Text;

  @NonNull
  public final ImageView firstItem5Img;

  @NonNull
  public final LinearLayout firstItem5Layout;

  @NonNull
  public final TextView firstItem5Text;

  /**
   * Looked up as a child by id ln1, separately from the root LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout firstLayout;

  /**
   * The seventeen arguments follow the order bind passes them, so adding a view means changing the
   * field, this signature and the call in bind together. Many arguments share a type, so a swapped
   * pair would still compile.
   */
  private LayoutFirstrItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstItem1Img,
      @NonNull LinearLayout firstItem1Layout, @NonNull TextView firstItem1Text,
      @NonNull ImageView firstItem2Img, @NonNull LinearLayout firstItem2Layout,
      @NonNull TextView firstItem2Text, @NonNull ImageView firstItem3Img,
      @NonNull LinearLayout firstItem3Layout, @NonNull TextView firstItem3Text,
      @NonNull ImageView firstItem4Img, @NonNull LinearLayout firstItem4Layout,
      @NonNull TextView firstItem4Text, @NonNull ImageView firstItem5Img,
      @NonNull LinearLayout firstItem5Layout, @NonNull TextView firstItem5Text,
      @NonNull LinearLayout firstLayout) {
    this.rootView = rootView;
    this.firstItem1Img = firstItem1Img;
    this.firstItem1Layout = firstItem1Layout;
    this.firstItem1Text = firstItem1Text;
    this.firstItem2Img = firstItem2Img;
    this.firstItem2Layout = firstItem2Layout;
    this.firstItem2Text = firstItem2Text;
    this.firstItem3Img = firstItem3Img;
    this.firstItem3Layout = firstItem3Layout;
    this.firstItem3Text = firstItem3Text;
    this.firstItem4Img = firstItem4Img;
    this.firstItem4Layout = firstItem4Layout;
    this.firstItem4Text = firstItem4Text;
    this.firstItem5Img = firstItem5Img;
    this.firstItem5Layout = firstItem5Layout;
    this.firstItem5Text = firstItem5Text;
    this.firstLayout = firstLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and adds the root to parent afterwards only when attachToParent is true;
   * parent must then be non-null, since addView is called on it directly.
   */
  @NonNull
  public static LayoutFirstrItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_firstr_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is image, container, then text for items 1 through 5, then ln1. Example: with
   * items 1 and 2 present but firstr_item3_ln absent, firstr_item3_img is found, the break happens
   * with id at firstr_item3_ln, and firstr_item3_t is never looked up.
   */
  @NonNull
  public static LayoutFirstrItemBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so it always holds the id being checked when a break happens.
    int id;
    missingId: {
      id = R.id.firstr_item1_img;
      ImageView firstItem1Img = (ImageView) ViewFinder.findView(rootView, id);
      if (firstItem1Img == null) {
        break missingId;
      }

      id = R.id.firstr_item1_ln;
      LinearLayout firstItem1Layout = (LinearLayout) ViewFinder.findView(rootView, id);
      if (firstItem1Layout == null) {
        break missingId;
      }

      id = R.id.firstr_item1_t;
      TextView firstItem1Text = (TextView) ViewFinder.findView(rootView, id);
      if (firstItem1Text == null) {
        break missingId;
      }

      id = R.id.firstr_item2_img;
      ImageView firstItem2Img = (ImageView) ViewFinder.findView(rootView, id);
      if (firstItem2Img == null) {
        break missingId;
      }

      id = R.id.firstr_item2_ln;
      LinearLayout firstItem2Layout = (LinearLayout) ViewFinder.findView(rootView, id);
      if (firstItem2Layout == null) {
        break missingId;
      }

      id = R.id.firstr_item2_t;
      TextView firstItem2Text = (TextView) ViewFinder.findView(rootView, id);
      if (firstItem2Text == null) {
        break missingId;
      }

      id = R.id.firstr_item3_img;
      ImageView firstItem3Img = (ImageView) ViewFinder.findView(rootView, id);
      if (firstItem3Img == null) {
        break missingId;
      }

      id = R.id.firstr_item3_ln;
      LinearLayout firstItem3Layout = (LinearLayout) ViewFinder.findView(rootView, id);
      if (firstItem3Layout == null) {
        break missingId;
      }

      id = R.id.firstr_item3_t;
      TextView firstItem3Text = (TextView) ViewFinder.findView(rootView, id);
      if (firstItem3Text == null) {
        break missingId;
      }

      id = R.id.firstr_item4_img;
      ImageView firstItem4Img = (ImageView) ViewFinder.findView(rootView, id);
      if (firstItem4Img == null) {
        break missingId;
      }

      id = R.id.firstr_item4_ln;
      LinearLayout firstItem4Layout = (LinearLayout) ViewFinder.findView(rootView, id);
      if (firstItem4Layout == null) {
        break missingId;
      }

      id = R.id.firstr_item4_t;
      TextView firstItem4Text = (TextView) ViewFinder.findView(rootView, id);
      if (firstItem4Text == null) {
        break missingId;
      }

      id = R.id.firstr_item5_img;
      ImageView firstItem5Img = (ImageView) ViewFinder.findView(rootView, id);
      if (firstItem5Img == null) {
        break missingId;
      }

      id = R.id.firstr_item5_ln;
      LinearLayout firstItem5Layout = (LinearLayout) ViewFinder.findView(rootView, id);
      if (firstItem5Layout == null) {
        break missingId;
      }

      id = R.id.firstr_item5_t;
      TextView firstItem5Text = (TextView) ViewFinder.findView(rootView, id);
      if (firstItem5Text == null) {
        break missingId;
      }

      id = R.id.ln1;
      LinearLayout firstLayout = (LinearLayout) ViewFinder.findView(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all sixteen children are found; a different
      // root class fails here with ClassCastException.
      return new LayoutFirstrItemBinding((LinearLayout) rootView, firstItem1Img, firstItem1Layout,
          firstItem1Text, firstItem2Img, firstItem2Layout, firstItem2Text, firstItem3Img,
          firstItem3Layout, firstItem3Text, firstItem4Img, firstItem4Layout, firstItem4Text,
          firstItem5Img, firstItem5Layout, firstItem5Text, firstLayout);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
