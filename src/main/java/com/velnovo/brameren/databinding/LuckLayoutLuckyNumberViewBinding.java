/*
 * Binds a layout's root ConstraintLayout to its coin text view and its select-coin LinearLayout.
 * Callers either use inflate, which inflates the layout resource and hands the root to bind, or
 * call bind directly on a view that is already inflated. bind looks up each required child by id
 * and throws an exception naming the first id it cannot find.
 */
package com.velnovo.brameren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.LayoutRes;

public final class LuckLayoutLuckyNumberViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView numCoinView;

  /**
   * Holds the same object as the private root, because bind passes the one view in for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout selectCoin;

  private LuckLayoutLuckyNumberViewBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView numCoinView, @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout selectCoin) {
    this.root = root;
    this.numCoinView = numCoinView;
    this.rootView = rootView;
    this.selectCoin = selectCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LuckLayoutLuckyNumberViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckLayoutLuckyNumberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the binding decides. When attachToParent is true the caller
    // must pass a non-null parent, since addView is then called on it.
    @NonNull View root = inflater.inflate(LayoutRes.luck_layout_lucky_number_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckLayoutLuckyNumberViewBinding bind(@NonNull View rootView) {
    // Keeps the id last looked up, so after a break out of the labeled block it names the view
    // that was missing.
    int id;
    missingId: {
      id = ResourceIds.num_coin_view;
      AppCompatTextView numCoinView = ViewBindings.findChildViewById(rootView, id);
      if (numCoinView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = ResourceIds.select_coin;
      LinearLayout selectCoin = ViewBindings.findChildViewById(rootView, id);
      if (selectCoin == null) {
        break missingId;
      }

      return new LuckLayoutLuckyNumberViewBinding((ConstraintLayout) rootView, numCoinView,
          rootView_, selectCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
