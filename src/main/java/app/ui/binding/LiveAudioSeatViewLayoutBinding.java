/*
 * Binds the live_audio_seat_view_layout layout: inflate creates the tree and bind looks up eleven
 * children by ID, in the order their fields are declared. It stops at the first null result and
 * throws a NullPointerException naming that ID. The thirteenth constructor argument, container, is
 * not looked up at all; it is the root view itself, so it can never be missing. The result exposes
 * the ConstraintLayout root, the eleven children and container.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.common.other.view.HeaderView;

import yx.glo.pala.R;

/**
 * {@link ViewBinding} for {@link R.layout#live_audio_seat_view_layout}.
 */
public final class LiveAudioSeatViewLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. The container field refers to the same object.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout audioGiftLayout;

  @NonNull
  public final TextView audioGiftNum;

  @NonNull
  public final ImageView audioIvArea;

  @NonNull
  public final TextView audioIvSeatNum;

  /**
   * A ConstraintLayout found by the audio_layout ID. It is a child of the root, unlike container,
   * which is the root itself.
   */
  @NonNull
  public final ConstraintLayout audioLayout;

  @NonNull
  public final ImageView audioMicDis;

  @NonNull
  public final LinearLayout audioSeatInfoView;

  /**
   * Bound to audio_seat_mic_dis_lot. The cast in bind requires that element to be a
   * LottieAnimationView or a subclass.
   */
  @NonNull
  public final LottieAnimationView audioSeatMicDisLot;

  /**
   * Typed as AppCompatTextView rather than TextView, so the cast in bind requires the layout
   * element to be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView audioUserName;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ImageView ivAudioAppFace;

  /**
   * The same object as root, taken from rootView without any lookup. Code can reach the root
   * either through this field or through getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  private LiveAudioSeatViewLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout audioGiftLayout, @NonNull TextView audioGiftNum,
      @NonNull ImageView audioIvArea, @NonNull TextView audioIvSeatNum,
      @NonNull ConstraintLayout audioLayout, @NonNull ImageView audioMicDis,
      @NonNull LinearLayout audioSeatInfoView, @NonNull LottieAnimationView audioSeatMicDisLot,
      @NonNull AppCompatTextView audioUserName, @NonNull HeaderView headerView,
      @NonNull ImageView ivAudioAppFace, @NonNull ConstraintLayout container) {
    this.root = root;
    this.audioGiftLayout = audioGiftLayout;
    this.audioGiftNum = audioGiftNum;
    this.audioIvArea = audioIvArea;
    this.audioIvSeatNum = audioIvSeatNum;
    this.audioLayout = audioLayout;
    this.audioMicDis = audioMicDis;
    this.audioSeatInfoView = audioSeatInfoView;
    this.audioSeatMicDisLot = audioSeatMicDisLot;
    this.audioUserName = audioUserName;
    this.headerView = headerView;
    this.ivAudioAppFace = ivAudioAppFace;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveAudioSeatViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false; any attaching is done by addView below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.live_audio_seat_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveAudioSeatViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching. On a null result, the break jumps past the
    // constructor to the error lines, which read id to say which of the eleven lookups failed.
    missingId: {
      id = R.id.audio_gift_layout;
      LinearLayout audioGiftLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.audio_gift_layout);
      if (audioGiftLayout == null) {
        break missingId;
      }

      id = R.id.audio_gift_num;
      TextView audioGiftNum = (TextView) ViewFinder.findChildViewById(rootView, R.id.audio_gift_num);
      if (audioGiftNum == null) {
        break missingId;
      }

      id = R.id.audio_iv_area;
      ImageView audioIvArea = (ImageView) ViewFinder.findChildViewById(rootView, R.id.audio_iv_area);
      if (audioIvArea == null) {
        break missingId;
      }

      id = R.id.audio_iv_seat_num;
      TextView audioIvSeatNum = (TextView) ViewFinder.findChildViewById(rootView, R.id.audio_iv_seat_num);
      if (audioIvSeatNum == null) {
        break missingId;
      }

      id = R.id.audio_layout;
      ConstraintLayout audioLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.audio_layout);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.audio_mic_dis;
      ImageView audioMicDis = (ImageView) ViewFinder.findChildViewById(rootView, R.id.audio_mic_dis);
      if (audioMicDis == null) {
        break missingId;
      }

      id = R.id.audio_seat_info_view;
      LinearLayout audioSeatInfoView = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.audio_seat_info_view);
      if (audioSeatInfoView == null) {
        break missingId;
      }

      id = R.id.audio_seat_mic_dis_lot;
      LottieAnimationView audioSeatMicDisLot = (LottieAnimationView) ViewFinder.findChildViewById(rootView, R.id.audio_seat_mic_dis_lot);
      if (audioSeatMicDisLot == null) {
        break missingId;
      }

      id = R.id.audio_user_name;
      AppCompatTextView audioUserName = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.audio_user_name);
      if (audioUserName == null) {
        break missingId;
      }

      id = R.id.header_view;
      HeaderView headerView = (HeaderView) ViewFinder.findChildViewById(rootView, R.id.header_view);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.iv_audio_app_face;
      ImageView ivAudioAppFace = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_audio_app_face);
      if (ivAudioAppFace == null) {
        break missingId;
      }

      // No lookup or null check is made here: the root is reused as container, and its type is
      // checked only by this cast, which throws a ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // rootView is passed twice, once as root and once as container, so both fields hold the same
      // view.
      return new LiveAudioSeatViewLayoutBinding((ConstraintLayout) rootView, audioGiftLayout,
          audioGiftNum, audioIvArea, audioIvSeatNum, audioLayout, audioMicDis, audioSeatInfoView,
          audioSeatMicDisLot, audioUserName, headerView, ivAudioAppFace, container);
    }
    // The thrown message names the first missing child by its resource name. container can never
    // appear in it, because the root is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
