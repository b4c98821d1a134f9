/*
 * Wraps the views of the activity_cupid layout in final fields so callers can reach them without
 * their own findViewById calls. inflate builds the view tree and hands its root to bind. bind
 * looks up nine child views by id, stops at the first one that is null and throws naming it, and
 * otherwise passes them with the root to the private constructor. Since instances come only from
 * bind, no field of a returned binding is null. The root is exposed twice, through getRoot and as
 * cupidRoot, and both refer to one FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.MediumTextView;

import yx.glo.pala.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityCupidBinding implements ViewBinding {
  /**
   * Read through getRoot; bind stores the same view in cupidRoot, so the two never differ.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView activityCupidBack;

  @NonNull
  public final MediumTextView activityCupidLoveNum;

  @NonNull
  public final TextView activityCupidRecentEmptyBtn;

  @NonNull
  public final LinearLayout activityCupidRecentEmptyLayout;

  @NonNull
  public final TextView activityCupidRecentEmptyTv;

  @NonNull
  public final RecyclerView activityCupidRecentList;

  @NonNull
  public final LinearLayout activityCupidStory;

  /**
   * Not looked up by id: bind assigns the root view itself, so anything set through this field
   * also shows on getRoot().
   */
  @NonNull
  public final FrameLayout cupidRoot;

  @NonNull
  public final LinearLayout vipLockBt;

  @NonNull
  public final RelativeLayout vipLockLayout;

  private ActivityCupidBinding(@NonNull FrameLayout root, @NonNull ImageView activityCupidBack,
      @NonNull MediumTextView activityCupidLoveNum, @NonNull TextView activityCupidRecentEmptyBtn,
      @NonNull LinearLayout activityCupidRecentEmptyLayout,
      @NonNull TextView activityCupidRecentEmptyTv,
      @NonNull RecyclerView activityCupidRecentList, @NonNull LinearLayout activityCupidStory,
      @NonNull FrameLayout cupidRoot, @NonNull LinearLayout vipLockBt,
      @NonNull RelativeLayout vipLockLayout) {
    this.root = root;
    this.activityCupidBack = activityCupidBack;
    this.activityCupidLoveNum = activityCupidLoveNum;
    this.activityCupidRecentEmptyBtn = activityCupidRecentEmptyBtn;
    this.activityCupidRecentEmptyLayout = activityCupidRecentEmptyLayout;
    this.activityCupidRecentEmptyTv = activityCupidRecentEmptyTv;
    this.activityCupidRecentList = activityCupidRecentList;
    this.activityCupidStory = activityCupidStory;
    this.cupidRoot = cupidRoot;
    this.vipLockBt = vipLockBt;
    this.vipLockLayout = vipLockLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCupidBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container exists to build layout params, so the root's layout params
    // from the XML are not applied; use the other overload with a parent when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCupidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent build layout params for the root. Attaching
    // afterwards keeps root as the layout root rather than the parent that inflate returns when
    // passed true. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_cupid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCupidBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Labeled block: a failed lookup breaks out to the code after it, skipping construction.
    // Lookups run in a fixed order, so when several views are absent only the first one is named
    // in the error.
    missingId: {
      id = R.id.activity_cupid_back;
      ImageView activityCupidBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activityCupidBack == null) {
        break missingId;
      }

      id = R.id.activity_cupid_love_num;
      MediumTextView activityCupidLoveNum = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (activityCupidLoveNum == null) {
        break missingId;
      }

      id = R.id.activity_cupid_recent_empty_btn;
      TextView activityCupidRecentEmptyBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityCupidRecentEmptyBtn == null) {
        break missingId;
      }

      id = R.id.activity_cupid_recent_empty_layout;
      LinearLayout activityCupidRecentEmptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityCupidRecentEmptyLayout == null) {
        break missingId;
      }

      id = R.id.activity_cupid_recent_empty_tv;
      TextView activityCupidRecentEmptyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityCupidRecentEmptyTv == null) {
        break missingId;
      }

      id = R.id.activity_cupid_recent_list;
      RecyclerView activityCupidRecentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (activityCupidRecentList == null) {
        break missingId;
      }

      id = R.id.activity_cupid_story;
      LinearLayout activityCupidStory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityCupidStory == null) {
        break missingId;
      }

      // A cast, not a lookup, so id keeps its previous value; a root that is not a FrameLayout
      // throws ClassCastException here instead of the missing-view error.
      FrameLayout cupidRoot = (FrameLayout) rootView;

      id = R.id.vip_lock_bt;
      LinearLayout vipLockBt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipLockBt == null) {
        break missingId;
      }

      id = R.id.vip_lock_layout;
      RelativeLayout vipLockLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipLockLayout == null) {
        break missingId;
      }

      return new ActivityCupidBinding((FrameLayout) rootView, activityCupidBack,
          activityCupidLoveNum, activityCupidRecentEmptyBtn, activityCupidRecentEmptyLayout,
          activityCupidRecentEmptyTv, activityCupidRecentList, activityCupidStory, cupidRoot,
          vipLockBt, vipLockLayout);
    }
    // Reached only by a break, with id holding the lookup that returned null. getResourceName
    // gives the package:type/entry name, e.g. one ending in id/vip_lock_bt when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
