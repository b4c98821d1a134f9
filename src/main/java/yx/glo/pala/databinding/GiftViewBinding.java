/*
 * Binds the gift_view layout: a ConstraintLayout root with an AppRecyclerView (gift_rec) and a
 * RippleView (gift_ripple). bind resolves gift_rec first and then gift_ripple, and builds the
 * binding only after both are found, so neither field is null in a returned object. inflate with
 * no parent yields a detached root without parent layout params.
 */
package yx.glo.pala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.other.gift.RippleView;
import com.common.other.smartrefresh.AppRecyclerView;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class GiftViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppRecyclerView giftRec;

  @NonNull
  public final RippleView giftRipple;

  private GiftViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppRecyclerView giftRec,
      @NonNull RippleView giftRipple) {
    this.rootView = rootView;
    this.giftRec = giftRec;
    this.giftRipple = giftRipple;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent still supplies layout params,
    // and addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.gift_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.gift_rec;
      AppRecyclerView giftRec = (AppRecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (giftRec == null) {
        break missingId;
      }

      // Checked after gift_rec, so when both views are absent the error names gift_rec, not
      // gift_ripple.
      id = R.id.gift_ripple;
      RippleView giftRipple = (RippleView) ViewFinder.findChildViewById(rootView, id);
      if (giftRipple == null) {
        break missingId;
      }

      return new GiftViewBinding((ConstraintLayout) rootView, giftRec, giftRipple);
    }
    // Only a break reaches here, with id left at the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
