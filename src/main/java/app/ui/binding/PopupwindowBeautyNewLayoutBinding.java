/*
 * Binds the popupwindow_beauty_new_layout layout, rooted at a ConstraintLayout, and exposes
 * fourteen child views, among them a SeekBar, an AppRecyclerView and a MediumTextView. Besides
 * inflate and bind it offers inflateDetached, which inflates with no parent. bind looks up each id
 * in a fixed order and throws, naming the first absent one. Only a full set of views reaches the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.other.smartrefresh.AppRecyclerView;
import com.common.other.view.MediumTextView;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class PopupwindowBeautyNewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a child by id beauty_bottom_layout; the root is held separately in rootView.
   */
  @NonNull
  public final ConstraintLayout beautyBottomLayout;

  @NonNull
  public final LinearLayout beautyCompare;

  @NonNull
  public final TextView beautyFilter;

  @NonNull
  public final TextView beautyMeiyan;

  @NonNull
  public final TextView beautyMeizhuang;

  @NonNull
  public final AppRecyclerView beautyRecyclerView;

  @NonNull
  public final ImageView beautyResetIcon;

  @NonNull
  public final TextView beautyResetText;

  @NonNull
  public final LinearLayout beautySeekBarLayout;

  @NonNull
  public final SeekBar beautySeekBar;

  @NonNull
  public final MediumTextView beautySeekBarText;

  /**
   * Plain View with no cast, so any view class under beauty_select_line is accepted.
   */
  @NonNull
  public final View beautySelectLine;

  @NonNull
  public final TextView beautySticker;

  @NonNull
  public final TextView beautyStyle;

  /**
   * Arguments must stay in the order bind passes them. Six are TextViews, so swapping two of them
   * would compile and bind the wrong views.
   */
  private PopupwindowBeautyNewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout beautyBottomLayout, @NonNull LinearLayout beautyCompare,
      @NonNull TextView beautyFilter, @NonNull TextView beautyMeiyan,
      @NonNull TextView beautyMeizhuang, @NonNull AppRecyclerView beautyRecyclerView,
      @NonNull ImageView beautyResetIcon, @NonNull TextView beautyResetText,
      @NonNull LinearLayout beautySeekBarLayout, @NonNull SeekBar beautySeekBar,
      @NonNull MediumTextView beautySeekBarText, @NonNull View beautySelectLine,
      @NonNull TextView beautySticker, @NonNull TextView beautyStyle) {
    this.rootView = rootView;
    this.beautyBottomLayout = beautyBottomLayout;
    this.beautyCompare = beautyCompare;
    this.beautyFilter = beautyFilter;
    this.beautyMeiyan = beautyMeiyan;
    this.beautyMeizhuang = beautyMeizhuang;
    this.beautyRecyclerView = beautyRecyclerView;
    this.beautyResetIcon = beautyResetIcon;
    this.beautyResetText = beautyResetText;
    this.beautySeekBarLayout = beautySeekBarLayout;
    this.beautySeekBar = beautySeekBar;
    this.beautySeekBarText = beautySeekBarText;
    this.beautySelectLine = beautySelectLine;
    this.beautySticker = beautySticker;
    this.beautyStyle = beautyStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls inflate with a null parent and attachToParent false, the only combination in which a
   * null parent is allowed. With no parent, the inflater does not turn the root's layout_
   * attributes into LayoutParams.
   */
  @NonNull
  public static PopupwindowBeautyNewLayoutBinding inflateDetached(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only when attachToParent is true; parent must
   * then be non-null.
   */
  @NonNull
  public static PopupwindowBeautyNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_beauty_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. Example: if beauty_seekbar is absent, the nine lookups before it
   * have succeeded, id holds beauty_seekbar, and beauty_seekbar_tv onward are never looked up.
   */
  @NonNull
  public static PopupwindowBeautyNewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the return and reaches the throw below, with id holding
    // the failed lookup.
    missingId: {
      id = R.id.beauty_bottom_layout;
      ConstraintLayout beautyBottomLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (beautyBottomLayout == null) {
        break missingId;
      }

      id = R.id.beauty_compare;
      LinearLayout beautyCompare = (LinearLayout) ViewFinder.findView(rootView, id);
      if (beautyCompare == null) {
        break missingId;
      }

      id = R.id.beauty_filter;
      TextView beautyFilter = (TextView) ViewFinder.findView(rootView, id);
      if (beautyFilter == null) {
        break missingId;
      }

      id = R.id.beauty_meiyan;
      TextView beautyMeiyan = (TextView) ViewFinder.findView(rootView, id);
      if (beautyMeiyan == null) {
        break missingId;
      }

      id = R.id.beauty_meizhuang;
      TextView beautyMeizhuang = (TextView) ViewFinder.findView(rootView, id);
      if (beautyMeizhuang == null) {
        break missingId;
      }

      id = R.id.beauty_recyclerview;
      AppRecyclerView beautyRecyclerView = (AppRecyclerView) ViewFinder.findView(rootView, id);
      if (beautyRecyclerView == null) {
        break missingId;
      }

      id = R.id.beauty_reset_iv;
      ImageView beautyResetIcon = (ImageView) ViewFinder.findView(rootView, id);
      if (beautyResetIcon == null) {
        break missingId;
      }

      id = R.id.beauty_reset_tv;
      TextView beautyResetText = (TextView) ViewFinder.findView(rootView, id);
      if (beautyResetText == null) {
        break missingId;
      }

      id = R.id.beauty_seek_bar_layout;
      LinearLayout beautySeekBarLayout = (LinearLayout) ViewFinder.findView(rootView, id);
      if (beautySeekBarLayout == null) {
        break missingId;
      }

      id = R.id.beauty_seekbar;
      SeekBar beautySeekBar = (SeekBar) ViewFinder.findView(rootView, id);
      if (beautySeekBar == null) {
        break missingId;
      }

      id = R.id.beauty_seekbar_tv;
      MediumTextView beautySeekBarText = (MediumTextView) ViewFinder.findView(rootView, id);
      if (beautySeekBarText == null) {
        break missingId;
      }

      id = R.id.beauty_select_line;
      View beautySelectLine = ViewFinder.findView(rootView, id);
      if (beautySelectLine == null) {
        break missingId;
      }

      id = R.id.beauty_sticker;
      TextView beautySticker = (TextView) ViewFinder.findView(rootView, id);
      if (beautySticker == null) {
        break missingId;
      }

      id = R.id.beauty_style;
      TextView beautyStyle = (TextView) ViewFinder.findView(rootView, id);
      if (beautyStyle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fourteen children are found; a
      // different root class fails here with ClassCastException.
      return new PopupwindowBeautyNewLayoutBinding((ConstraintLayout) rootView, beautyBottomLayout,
          beautyCompare, beautyFilter, beautyMeiyan, beautyMeizhuang, beautyRecyclerView,
          beautyResetIcon, beautyResetText, beautySeekBarLayout, beautySeekBar, beautySeekBarText,
          beautySelectLine, beautySticker, beautyStyle);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
