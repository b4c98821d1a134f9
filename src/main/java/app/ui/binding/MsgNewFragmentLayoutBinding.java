/*
 * Gives typed access to the views of msg_new_fragment_layout: a pager, a top bar with two image
 * buttons, a layout with its text view, and an indicator. inflate inflates the layout and passes
 * the root to bind. bind checks seven ids in a fixed order and stops at the first one that is
 * absent. It then either returns a binding whose fields are all non-null or throws, naming that
 * id. The root must be a RelativeLayout, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import com.common.other.rtl.RtlViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import yx.glo.pala.R;

public final class MsgNewFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RtlViewPager pager;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final ImageView contactButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final LinearLayout nobleInvisibleLayout;

  @NonNull
  public final TextView nobleInvisibleText;

  @NonNull
  public final MagicIndicator topIndicator;

  /**
   * Private; bind supplies the arguments in field-declaration order, each one already past its
   * null check.
   */
  private MsgNewFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RtlViewPager pager, @NonNull RelativeLayout topBar,
      @NonNull ImageView contactButton, @NonNull ImageView moreButton,
      @NonNull LinearLayout nobleInvisibleLayout, @NonNull TextView nobleInvisibleText,
      @NonNull MagicIndicator topIndicator) {
    this.rootView = rootView;
    this.pager = pager;
    this.topBar = topBar;
    this.contactButton = contactButton;
    this.moreButton = moreButton;
    this.nobleInvisibleLayout = nobleInvisibleLayout;
    this.nobleInvisibleText = nobleInvisibleText;
    this.topIndicator = topIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgNewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added to parent by hand,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.msg_new_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgNewFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Field names differ from the ids (pager is container_pager, topBar is fragment_msg_top, the
      // buttons are msg_top_contact and msg_top_more), so trace a field back to the layout by its
      // id.
      id = R.id.container_pager;
      // The check below guards only against null; a view with this id but another class fails the
      // cast with ClassCastException, which the missing-view path does not handle.
      RtlViewPager pager = (RtlViewPager) ViewFinder.findChildView(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.fragment_msg_top;
      RelativeLayout topBar = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.msg_top_contact;
      ImageView contactButton = (ImageView) ViewFinder.findChildView(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.msg_top_more;
      ImageView moreButton = (ImageView) ViewFinder.findChildView(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.msg_top_noble_invisible;
      LinearLayout nobleInvisibleLayout = (LinearLayout) ViewFinder.findChildView(rootView, id);
      if (nobleInvisibleLayout == null) {
        break missingId;
      }

      id = R.id.msg_top_noble_invisible_tv;
      TextView nobleInvisibleText = (TextView) ViewFinder.findChildView(rootView, id);
      if (nobleInvisibleText == null) {
        break missingId;
      }

      id = R.id.top_indicator;
      MagicIndicator topIndicator = (MagicIndicator) ViewFinder.findChildView(rootView, id);
      if (topIndicator == null) {
        break missingId;
      }

      // The root cast comes last, after every lookup succeeds, so a root that is not a
      // RelativeLayout but has all its children fails here with ClassCastException.
      return new MsgNewFragmentLayoutBinding((RelativeLayout) rootView, pager, topBar, contactButton,
          moreButton, nobleInvisibleLayout, nobleInvisibleText, topIndicator);
    }
    // If the first six lookups succeed and the indicator is absent, id is top_indicator at the
    // break, so that name is reported; the message names exactly one id, the first missing in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
