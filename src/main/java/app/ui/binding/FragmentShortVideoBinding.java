/*
 * Binds the fragment_short_video_layout tree to typed fields. The tree is a FrameLayout root
 * holding empty-state views, Lottie and SVGA animation views, a SmartRefreshLayout and a
 * RecyclerView. inflate creates the tree and calls bind. bind finds twelve children in a fixed
 * order, stops at the first null one and throws with its resource name, and otherwise builds the
 * binding. The root is stored twice: as the private rootView for getRoot and as the public
 * rootFrameAlias.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class FragmentShortVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound through a TextView cast, so any TextView subclass, Button included, may sit under
   * empty_bt.
   */
  @NonNull
  public final TextView emptyButton;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * The same object as rootView and getRoot, giving direct field access to the root frame.
   */
  @NonNull
  public final FrameLayout rootFrameAlias;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ConstraintLayout liveGuideLayout;

  @NonNull
  public final LottieAnimationView lottieGuide;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView smartRefreshNum;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final RecyclerView videoPage;

  private FragmentShortVideoBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyButton,
      @NonNull ImageView emptyIcon, @NonNull ConstraintLayout emptyLayout,
      @NonNull TextView emptyText, @NonNull FrameLayout rootFrameAlias, @NonNull ImageView image6,
      @NonNull ConstraintLayout liveGuideLayout, @NonNull LottieAnimationView lottieGuide,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView smartRefreshNum,
      @NonNull SVGAImageView svgaImage, @NonNull TextView tipsText,
      @NonNull RecyclerView videoPage) {
    this.rootView = rootView;
    this.emptyButton = emptyButton;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.rootFrameAlias = rootFrameAlias;
    this.image6 = image6;
    this.liveGuideLayout = liveGuideLayout;
    this.lottieGuide = lottieGuide;
    this.smartRefreshLayout = smartRefreshLayout;
    this.smartRefreshNum = smartRefreshNum;
    this.svgaImage = svgaImage;
    this.tipsText = tipsText;
    this.videoPage = videoPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; the caller adds the returned root to a container
   * itself.
   */
  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, if any, only supplies layout parameters; a true
    // attachToParent then adds the root itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_short_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws after the root is already attached.
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_bt;
      TextView emptyButton = (TextView) ViewFinder.findChildViewById(rootView, R.id.empty_bt);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.empty_icon);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.empty_layout);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewFinder.findChildViewById(rootView, R.id.empty_text);
      if (emptyText == null) {
        break missingId;
      }

      // The root frame is also exposed as a field of its own.
      FrameLayout rootFrameAlias = (FrameLayout) rootView;

      // The root has already been cast to FrameLayout above, so a root of another class throws
      // ClassCastException as soon as the four empty-state views are found, before this or any
      // later lookup runs.
      id = R.id.imageView6;
      ImageView image6 = (ImageView) ViewFinder.findChildViewById(rootView, R.id.imageView6);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.live_guide_layout;
      ConstraintLayout liveGuideLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.live_guide_layout);
      if (liveGuideLayout == null) {
        break missingId;
      }

      id = R.id.lot_guide;
      LottieAnimationView lottieGuide = (LottieAnimationView) ViewFinder.findChildViewById(rootView, R.id.lot_guide);
      if (lottieGuide == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(rootView, R.id.smart_refresh_layout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.smart_refresh_num;
      TextView smartRefreshNum = (TextView) ViewFinder.findChildViewById(rootView, R.id.smart_refresh_num);
      if (smartRefreshNum == null) {
        break missingId;
      }

      id = R.id.svga_image;
      SVGAImageView svgaImage = (SVGAImageView) ViewFinder.findChildViewById(rootView, R.id.svga_image);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_tips);
      if (tipsText == null) {
        break missingId;
      }

      // This is the last lookup; if it succeeds, every field is non-null and the constructor is
      // reached.
      id = R.id.video_page;
      RecyclerView videoPage = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.video_page);
      if (videoPage == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as rootFrameAlias, so both fields refer
      // to one FrameLayout.
      return new FragmentShortVideoBinding((FrameLayout) rootView, emptyButton, emptyIcon,
          emptyLayout, emptyText, rootFrameAlias, image6, liveGuideLayout, lottieGuide,
          smartRefreshLayout, smartRefreshNum, svgaImage, tipsText, videoPage);
    }
    // Reached only through a break; id holds the first child that was not found, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
