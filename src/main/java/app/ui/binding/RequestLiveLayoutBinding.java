/*
 * Binds activity_request_live_layout, which has a LinearLayout root, to one nested
 * CommonTopTitleBinding and five direct views. Both inflate overloads end in bind. bind finds
 * in_layout first and hands it to the nested binding, then checks the remaining IDs in order and
 * throws, naming the first one that is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class RequestLiveLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the view under R.id.in_layout, not that view itself.
   */
  @NonNull
  public final CommonTopTitleBinding inLayout;

  @NonNull
  public final ImageView rlBanner;

  @NonNull
  public final RecyclerView rvVerifyInfo;

  @NonNull
  public final TextView settingPrice;

  @NonNull
  public final TextView tvChatNotify;

  @NonNull
  public final TextView tvVerifyTitle;

  private RequestLiveLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTopTitleBinding inLayout, @NonNull ImageView rlBanner,
      @NonNull RecyclerView rvVerifyInfo, @NonNull TextView settingPrice,
      @NonNull TextView tvChatNotify, @NonNull TextView tvVerifyTitle) {
    this.rootView = rootView;
    this.inLayout = inLayout;
    this.rlBanner = rlBanner;
    this.rvVerifyInfo = rvVerifyInfo;
    this.settingPrice = settingPrice;
    this.tvChatNotify = tvChatNotify;
    this.tvVerifyTitle = tvVerifyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    
    // The layout inflated is activity_request_live_layout. With attachToParent true, parent must
    // be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.activity_request_live_layout, parent, false);
    if(attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  @NonNull
  public static RequestLiveLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.in_layout;
      // Kept as a plain View, since it only feeds CommonTopTitleBinding.bind. That call runs
      // before the later lookups, so any failure inside it surfaces before rl_banner and the IDs
      // after it are checked.
      View inLayout = ViewFinder.findChildViewById(rootView, id);
      if (inLayout == null) {
        break missingId;
      }
      CommonTopTitleBinding binding_inLayout = CommonTopTitleBinding.bind(inLayout);

      id = R.id.rl_banner;
      // Cast to ImageView; a view of another class under this ID throws ClassCastException.
      ImageView rlBanner = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rv_verify_info;
      RecyclerView rvVerifyInfo = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rvVerifyInfo == null) {
        break missingId;
      }

      id = R.id.setting_price;
      TextView settingPrice = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (settingPrice == null) {
        break missingId;
      }

      id = R.id.tv_chat_notify;
      TextView tvChatNotify = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvChatNotify == null) {
        break missingId;
      }

      id = R.id.tv_verify_title;
      TextView tvVerifyTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvVerifyTitle == null) {
        break missingId;
      }

      return new RequestLiveLayoutBinding((LinearLayout) rootView, binding_inLayout, rlBanner,
          rvVerifyInfo, settingPrice, tvChatNotify, tvVerifyTitle);
    }
    // Example: if in_layout and rl_banner are found but rv_verify_info is not, id holds
    // R.id.rv_verify_info and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
