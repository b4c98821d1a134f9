/*
 * Binds the layout_head_anim_view layout, whose views are added straight into a caller-supplied
 * parent rather than under a root of their own. inflate therefore requires a parent, inflates into
 * it and binds the parent itself. bind then looks up svga_pre and webp_pre from that parent.
 */
package yx.glo.pala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class LayoutHeadAnimViewBinding implements ViewBinding {
  /**
   * Typed View because it is whatever view the caller passed to bind; no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SVGAImageView svgaPre;

  @NonNull
  public final ImageView webpPre;

  private LayoutHeadAnimViewBinding(@NonNull View rootView, @NonNull SVGAImageView svgaPre,
      @NonNull ImageView webpPre) {
    this.rootView = rootView;
    this.svgaPre = svgaPre;
    this.webpPre = webpPre;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadAnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views become children
    // of parent before the lookup.
    inflater.inflate(R.layout.layout_head_anim_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHeadAnimViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.svga_pre;
      SVGAImageView svgaPre = (SVGAImageView) ViewFinder.findChildViewById(rootView, id);
      if (svgaPre == null) {
        break missingId;
      }

      id = R.id.webp_pre;
      ImageView webpPre = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (webpPre == null) {
        break missingId;
      }

      return new LayoutHeadAnimViewBinding(rootView, svgaPre, webpPre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
