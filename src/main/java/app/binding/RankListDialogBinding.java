/*
 * Wraps an inflated dialog_wheel_rank_list view tree in final, typed fields, so callers need no
 * casts or id lookups. inflate builds the tree and passes it to bind. bind looks up each required
 * child by id in a fixed order. It then either calls the private constructor with all of them or
 * throws, naming the first id it could not find. The root must be a FrameLayout, because bind
 * casts it for both rootView and container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * Typed references to the views of LayoutIds.dialog_wheel_rank_list. The title views use the same
 * ids as in RenteZaDialogBinding. Each layout resolves them within its own root, so the two
 * do not clash.
 */
public final class RankListDialogBinding implements ViewBinding {
  /**
   * The same object as container. getRoot returns it as the ViewBinding root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline line1;

  /**
   * Not looked up by id. bind casts the root itself into this field, so container and getRoot()
   * are one view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView wheelLuxuryTitle;

  @NonNull
  public final ImageView wheelLuxuryTitleSel;

  @NonNull
  public final TextView wheelNormalTitle;

  @NonNull
  public final ConstraintLayout wheelNormalTitleLayout;

  @NonNull
  public final ImageView wheelNormalTitleSel;

  @NonNull
  public final ViewPager rankListViewpager;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. The references
   * are stored as given, with no further checks.
   */
  private RankListDialogBinding(@NonNull FrameLayout rootView, @NonNull Guideline line1,
      @NonNull FrameLayout container, @NonNull TextView wheelLuxuryTitle,
      @NonNull ImageView wheelLuxuryTitleSel, @NonNull TextView wheelNormalTitle,
      @NonNull ConstraintLayout wheelNormalTitleLayout, @NonNull ImageView wheelNormalTitleSel,
      @NonNull ViewPager rankListViewpager) {
    this.rootView = rootView;
    this.line1 = line1;
    this.container = container;
    this.wheelLuxuryTitle = wheelLuxuryTitle;
    this.wheelLuxuryTitleSel = wheelLuxuryTitleSel;
    this.wheelNormalTitle = wheelNormalTitle;
    this.wheelNormalTitleLayout = wheelNormalTitleLayout;
    this.wheelNormalTitleSel = wheelNormalTitleSel;
    this.rankListViewpager = rankListViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, if any, only supplies layout params and the returned view
    // is the layout's own root rather than parent. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.dialog_wheel_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws for a missing id, the root has already been added to parent when
    // attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts a root from any source. It never inflates or attaches anything.
   */
  @NonNull
  public static RankListDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id on the id that failed. For
    // example, with line1 and wheel_luxury_title present but wheel_luxury_title_sel absent, the
    // third check breaks with id = wheel_luxury_title_sel, and the four later lookups never run.
    missingId: {
      id = ViewIds.line1;
      Guideline line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with a ClassCastException instead of the
      // missing-view exception, but only after line1 has been found.
      FrameLayout container = (FrameLayout) rootView;

      id = ViewIds.wheel_luxury_title;
      TextView wheelLuxuryTitle = ViewBindings.findChildViewById(rootView, id);
      if (wheelLuxuryTitle == null) {
        break missingId;
      }

      id = ViewIds.wheel_luxury_title_sel;
      ImageView wheelLuxuryTitleSel = ViewBindings.findChildViewById(rootView, id);
      if (wheelLuxuryTitleSel == null) {
        break missingId;
      }

      id = ViewIds.wheel_normal_title;
      TextView wheelNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (wheelNormalTitle == null) {
        break missingId;
      }

      id = ViewIds.wheel_normal_title_layout;
      ConstraintLayout wheelNormalTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelNormalTitleLayout == null) {
        break missingId;
      }

      id = ViewIds.wheel_normal_title_sel;
      ImageView wheelNormalTitleSel = ViewBindings.findChildViewById(rootView, id);
      if (wheelNormalTitleSel == null) {
        break missingId;
      }

      id = ViewIds.wheel_rank_list_viewpager;
      ViewPager rankListViewpager = ViewBindings.findChildViewById(rootView, id);
      if (rankListViewpager == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null.
      return new RankListDialogBinding((FrameLayout) rootView, line1, container, wheelLuxuryTitle,
          wheelLuxuryTitleSel, wheelNormalTitle, wheelNormalTitleLayout, wheelNormalTitleSel,
          rankListViewpager);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure even though nothing was dereferenced, so callers
    // that handle missing views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
