/*
 * Binds a LinearLayout section showing rank and honour views: rank text and image, a cup, a medal
 * container, a rank background, a custom rank-number layout, an online-rank background and a
 * RecyclerView of VIP entries. The inflate method creates the layout and delegates to bind. The
 * bind method checks eight ids in sequence and builds the instance only when all are found.
 * Otherwise it throws at the first missing one, leaving the rest unchecked.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.numlayout.HonorRankNumLinearLayout;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class LiveOnlineVipChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final ImageView rankImage;

  @NonNull
  public final ImageView honorCup;

  /**
   * A ConstraintLayout container, so any children under it are reached through this view rather
   * than as separate fields.
   */
  @NonNull
  public final ConstraintLayout honorMedal;

  @NonNull
  public final ImageView honorRankBg;

  /**
   * Typed as HonorRankNumLinearLayout; the view with the my_honor_rank_num id must be that class
   * or the cast in bind fails.
   */
  @NonNull
  public final HonorRankNumLinearLayout honorRankNum;

  @NonNull
  public final ImageView onlineRankBg;

  /**
   * Only the RecyclerView is bound here; its adapter and layout manager are not set in this class.
   */
  @NonNull
  public final RecyclerView vipList;

  private LiveOnlineVipChildBinding(@NonNull LinearLayout rootLayout, @NonNull TextView rankText,
      @NonNull ImageView rankImage, @NonNull ImageView honorCup,
      @NonNull ConstraintLayout honorMedal, @NonNull ImageView honorRankBg,
      @NonNull HonorRankNumLinearLayout honorRankNum, @NonNull ImageView onlineRankBg,
      @NonNull RecyclerView vipList) {
    this.rootLayout = rootLayout;
    this.rankText = rankText;
    this.rankImage = rankImage;
    this.honorCup = honorCup;
    this.honorMedal = honorMedal;
    this.honorRankBg = honorRankBg;
    this.honorRankNum = honorRankNum;
    this.onlineRankBg = onlineRankBg;
    this.vipList = vipList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * The inflater is told not to attach, so the view is added once, through addView, when
   * attachToParent is true.
   */
  @NonNull
  public static LiveOnlineVipChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_online_vip_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never returns a partial binding: every lookup must succeed, or the call throws.
   */
  @NonNull
  public static LiveOnlineVipChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The rankText field takes the my_header_rank id; the field names here do not repeat the id
      // prefixes.
      id = R.id.my_header_rank;
      TextView rankText = (TextView) ViewFinder.find(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.my_header_rank_img;
      ImageView rankImage = (ImageView) ViewFinder.find(rootView, id);
      if (rankImage == null) {
        break missingId;
      }

      id = R.id.my_honor_cup;
      ImageView honorCup = (ImageView) ViewFinder.find(rootView, id);
      if (honorCup == null) {
        break missingId;
      }

      id = R.id.my_honor_medal;
      ConstraintLayout honorMedal = (ConstraintLayout) ViewFinder.find(rootView, id);
      if (honorMedal == null) {
        break missingId;
      }

      id = R.id.my_honor_rank_bg;
      ImageView honorRankBg = (ImageView) ViewFinder.find(rootView, id);
      if (honorRankBg == null) {
        break missingId;
      }

      // A wrong view class under this id fails with ClassCastException, not with the missing-view
      // exception.
      id = R.id.my_honor_rank_num;
      HonorRankNumLinearLayout honorRankNum = (HonorRankNumLinearLayout) ViewFinder.find(rootView, id);
      if (honorRankNum == null) {
        break missingId;
      }

      id = R.id.online_rank_bg;
      ImageView onlineRankBg = (ImageView) ViewFinder.find(rootView, id);
      if (onlineRankBg == null) {
        break missingId;
      }

      id = R.id.rv_vip;
      RecyclerView vipList = (RecyclerView) ViewFinder.find(rootView, id);
      if (vipList == null) {
        break missingId;
      }

      // Casting the root throws if the given view is not a LinearLayout.
      return new LiveOnlineVipChildBinding((LinearLayout) rootView, rankText, rankImage, honorCup,
          honorMedal, honorRankBg, honorRankNum, onlineRankBg, vipList);
    }
    // The id still holds the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
