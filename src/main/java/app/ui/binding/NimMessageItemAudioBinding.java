/*
 * Binds the nim_message_item_audio layout, whose root is a LinearLayout, and exposes its four
 * required children. inflate always inflates detached, adds the root to the parent only on
 * request, and then calls bind. bind checks the ids in a fixed order and throws naming the first
 * one that is absent.
 */
package app.ui.binding;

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

import yx.glo.pala.R;
import binding.ViewFinder;

public final class NimMessageItemAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout audioContainer;

  @NonNull
  public final TextView audioDuration;

  @NonNull
  public final ImageView audioPlayingAnimation;

  @NonNull
  public final ImageView audioUnreadIndicator;

  /**
   * Private, so every instance comes from bind with all four children already found.
   */
  private NimMessageItemAudioBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout audioContainer, @NonNull TextView audioDuration,
      @NonNull ImageView audioPlayingAnimation, @NonNull ImageView audioUnreadIndicator) {
    this.rootView = rootView;
    this.audioContainer = audioContainer;
    this.audioDuration = audioDuration;
    this.audioPlayingAnimation = audioPlayingAnimation;
    this.audioUnreadIndicator = audioUnreadIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it stays the LinearLayout that bind casts. When
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.nim_message_item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemAudioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A null lookup breaks out of this block with id still set to that lookup's id. Success
    // returns from inside the block.
    missingId: {
      id = R.id.message_item_audio_container;
      FrameLayout audioContainer = ViewFinder.find(rootView, id);
      if (audioContainer == null) {
        break missingId;
      }

      id = R.id.message_item_audio_duration;
      TextView audioDuration = ViewFinder.find(rootView, id);
      if (audioDuration == null) {
        break missingId;
      }

      id = R.id.message_item_audio_playing_animation;
      ImageView audioPlayingAnimation = ViewFinder.find(rootView, id);
      if (audioPlayingAnimation == null) {
        break missingId;
      }

      id = R.id.message_item_audio_unread_indicator;
      ImageView audioUnreadIndicator = ViewFinder.find(rootView, id);
      if (audioUnreadIndicator == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all four lookups succeed.
      return new NimMessageItemAudioBinding((LinearLayout) rootView, audioContainer, audioDuration,
          audioPlayingAnimation, audioUnreadIndicator);
    }
    // Example: if only message_item_audio_unread_indicator is absent, the first three lookups
    // succeed and are discarded, and the message names that fourth id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
