/*
 * Binds the marquee_honor_layout layout: a FrameLayout root holding an SVGA animation view, an
 * icon, a RelativeLayout and a TextOnMarqueeView. bind looks up these four children by ID in that
 * order. It returns a binding only when all four exist, or else throws naming the first missing
 * one. inflate creates the view tree, optionally attaches it to a parent, then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.TextOnMarqueeView;
import com.opensource.svgaplayer.SVGAImageView;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class MarqueeHonorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final SVGAImageView bgSvga;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A RelativeLayout found by the marquee_root ID under the root; it is not the binding's root,
   * which is the FrameLayout in root.
   */
  @NonNull
  public final RelativeLayout marqueeRoot;

  @NonNull
  public final TextOnMarqueeView tvHonorContent;

  private MarqueeHonorBinding(@NonNull FrameLayout root, @NonNull SVGAImageView bgSvga,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout marqueeRoot,
      @NonNull TextOnMarqueeView tvHonorContent) {
    this.root = root;
    this.bgSvga = bgSvga;
    this.ivIcon = ivIcon;
    this.marqueeRoot = marqueeRoot;
    this.tvHonorContent = tvHonorContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MarqueeHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added with addView when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.marquee_honor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarqueeHonorBinding bind(@NonNull View rootView) {
    // Records the ID being checked so the error message can name it.
    int id;
    missingId: {
      // Assigned before each lookup, so if bg_svga is found but iv_icon is not, id holds iv_icon's
      // ID when the block is left.
      id = R.id.bg_svga;
      SVGAImageView bgSvga = ViewFinder.findChildViewById(rootView, R.id.bg_svga);
      if (bgSvga == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewFinder.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.marquee_root;
      RelativeLayout marqueeRoot = ViewFinder.findChildViewById(rootView, R.id.marquee_root);
      if (marqueeRoot == null) {
        break missingId;
      }

      id = R.id.tv_honor_content;
      TextOnMarqueeView tvHonorContent = ViewFinder.findChildViewById(rootView, R.id.tv_honor_content);
      if (tvHonorContent == null) {
        break missingId;
      }

      // Reached only with all four views present; rootView must be a FrameLayout or the cast
      // throws.
      return new MarqueeHonorBinding((FrameLayout) rootView, bgSvga, ivIcon, marqueeRoot,
          tvHonorContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
