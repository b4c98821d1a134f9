/*
 * Binds the dialog_sign_result layout, rooted at a RelativeLayout, to twelve child views, among
 * them a RecyclerView and several BoldTextView buttons. Both inflate paths end in bind. bind looks
 * up each child by id in a fixed order and aborts with a NullPointerException naming the first
 * absent id. Otherwise it builds the instance through the private constructor, so every field of
 * an instance is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mt.sdk.res.view.BoldTextView;

import yx.glo.pala.R;
import binding.ViewFinder;

/**
 * View Binding for {@link R.layout#dialog_sign_result}.
 */
public final class SignResultDialogBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind requires the given view to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dailyClose;

  @NonNull
  public final BoldTextView dailyContent;

  @NonNull
  public final RecyclerView dailyRv;

  @NonNull
  public final ImageView firstPayImg;

  @NonNull
  public final LinearLayout firstPayLayout;

  @NonNull
  public final TextView firstPayTv;

  @NonNull
  public final BoldTextView signinBtn2;

  @NonNull
  public final BoldTextView signinBtn3;

  @NonNull
  public final LinearLayout signinFirstpayBtnLayout;

  @NonNull
  public final BoldTextView itemDailyPrice;

  /**
   * image1 and layout1 come from the ids iv1 and ln1, and signinFirstpayBtnLayout from
   * dialog_signin_firstpay_bt_layout; renaming an id means changing its lookup in bind, not the
   * field.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final LinearLayout layout1;

  /**
   * Only stores references; bind must pass arguments in this order.
   */
  private SignResultDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dailyClose,
      @NonNull BoldTextView dailyContent, @NonNull RecyclerView dailyRv,
      @NonNull ImageView firstPayImg, @NonNull LinearLayout firstPayLayout,
      @NonNull TextView firstPayTv, @NonNull BoldTextView signinBtn2,
      @NonNull BoldTextView signinBtn3, @NonNull LinearLayout signinFirstpayBtnLayout,
      @NonNull BoldTextView itemDailyPrice, @NonNull ImageView image1,
      @NonNull LinearLayout layout1) {
    this.rootView = rootView;
    this.dailyClose = dailyClose;
    this.dailyContent = dailyContent;
    this.dailyRv = dailyRv;
    this.firstPayImg = firstPayImg;
    this.firstPayLayout = firstPayLayout;
    this.firstPayTv = firstPayTv;
    this.signinBtn2 = signinBtn2;
    this.signinBtn3 = signinBtn3;
    this.signinFirstpayBtnLayout = signinFirstpayBtnLayout;
    this.itemDailyPrice = itemDailyPrice;
    this.image1 = image1;
    this.layout1 = layout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignResultDialogBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater builds no layout params for the root, so its layout_
    // attributes apply only once the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept off during inflation so the inflater returns the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_sign_result, parent, false);
    // attachToParent true requires a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignResultDialogBinding bind(@NonNull View rootView) {
    // Records which id is being looked up so the throw can report it after a break.
    int id;
    // Any break leaves this labeled block, skipping the return and landing on the throw; lookups
    // after the first absent view never run.
    missingId: {
      id = R.id.dialogDailyClose;
      ImageView dailyClose = (ImageView) ViewFinder.findChildView(rootView, R.id.dialogDailyClose);
      if (dailyClose == null) {
        break missingId;
      }

      id = R.id.dialogDailyContent;
      BoldTextView dailyContent = (BoldTextView) ViewFinder.findChildView(rootView, R.id.dialogDailyContent);
      if (dailyContent == null) {
        break missingId;
      }

      id = R.id.dialogDailyRv;
      // The RecyclerView is only located here; setting an adapter or layout manager is left to the
      // caller.
      RecyclerView dailyRv = (RecyclerView) ViewFinder.findChildView(rootView, R.id.dialogDailyRv);
      if (dailyRv == null) {
        break missingId;
      }

      id = R.id.dialogFirstPayImg;
      ImageView firstPayImg = (ImageView) ViewFinder.findChildView(rootView, R.id.dialogFirstPayImg);
      if (firstPayImg == null) {
        break missingId;
      }

      id = R.id.dialogFirstPayLayout;
      LinearLayout firstPayLayout = (LinearLayout) ViewFinder.findChildView(rootView, R.id.dialogFirstPayLayout);
      if (firstPayLayout == null) {
        break missingId;
      }

      id = R.id.dialogFirstPayTv;
      TextView firstPayTv = (TextView) ViewFinder.findChildView(rootView, R.id.dialogFirstPayTv);
      if (firstPayTv == null) {
        break missingId;
      }

      id = R.id.dialog_signin_btn2;
      BoldTextView signinBtn2 = (BoldTextView) ViewFinder.findChildView(rootView, R.id.dialog_signin_btn2);
      if (signinBtn2 == null) {
        break missingId;
      }

      id = R.id.dialog_signin_btn3;
      BoldTextView signinBtn3 = (BoldTextView) ViewFinder.findChildView(rootView, R.id.dialog_signin_btn3);
      if (signinBtn3 == null) {
        break missingId;
      }

      id = R.id.dialog_signin_firstpay_bt_layout;
      LinearLayout signinFirstpayBtnLayout = (LinearLayout) ViewFinder.findChildView(rootView, R.id.dialog_signin_firstpay_bt_layout);
      if (signinFirstpayBtnLayout == null) {
        break missingId;
      }

      id = R.id.itemDailyPrice;
      BoldTextView itemDailyPrice = (BoldTextView) ViewFinder.findChildView(rootView, R.id.itemDailyPrice);
      if (itemDailyPrice == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView image1 = (ImageView) ViewFinder.findChildView(rootView, R.id.iv1);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.ln1;
      LinearLayout layout1 = (LinearLayout) ViewFinder.findChildView(rootView, R.id.ln1);
      if (layout1 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; the root cast to RelativeLayout runs
      // last.
      return new SignResultDialogBinding((RelativeLayout) rootView, dailyClose, dailyContent,
          dailyRv, firstPayImg, firstPayLayout, firstPayTv, signinBtn2, signinBtn3,
          signinFirstpayBtnLayout, itemDailyPrice, image1, layout1);
    }
    // For example, if iv1 is the first absent view, id holds R.id.iv1 and the message ends with
    // the package name followed by :id/iv1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
