/*
 * Inflates dialog_vip_promotion, or wraps a given view tree, and gathers eighteen descendant views
 * by id into final fields of a ViewBinding rooted at a FrameLayout; several are typed as
 * BoldTextView and one as CustomButtonView. The one-argument inflate delegates to the
 * three-argument form with no parent, and that form delegates to bind. bind is the only caller of
 * the private constructor. Each field is set once and never reassigned, so the binding reflects
 * the tree as it was when bound. Any absent id aborts bind with a NullPointerException naming it,
 * and nothing is returned in that case.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mt.sdk.res.view.BoldTextView;

import binding.ViewFinder;
import yx.glo.pala.R;
import yx.glo.pala.widget.view.CustomButtonView;

public final class DialogVipPromotionBinding implements ViewBinding {
  /**
   * The root is private, so callers reach it only through getRoot. It is the same view object that
   * was given to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as CustomButtonView, so the layout must declare that class or a subclass at this id for
   * the cast in bind to pass.
   */
  @NonNull
  public final CustomButtonView dialogVipPromotionBt;

  @NonNull
  public final TextView dialogVipPromotionBtTips;

  @NonNull
  public final ImageView dialogVipPromotionClose;

  /**
   * Like the other BoldTextView fields, this one needs that class in the layout; a plain TextView
   * at the same id would fail the cast in bind.
   */
  @NonNull
  public final BoldTextView dialogVipPromotionCoinNum;

  @NonNull
  public final LinearLayout dialogVipPromotionCoinVipLayout;

  @NonNull
  public final TextView dialogVipPromotionCoinVipPrice;

  @NonNull
  public final TextView dialogVipPromotionCoinVipTitle;

  @NonNull
  public final TextView dialogVipPromotionContent;

  @NonNull
  public final TextView dialogVipPromotionData;

  @NonNull
  public final RelativeLayout dialogVipPromotionLayout1;

  @NonNull
  public final RelativeLayout dialogVipPromotionLayout2;

  /**
   * The unnumbered OriginalPrice is a plain TextView, while OriginalPrice2 and OriginalPrice3 are
   * BoldTextView. The three cannot swap ids in the layout without breaking the casts.
   */
  @NonNull
  public final TextView dialogVipPromotionOriginalPrice;

  @NonNull
  public final BoldTextView dialogVipPromotionOriginalPrice2;

  @NonNull
  public final BoldTextView dialogVipPromotionOriginalPrice3;

  @NonNull
  public final BoldTextView dialogVipPromotionPrice;

  @NonNull
  public final LinearLayout dialogVipPromotionTips1;

  @NonNull
  public final LinearLayout dialogVipPromotionTips2;

  @NonNull
  public final BoldTextView dialogVipPromotionTitle;

  /**
   * Takes the root plus eighteen views in the order bind finds them. It only stores references and
   * checks nothing, relying on bind to pass only non-null views.
   */
  private DialogVipPromotionBinding(@NonNull FrameLayout rootView,
      @NonNull CustomButtonView dialogVipPromotionBt, @NonNull TextView dialogVipPromotionBtTips,
      @NonNull ImageView dialogVipPromotionClose, @NonNull BoldTextView dialogVipPromotionCoinNum,
      @NonNull LinearLayout dialogVipPromotionCoinVipLayout,
      @NonNull TextView dialogVipPromotionCoinVipPrice,
      @NonNull TextView dialogVipPromotionCoinVipTitle, @NonNull TextView dialogVipPromotionContent,
      @NonNull TextView dialogVipPromotionData, @NonNull RelativeLayout dialogVipPromotionLayout1,
      @NonNull RelativeLayout dialogVipPromotionLayout2,
      @NonNull TextView dialogVipPromotionOriginalPrice,
      @NonNull BoldTextView dialogVipPromotionOriginalPrice2,
      @NonNull BoldTextView dialogVipPromotionOriginalPrice3,
      @NonNull BoldTextView dialogVipPromotionPrice, @NonNull LinearLayout dialogVipPromotionTips1,
      @NonNull LinearLayout dialogVipPromotionTips2, @NonNull BoldTextView dialogVipPromotionTitle) {
    this.rootView = rootView;
    this.dialogVipPromotionBt = dialogVipPromotionBt;
    this.dialogVipPromotionBtTips = dialogVipPromotionBtTips;
    this.dialogVipPromotionClose = dialogVipPromotionClose;
    this.dialogVipPromotionCoinNum = dialogVipPromotionCoinNum;
    this.dialogVipPromotionCoinVipLayout = dialogVipPromotionCoinVipLayout;
    this.dialogVipPromotionCoinVipPrice = dialogVipPromotionCoinVipPrice;
    this.dialogVipPromotionCoinVipTitle = dialogVipPromotionCoinVipTitle;
    this.dialogVipPromotionContent = dialogVipPromotionContent;
    this.dialogVipPromotionData = dialogVipPromotionData;
    this.dialogVipPromotionLayout1 = dialogVipPromotionLayout1;
    this.dialogVipPromotionLayout2 = dialogVipPromotionLayout2;
    this.dialogVipPromotionOriginalPrice = dialogVipPromotionOriginalPrice;
    this.dialogVipPromotionOriginalPrice2 = dialogVipPromotionOriginalPrice2;
    this.dialogVipPromotionOriginalPrice3 = dialogVipPromotionOriginalPrice3;
    this.dialogVipPromotionPrice = dialogVipPromotionPrice;
    this.dialogVipPromotionTips1 = dialogVipPromotionTips1;
    this.dialogVipPromotionTips2 = dialogVipPromotionTips2;
    this.dialogVipPromotionTitle = dialogVipPromotionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root has no layout params from a container and is not
    // attached. Callers that need sizing from a container use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so attaching is done explicitly by addView and the parent
    // serves only to build layout params.
    View root = inflater.inflate(R.layout.dialog_vip_promotion, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument overload never reaches this
    // branch because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPromotionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // These ids use camelCase resource names, unlike the snake_case ids in the other bindings.
      // They are checked in constructor order, and the first null jumps past the constructor call.
      id = R.id.dialogVipPromotionBt;
      CustomButtonView dialogVipPromotionBt = (CustomButtonView) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipPromotionBt == null) {
        break missingId;
      }

      id = R.id.dialogVipPromotionBtTips;
      TextView dialogVipPromotionBtTips = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipPromotionBtTips == null) {
        break missingId;
      }

      id = R.id.dialogVipPromotionClose;
      ImageView dialogVipPromotionClose = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipPromotionClose == null) {
        break missingId;
      }

      id = R.id.dialogVipPromotionCoinNum;
      BoldTextView dialogVipPromotionCoinNum = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipPromotionCoinNum == null) {
        break missingId;
      }

      id = R.id.dialogVipPromotionCoinVipLayout;
      LinearLayout dialogVipPromotionCoinVipLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipPromotionCoinVipLayout == null) {
        break missingId;
      }

      id = R.id.dialogVipPromotionCoinVipPrice;
      TextView dialogVipPromotionCoinVipPrice = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipPromotionCoinVipPrice == null) {
        break missingId;
      }

      id = R.id.dialogVipPromotionCoinVipTitle;
      TextView dialogVipPromotionCoinVipTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipPromotionCoinVipTitle == null) {
        break missingId;
      }

      id = R.id.dialogVipPromotionContent;
      TextView dialogVipPromotionContent = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipPromotionContent == null) {
        break missingId;
      }

      id = R.id.dialogVipPromotionData;
      TextView dialogVipPromotionData = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipPromotionData == null) {
        break missingId;
      }

      // Layout1 and Layout2 are both required; removing either from the layout ends bind at its
      // lookup with that id.
      id = R.id.dialogVipPromotionLayout1;
      RelativeLayout dialogVipPromotionLayout1 = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipPromotionLayout1 == null) {
        break missingId;
      }

      id = R.id.dialogVipPromotionLayout2;
      RelativeLayout dialogVipPromotionLayout2 = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipPromotionLayout2 == null) {
        break missingId;
      }

      id = R.id.dialogVipPromotionOriginalPrice;
      TextView dialogVipPromotionOriginalPrice = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipPromotionOriginalPrice == null) {
        break missingId;
      }

      // If only this view were absent, twelve views would already have been found, the break would
      // fire here, and the message would name dialogVipPromotionOriginalPrice2.
      id = R.id.dialogVipPromotionOriginalPrice2;
      BoldTextView dialogVipPromotionOriginalPrice2 = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipPromotionOriginalPrice2 == null) {
        break missingId;
      }

      id = R.id.dialogVipPromotionOriginalPrice3;
      BoldTextView dialogVipPromotionOriginalPrice3 = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipPromotionOriginalPrice3 == null) {
        break missingId;
      }

      id = R.id.dialogVipPromotionPrice;
      BoldTextView dialogVipPromotionPrice = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipPromotionPrice == null) {
        break missingId;
      }

      id = R.id.dialogVipPromotionTips1;
      LinearLayout dialogVipPromotionTips1 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipPromotionTips1 == null) {
        break missingId;
      }

      id = R.id.dialogVipPromotionTips2;
      LinearLayout dialogVipPromotionTips2 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipPromotionTips2 == null) {
        break missingId;
      }

      id = R.id.dialogVipPromotionTitle;
      BoldTextView dialogVipPromotionTitle = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (dialogVipPromotionTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The FrameLayout cast of the root happens
      // last.
      return new DialogVipPromotionBinding((FrameLayout) rootView, dialogVipPromotionBt, dialogVipPromotionBtTips, dialogVipPromotionClose, dialogVipPromotionCoinNum, dialogVipPromotionCoinVipLayout, dialogVipPromotionCoinVipPrice, dialogVipPromotionCoinVipTitle, dialogVipPromotionContent, dialogVipPromotionData, dialogVipPromotionLayout1, dialogVipPromotionLayout2, dialogVipPromotionOriginalPrice, dialogVipPromotionOriginalPrice2, dialogVipPromotionOriginalPrice3, dialogVipPromotionPrice, dialogVipPromotionTips1, dialogVipPromotionTips2, dialogVipPromotionTitle);
    }
    // Converts the saved numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller that catches this NullPointerException gets the missing id only in the message
    // text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
