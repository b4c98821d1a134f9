package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import binding.ViewFinder;
import com.common.other.view.HeaderView;
import yx.glo.pala.R;

/**
 * Binding for R.layout.live_end_activity.
 */
public final class LiveEndActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView sexAgeView;

  @NonNull
  public final TextView levelView;

  @NonNull
  public final FrameLayout container;

  private LiveEndActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar, @NonNull HeaderView headerView, @NonNull ImageView background, @NonNull TextView nickname, @NonNull TextView actionButton, @NonNull LinearLayout panel, @NonNull ImageView flag, @NonNull TextView location, @NonNull TextView sexAgeView, @NonNull TextView levelView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.headerView = headerView;
    this.background = background;
    this.nickname = nickname;
    this.actionButton = actionButton;
    this.panel = panel;
    this.flag = flag;
    this.location = location;
    this.sexAgeView = sexAgeView;
    this.levelView = levelView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveEndActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveEndActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_end_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveEndActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.header_view;
      HeaderView headerView = (HeaderView) ViewFinder.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView actionButton = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.sex_age_view;
      TextView sexAgeView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (sexAgeView == null) {
        break missingId;
      }

      id = R.id.level_view;
      TextView levelView = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      return new LiveEndActivityBinding((FrameLayout) rootView, avatar, headerView, background, nickname, actionButton, panel, flag, location, sexAgeView, levelView, (FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
