/*
 * Holds typed references to the views of dialog_first_recharge_result_layout: two text buttons, a
 * close icon and a nested LayoutFirstrItemBinding. Both inflate overloads end in bind, which
 * resolves the required children in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class FirstRechargeResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstrResultBt;

  @NonNull
  public final TextView firstrResultBtMyShop;

  @NonNull
  public final ImageView firstrResultClose;

  /**
   * Created by passing the view found under in_layout to LayoutFirstrItemBinding.bind, so a
   * failure inside that nested layout surfaces from that call rather than from the lookups here.
   */
  @NonNull
  public final LayoutFirstrItemBinding inLayout;

  private FirstRechargeResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstrResultBt, @NonNull TextView firstrResultBtMyShop,
      @NonNull ImageView firstrResultClose, @NonNull LayoutFirstrItemBinding inLayout) {
    this.rootView = rootView;
    this.firstrResultBt = firstrResultBt;
    this.firstrResultBtMyShop = firstrResultBtMyShop;
    this.firstrResultClose = firstrResultClose;
    this.inLayout = inLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstRechargeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstRechargeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the parent only supplies layout params; the root is added
    // separately below, and that step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_first_recharge_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstRechargeResultBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it on the failed ID; e.g. a missing
    // firstr_result_close stops the block before in_layout is searched, and the message names
    // firstr_result_close.
    missingId: {
      id = R.id.firstr_result_bt;
      TextView firstrResultBt = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (firstrResultBt == null) {
        break missingId;
      }

      id = R.id.firstr_result_bt_my_shop;
      TextView firstrResultBtMyShop =
          (TextView) ViewFinder.findChildViewById(rootView, id);
      if (firstrResultBtMyShop == null) {
        break missingId;
      }

      id = R.id.firstr_result_close;
      ImageView firstrResultClose =
          (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (firstrResultClose == null) {
        break missingId;
      }

      id = R.id.in_layout;
      View inLayout = ViewFinder.findChildViewById(rootView, id);
      if (inLayout == null) {
        break missingId;
      }
      LayoutFirstrItemBinding binding_inLayout = LayoutFirstrItemBinding.bind(inLayout);

      // The root cast assumes a RelativeLayout and throws ClassCastException for any other root
      // type.
      return new FirstRechargeResultBinding((RelativeLayout) rootView, firstrResultBt,
          firstrResultBtMyShop, firstrResultClose, binding_inLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
