/*
 * Wraps the activity_video_play layout in a holder of 14 child views plus the root. This covers
 * the player controls (pause icon, panel, seek bar, time text, back icon), the TXCloudVideoView
 * surface, a Lottie animation view, and the video-chat button with its price views. Both inflate
 * overloads feed the tree into bind. bind looks up each id in a fixed order, builds the holder
 * only when all are present, and otherwise throws with the resource name of the first id that came
 * back null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mt.sdk.res.view.BoldTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class VideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final RelativeLayout playerPanel;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TXCloudVideoView videoView;

  @NonNull
  public final LottieAnimationView freeLotAnimation;

  @NonNull
  public final LinearLayout videoChatButton;

  @NonNull
  public final ImageView videoChatIcon;

  @NonNull
  public final TextView videoChatPrice;

  @NonNull
  public final ImageView videoChatPriceIcon;

  @NonNull
  public final LinearLayout videoChatPriceLayout;

  @NonNull
  public final TextView videoChatPriceMin;

  @NonNull
  public final BoldTextView videoChatText;

  /**
   * Private: instances come only from bind, after all 14 lookups succeed. The arguments are in the
   * same order as the lookups and the field assignments.
   */
  private VideoPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pauseIcon,
      @NonNull RelativeLayout playerPanel, @NonNull SeekBar seekBar, @NonNull TextView timeText,
      @NonNull ImageView backIcon, @NonNull TXCloudVideoView videoView,
      @NonNull LottieAnimationView freeLotAnimation, @NonNull LinearLayout videoChatButton,
      @NonNull ImageView videoChatIcon, @NonNull TextView videoChatPrice,
      @NonNull ImageView videoChatPriceIcon, @NonNull LinearLayout videoChatPriceLayout,
      @NonNull TextView videoChatPriceMin, @NonNull BoldTextView videoChatText) {
    this.root = rootView;
    this.pauseIcon = pauseIcon;
    this.playerPanel = playerPanel;
    this.seekBar = seekBar;
    this.timeText = timeText;
    this.backIcon = backIcon;
    this.videoView = videoView;
    this.freeLotAnimation = freeLotAnimation;
    this.videoChatButton = videoChatButton;
    this.videoChatIcon = videoChatIcon;
    this.videoChatPrice = videoChatPrice;
    this.videoChatPriceIcon = videoChatPriceIcon;
    this.videoChatPriceLayout = videoChatPriceLayout;
    this.videoChatPriceMin = videoChatPriceMin;
    this.videoChatText = videoChatText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the returned root is detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root that parent's layout
    // params without adding it. Attaching happens in the explicit step below, and only when asked.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // The shared id variable and labeled block route every failed lookup to one throw. Because id
    // is set before each search, a break after player_seekbar, for example, reports player_seekbar
    // and not player_panel.
    missingId: {
      id = R.id.iv_pause;
      ImageView pauseIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.player_panel;
      RelativeLayout playerPanel = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (playerPanel == null) {
        break missingId;
      }

      id = R.id.player_seekbar;
      SeekBar seekBar = (SeekBar) ViewFinder.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.player_time;
      TextView timeText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.player_top_back;
      ImageView backIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.tcv_video_view;
      // The cast comes before the null check, so a view of another type under this id fails with
      // ClassCastException rather than the missing-view message.
      TXCloudVideoView videoView = (TXCloudVideoView) ViewFinder.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.vp_free_lot;
      LottieAnimationView freeLotAnimation = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
      if (freeLotAnimation == null) {
        break missingId;
      }

      id = R.id.vp_video_chat_btn;
      LinearLayout videoChatButton = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (videoChatButton == null) {
        break missingId;
      }

      id = R.id.vp_video_chat_img;
      ImageView videoChatIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (videoChatIcon == null) {
        break missingId;
      }

      id = R.id.vp_video_chat_price;
      TextView videoChatPrice = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (videoChatPrice == null) {
        break missingId;
      }

      id = R.id.vp_video_chat_price_icon;
      ImageView videoChatPriceIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (videoChatPriceIcon == null) {
        break missingId;
      }

      id = R.id.vp_video_chat_price_layout;
      LinearLayout videoChatPriceLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (videoChatPriceLayout == null) {
        break missingId;
      }

      id = R.id.vp_video_chat_price_min;
      TextView videoChatPriceMin = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (videoChatPriceMin == null) {
        break missingId;
      }

      id = R.id.vp_video_chat_text;
      BoldTextView videoChatText = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (videoChatText == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root must be a RelativeLayout or
      // this cast throws.
      return new VideoPlayBinding((RelativeLayout) rootView, pauseIcon, playerPanel, seekBar,
          timeText, backIcon, videoView, freeLotAnimation, videoChatButton, videoChatIcon,
          videoChatPrice, videoChatPriceIcon, videoChatPriceLayout, videoChatPriceMin,
          videoChatText);
    }
    // Only the failing id reaches here. getResourceName gives its package:type/entry name, which
    // is appended to the message of the NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
