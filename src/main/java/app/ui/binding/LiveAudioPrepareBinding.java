/*
 * Binds the live_audio_prepare_layout layout, with a RelativeLayout root, and exposes nineteen
 * public fields. Eighteen of them come from id lookups under the root, and one, contentLayout, is
 * the root itself. inflate produces a detached root, optionally adds it to the parent, and
 * delegates to bind. bind fills the fields in a fixed order and throws naming the first absent id.
 * Field names often differ from the layout ids they come from, so the bind method is where the
 * mapping between them lives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.other.vlive.LiveTagSelLayout;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class LiveAudioPrepareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnTips;

  @NonNull
  public final RelativeLayout coverTipsLayout;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final ImageView coverTipsIcon;

  @NonNull
  public final TextView coverText;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ImageView randomButton;

  @NonNull
  public final LiveTagSelLayout selTagLayout;

  @NonNull
  public final TextView liveTips;

  @NonNull
  public final ImageView toliveBack;

  @NonNull
  public final LinearLayout toliveButton;

  @NonNull
  public final ImageView toliveCover;

  /**
   * Filled by casting the root rather than by a lookup, so it always equals getRoot and can never
   * be reported as missing.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout replaceCoverLayout;

  @NonNull
  public final ImageView roomBgButton;

  @NonNull
  public final RelativeLayout topIconLayout;

  @NonNull
  public final ConstraintLayout topInfoLayout;

  @NonNull
  public final TextView changeCoverTips;

  /**
   * Comes from the view1 id, not from an id named divider.
   */
  @NonNull
  public final View divider;

  /**
   * Private, and its parameter order must match the call at the end of bind, where contentLayout
   * is passed right after toliveCover.
   */
  private LiveAudioPrepareBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnTips,
      @NonNull RelativeLayout coverTipsLayout, @NonNull ImageView audioIcon,
      @NonNull ImageView coverTipsIcon, @NonNull TextView coverText, @NonNull EditText nameEdit,
      @NonNull ImageView randomButton, @NonNull LiveTagSelLayout selTagLayout,
      @NonNull TextView liveTips, @NonNull ImageView toliveBack,
      @NonNull LinearLayout toliveButton, @NonNull ImageView toliveCover,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout replaceCoverLayout,
      @NonNull ImageView roomBgButton, @NonNull RelativeLayout topIconLayout,
      @NonNull ConstraintLayout topInfoLayout, @NonNull TextView changeCoverTips,
      @NonNull View divider) {
    this.rootView = rootView;
    this.btnTips = btnTips;
    this.coverTipsLayout = coverTipsLayout;
    this.audioIcon = audioIcon;
    this.coverTipsIcon = coverTipsIcon;
    this.coverText = coverText;
    this.nameEdit = nameEdit;
    this.randomButton = randomButton;
    this.selTagLayout = selTagLayout;
    this.liveTips = liveTips;
    this.toliveBack = toliveBack;
    this.toliveButton = toliveButton;
    this.toliveCover = toliveCover;
    this.contentLayout = contentLayout;
    this.replaceCoverLayout = replaceCoverLayout;
    this.roomBgButton = roomBgButton;
    this.topIconLayout = topIconLayout;
    this.topInfoLayout = topInfoLayout;
    this.changeCoverTips = changeCoverTips;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveAudioPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, which
    // bind casts to RelativeLayout. When attachToParent is true the parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.live_audio_prepare_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveAudioPrepareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The first null lookup breaks out with id left at that lookup's id. A full pass returns from
    // inside the block.
    missingId: {
      id = R.id.btn_tips;
      TextView btnTips = ViewFinder.find(rootView, id);
      if (btnTips == null) {
        break missingId;
      }

      id = R.id.cover_tips_layout;
      RelativeLayout coverTipsLayout = ViewFinder.find(rootView, id);
      if (coverTipsLayout == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView audioIcon = ViewFinder.find(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover_tips;
      ImageView coverTipsIcon = ViewFinder.find(rootView, id);
      if (coverTipsIcon == null) {
        break missingId;
      }

      // The three liveAudioPrePare ids supply coverText, nameEdit and randomButton in that order.
      id = R.id.liveAudioPrePare_coverText;
      TextView coverText = ViewFinder.find(rootView, id);
      if (coverText == null) {
        break missingId;
      }

      id = R.id.liveAudioPrePare_nameEdit;
      EditText nameEdit = ViewFinder.find(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.liveAudioPrePare_random;
      ImageView randomButton = ViewFinder.find(rootView, id);
      if (randomButton == null) {
        break missingId;
      }

      id = R.id.live_audio_sel_tag;
      LiveTagSelLayout selTagLayout = ViewFinder.find(rootView, id);
      if (selTagLayout == null) {
        break missingId;
      }

      id = R.id.live_tips;
      TextView liveTips = ViewFinder.find(rootView, id);
      if (liveTips == null) {
        break missingId;
      }

      id = R.id.tolive_back;
      ImageView toliveBack = ViewFinder.find(rootView, id);
      if (toliveBack == null) {
        break missingId;
      }

      id = R.id.tolive_btn;
      LinearLayout toliveButton = ViewFinder.find(rootView, id);
      if (toliveButton == null) {
        break missingId;
      }

      id = R.id.tolive_cover;
      ImageView toliveCover = ViewFinder.find(rootView, id);
      if (toliveCover == null) {
        break missingId;
      }

      // No lookup runs here and id is not updated: the root is reused as contentLayout. This cast
      // comes before the remaining six lookups, so a root that is not a RelativeLayout throws
      // ClassCastException even when one of those later ids is also absent.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tolive_replace_cover;
      RelativeLayout replaceCoverLayout = ViewFinder.find(rootView, id);
      if (replaceCoverLayout == null) {
        break missingId;
      }

      id = R.id.tolive_room_bg_btn;
      ImageView roomBgButton = ViewFinder.find(rootView, id);
      if (roomBgButton == null) {
        break missingId;
      }

      id = R.id.tolive_top_icon_layout;
      RelativeLayout topIconLayout = ViewFinder.find(rootView, id);
      if (topIconLayout == null) {
        break missingId;
      }

      id = R.id.top_info_layout;
      ConstraintLayout topInfoLayout = ViewFinder.find(rootView, id);
      if (topInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_change_cover_tips;
      TextView changeCoverTips = ViewFinder.find(rootView, id);
      if (changeCoverTips == null) {
        break missingId;
      }

      // The view1 lookup is the last check. Once it passes, every field has a non-null value.
      id = R.id.view1;
      View divider = ViewFinder.find(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast a second time here. It is the same object already held as contentLayout,
      // so both fields refer to one view.
      return new LiveAudioPrepareBinding((RelativeLayout) rootView, btnTips, coverTipsLayout,
          audioIcon, coverTipsIcon, coverText, nameEdit, randomButton, selTagLayout, liveTips,
          toliveBack, toliveButton, toliveCover, contentLayout, replaceCoverLayout, roomBgButton,
          topIconLayout, topInfoLayout, changeCoverTips, divider);
    }
    // Example: if tolive_cover is absent, the walk stops before the cast of the root, and id
    // equals R.id.tolive_cover. The message therefore names tolive_cover, with its name taken from
    // the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
