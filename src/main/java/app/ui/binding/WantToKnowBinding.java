/*
 * Binds the views of the activity_want_to_know layout, which is rooted at a LinearLayout. The
 * in_top_layout view is not stored directly but wrapped in its own CommonTopTitleBinding. inflate
 * builds the tree and hands the root to bind, which looks up ten ids in order. bind binds the
 * in_top_layout view through CommonTopTitleBinding.bind as soon as it is found, and throws with
 * the first id that returns null. rootLayout is the root itself, so it equals getRoot().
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class WantToKnowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn1, btn2, btn3 and btn3Text are filled from the empty_btn1, empty_btn2, empty_btn3 and
   * empty_btn3_text ids; btn3 is a LinearLayout, not a TextView.
   */
  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final LinearLayout btn3;

  @NonNull
  public final TextView btn3Text;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Holds the result of CommonTopTitleBinding.bind on the in_top_layout view, not that view
   * itself.
   */
  @NonNull
  public final CommonTopTitleBinding topLayout;

  @NonNull
  public final ImageView msgTopSetting;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the vip_lock_bt id.
   */
  @NonNull
  public final LinearLayout vipLockBtn;

  @NonNull
  public final RelativeLayout vipLockLayout;

  /**
   * Not looked up by id: bind stores the cast root here, so this is the same object as rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Only bind calls this, passing arguments by position, so reordering these parameters requires
   * the same change in that call.
   */
  private WantToKnowBinding(@NonNull LinearLayout rootView, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull LinearLayout btn3, @NonNull TextView btn3Text,
      @NonNull LinearLayout emptyLayout, @NonNull CommonTopTitleBinding topLayout,
      @NonNull ImageView msgTopSetting, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout vipLockBtn, @NonNull RelativeLayout vipLockLayout,
      @NonNull LinearLayout rootLayout_) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn3Text = btn3Text;
    this.emptyLayout = emptyLayout;
    this.topLayout = topLayout;
    this.msgTopSetting = msgTopSetting;
    this.recyclerView = recyclerView;
    this.vipLockBtn = vipLockBtn;
    this.vipLockLayout = vipLockLayout;
    this.rootLayout = rootLayout_;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root's layout_ attributes are not applied as
   * layout params at this point.
   */
  @NonNull
  public static WantToKnowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WantToKnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the parent only provides layout params; addView
    // then attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_want_to_know, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WantToKnowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_btn1;
      TextView btn1 = (TextView) ViewFinder.find(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.empty_btn2;
      TextView btn2 = (TextView) ViewFinder.find(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.empty_btn3;
      LinearLayout btn3 = (LinearLayout) ViewFinder.find(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.empty_btn3_text;
      TextView btn3Text = (TextView) ViewFinder.find(rootView, id);
      if (btn3Text == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = (LinearLayout) ViewFinder.find(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.in_top_layout;
      View topLayout = ViewFinder.find(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Runs in the middle of the lookup sequence, so anything thrown inside
      // CommonTopTitleBinding.bind leaves this method unchanged, before the later ids are checked.
      CommonTopTitleBinding binding_topLayout = CommonTopTitleBinding.bind(topLayout);

      id = R.id.msg_top_setting;
      ImageView msgTopSetting = (ImageView) ViewFinder.find(rootView, id);
      if (msgTopSetting == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.find(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vip_lock_bt;
      LinearLayout vipLockBt = (LinearLayout) ViewFinder.find(rootView, id);
      if (vipLockBt == null) {
        break missingId;
      }

      id = R.id.vip_lock_layout;
      RelativeLayout vipLockLayout = (RelativeLayout) ViewFinder.find(rootView, id);
      if (vipLockLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, which happens only
      // after all ten lookups have passed.
      LinearLayout rootLayout_ = (LinearLayout) rootView;

      return new WantToKnowBinding((LinearLayout) rootView, btn1, btn2, btn3, btn3Text, emptyLayout,
          binding_topLayout, msgTopSetting, recyclerView, vipLockBt, vipLockLayout, rootLayout_);
    }
    // Example: if only vip_lock_layout is absent, nine lookups pass, the tenth breaks out, and the
    // message names vip_lock_layout's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
