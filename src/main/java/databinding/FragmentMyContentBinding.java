package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import binding.ViewFinder;
import com.common.other.view.HeaderView;
import yx.glo.pala.R;

/**
 * Binding for R.layout.fragment_my_content, the head of the old "me" page: profile, counts, wallet and VIP entries.
 */
public final class FragmentMyContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final HeaderView headView;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView uidText;

  @NonNull
  public final ImageView uidCopy;

  @NonNull
  public final TextView followCount;

  @NonNull
  public final TextView fansCount;

  @NonNull
  public final TextView fansUnread;

  @NonNull
  public final LinearLayout closeFriendLayout;

  @NonNull
  public final TextView friendCount;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final ImageView iconWallet;

  @NonNull
  public final LinearLayout girlWallet;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final TextView beanText;

  @NonNull
  public final TextView coinButton;

  @NonNull
  public final TextView goldButton;

  @NonNull
  public final TextView beanButton;

  @NonNull
  public final ImageView iconSettings;

  @NonNull
  public final RelativeLayout memberLayout;

  @NonNull
  public final LinearLayout vipEntry;

  @NonNull
  public final ImageView vipBadge;

  @NonNull
  public final TextView notVipView;

  @NonNull
  public final TextView renewView;

  private FragmentMyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView topBg,
      @NonNull LinearLayout headerLayout,
      @NonNull ImageView avatar,
      @NonNull HeaderView headView,
      @NonNull TextView nickname,
      @NonNull ImageView vipIcon,
      @NonNull ImageView edit,
      @NonNull TextView uidText,
      @NonNull ImageView uidCopy,
      @NonNull TextView followCount,
      @NonNull TextView fansCount,
      @NonNull TextView fansUnread,
      @NonNull LinearLayout closeFriendLayout,
      @NonNull TextView friendCount,
      @NonNull LinearLayout walletLayout,
      @NonNull ImageView iconWallet,
      @NonNull LinearLayout girlWallet,
      @NonNull LinearLayout coinLayout,
      @NonNull TextView coinText,
      @NonNull TextView goldText,
      @NonNull TextView beanText,
      @NonNull TextView coinButton,
      @NonNull TextView goldButton,
      @NonNull TextView beanButton,
      @NonNull ImageView iconSettings,
      @NonNull RelativeLayout memberLayout,
      @NonNull LinearLayout vipEntry,
      @NonNull ImageView vipBadge,
      @NonNull TextView notVipView,
      @NonNull TextView renewView) {
    this.rootView = rootView;
    this.topBg = topBg;
    this.headerLayout = headerLayout;
    this.avatar = avatar;
    this.headView = headView;
    this.nickname = nickname;
    this.vipIcon = vipIcon;
    this.edit = edit;
    this.uidText = uidText;
    this.uidCopy = uidCopy;
    this.followCount = followCount;
    this.fansCount = fansCount;
    this.fansUnread = fansUnread;
    this.closeFriendLayout = closeFriendLayout;
    this.friendCount = friendCount;
    this.walletLayout = walletLayout;
    this.iconWallet = iconWallet;
    this.girlWallet = girlWallet;
    this.coinLayout = coinLayout;
    this.coinText = coinText;
    this.goldText = goldText;
    this.beanText = beanText;
    this.coinButton = coinButton;
    this.goldButton = goldButton;
    this.beanButton = beanButton;
    this.iconSettings = iconSettings;
    this.memberLayout = memberLayout;
    this.vipEntry = vipEntry;
    this.vipBadge = vipBadge;
    this.notVipView = notVipView;
    this.renewView = renewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyContentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.my_top_bg;
      ImageView topBg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.my_header_layout;
      LinearLayout headerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.my_avatar;
      ImageView avatar = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.my_head_view;
      HeaderView headView = (HeaderView) ViewFinder.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.my_nickname;
      TextView nickname = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.my_vip_icon;
      ImageView vipIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.my_edit;
      ImageView edit = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.my_uid_text;
      TextView uidText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (uidText == null) {
        break missingId;
      }

      id = R.id.my_uid_copy;
      ImageView uidCopy = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (uidCopy == null) {
        break missingId;
      }

      id = R.id.my_follow_layout;
      TextView followCount = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.my_fans_layout;
      TextView fansCount = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.my_fans_unread;
      TextView fansUnread = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (fansUnread == null) {
        break missingId;
      }

      id = R.id.my_close_friend_layout;
      LinearLayout closeFriendLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (closeFriendLayout == null) {
        break missingId;
      }

      id = R.id.my_friend_count;
      TextView friendCount = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (friendCount == null) {
        break missingId;
      }

      id = R.id.my_wallet_layout;
      LinearLayout walletLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      id = R.id.my_icon_wallet;
      ImageView iconWallet = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconWallet == null) {
        break missingId;
      }

      id = R.id.my_girl_wallet;
      LinearLayout girlWallet = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (girlWallet == null) {
        break missingId;
      }

      id = R.id.my_coin_layout;
      LinearLayout coinLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.my_coin_text;
      TextView coinText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.my_gold_text;
      TextView goldText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (goldText == null) {
        break missingId;
      }

      id = R.id.my_bean_text;
      TextView beanText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (beanText == null) {
        break missingId;
      }

      id = R.id.my_coin_btn;
      TextView coinButton = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (coinButton == null) {
        break missingId;
      }

      id = R.id.my_gold_btn;
      TextView goldButton = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (goldButton == null) {
        break missingId;
      }

      id = R.id.my_bean_btn;
      TextView beanButton = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (beanButton == null) {
        break missingId;
      }

      id = R.id.my_icon_settings;
      ImageView iconSettings = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconSettings == null) {
        break missingId;
      }

      id = R.id.my_member_layout;
      RelativeLayout memberLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.my_member;
      LinearLayout vipEntry = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (vipEntry == null) {
        break missingId;
      }

      id = R.id.my_vip_badge;
      ImageView vipBadge = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      id = R.id.my_not_vip;
      TextView notVipView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (notVipView == null) {
        break missingId;
      }

      id = R.id.my_vip_renew;
      TextView renewView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (renewView == null) {
        break missingId;
      }

      return new FragmentMyContentBinding((ConstraintLayout) rootView, topBg, headerLayout, avatar, headView, nickname, vipIcon, edit, uidText, uidCopy, followCount, fansCount, fansUnread, closeFriendLayout, friendCount, walletLayout, iconWallet, girlWallet, coinLayout, coinText, goldText, beanText, coinButton, goldButton, beanButton, iconSettings, memberLayout, vipEntry, vipBadge, notVipView, renewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
