/*
 * Binds the dialog_live_block_set_layout layout, whose FrameLayout root holds thirty-six required
 * child views: twelve ImageViews, nine LinearLayouts, four RelativeLayouts and eleven TextViews.
 * bind looks each one up by ID, in the same order as the fields are declared, and aborts at the
 * first one it cannot find with a NullPointerException naming that ID. The inflate overloads build
 * the layout and end in bind, so every instance, however it is made, has all thirty-six references
 * set. The fields are public and final, and the binding keeps no other state.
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
import androidx.viewbinding.ViewBindings;

import yx.glo.pala.R;

public final class DialogLiveBlockSetLayoutBinding implements ViewBinding {

  /**
   * The top of the tree; bind fills it by casting the view it is given, not by searching for it.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Taken from R.id.ivAnswer and named after the ID as it stands, unlike the other image fields,
   * which drop the iv prefix.
   */
  @NonNull
  public final ImageView ivAnswer;

  /**
   * Taken from R.id.ivBack.
   */
  @NonNull
  public final ImageView backImage;

  /**
   * The six block image fields come from ivBlockAll, ivBlockCar, ivBlockCarNoise, ivBlockFloat,
   * ivBlockGift and ivBlockGiftNoise, the same six suffixes the tvBlock text fields use.
   */
  @NonNull
  public final ImageView blockAllImage;

  @NonNull
  public final ImageView blockCarImage;

  @NonNull
  public final ImageView blockCarNoiseImage;

  @NonNull
  public final ImageView blockFloatImage;

  @NonNull
  public final ImageView blockGiftImage;

  @NonNull
  public final ImageView blockGiftNoiseImage;

  /**
   * The numbered select images come from ivCarSelect1, ivCarSelect2, ivGiftSelect1 and
   * ivGiftSelect2, and share their suffixes with the reCarSelect and reGiftSelect RelativeLayouts
   * below.
   */
  @NonNull
  public final ImageView carSelectImage1;

  @NonNull
  public final ImageView carSelectImage2;

  @NonNull
  public final ImageView giftSelectImage1;

  @NonNull
  public final ImageView giftSelectImage2;

  /**
   * The lin IDs map by dropping the prefix and adding Layout; e.g. linCarNoise becomes
   * carNoiseLayout and linAllDetail becomes allDetailLayout.
   */
  @NonNull
  public final LinearLayout allLayout;

  @NonNull
  public final LinearLayout allDetailLayout;

  @NonNull
  public final LinearLayout carLayout;

  @NonNull
  public final LinearLayout carDetailLayout;

  @NonNull
  public final LinearLayout carNoiseLayout;

  @NonNull
  public final LinearLayout floatLayout;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final LinearLayout giftNoiseLayout;

  /**
   * Comes from R.id.linLayout, so its name does not follow the pattern above.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The four RelativeLayouts come from reCarSelect1, reCarSelect2, reGiftSelect1 and
   * reGiftSelect2, in that order.
   */
  @NonNull
  public final RelativeLayout carSelectLayout1;

  @NonNull
  public final RelativeLayout carSelectLayout2;

  @NonNull
  public final RelativeLayout giftSelectLayout1;

  @NonNull
  public final RelativeLayout giftSelectLayout2;

  /**
   * The six block text fields come from tvBlockAll through tvBlockGiftNoise; the constructor
   * receives them under parameter names ending in TextView.
   */
  @NonNull
  public final TextView blockAllText;

  @NonNull
  public final TextView blockCarText;

  @NonNull
  public final TextView blockCarNoiseText;

  @NonNull
  public final TextView blockFloatText;

  @NonNull
  public final TextView blockGiftText;

  @NonNull
  public final TextView blockGiftNoiseText;

  /**
   * The five content text fields come from tvCarContent, tvCarNoiseContent, tvFloatContent,
   * tvGiftContent and tvGiftNoiseContent.
   */
  @NonNull
  public final TextView carContentText;

  @NonNull
  public final TextView carNoiseContentText;

  @NonNull
  public final TextView floatContentText;

  @NonNull
  public final TextView giftContentText;

  @NonNull
  public final TextView giftNoiseContentText;

  /**
   * Private, so instances come only through bind, which checks every reference first. The
   * parameters are positional and many share a type, so swapping two ImageViews or two TextViews
   * in the call from bind would still compile and bind the wrong views; the argument order there
   * must stay identical to this list.
   */
  private DialogLiveBlockSetLayoutBinding(@NonNull FrameLayout rootLayout,
                                          @NonNull ImageView ivAnswer, @NonNull ImageView backImage,
                                          @NonNull ImageView blockAllImage,
                                          @NonNull ImageView blockCarImage,
                                          @NonNull ImageView blockCarNoiseImage,
                                          @NonNull ImageView blockFloatImage,
                                          @NonNull ImageView blockGiftImage,
                                          @NonNull ImageView blockGiftNoiseImage,
                                          @NonNull ImageView carSelectImage1,
                                          @NonNull ImageView carSelectImage2,
                                          @NonNull ImageView giftSelectImage1,
                                          @NonNull ImageView giftSelectImage2,
                                          @NonNull LinearLayout allLayout,
                                          @NonNull LinearLayout allDetailLayout,
                                          @NonNull LinearLayout carLayout,
                                          @NonNull LinearLayout carDetailLayout,
                                          @NonNull LinearLayout carNoiseLayout,
                                          @NonNull LinearLayout floatLayout,
                                          @NonNull LinearLayout giftLayout,
                                          @NonNull LinearLayout giftNoiseLayout,
                                          @NonNull LinearLayout linearLayout,
                                          @NonNull RelativeLayout carSelectLayout1,
                                          @NonNull RelativeLayout carSelectLayout2,
                                          @NonNull RelativeLayout giftSelectLayout1,
                                          @NonNull RelativeLayout giftSelectLayout2,
                                          @NonNull TextView blockAllTextView,
                                          @NonNull TextView blockCarTextView,
                                          @NonNull TextView blockCarNoiseTextView,
                                          @NonNull TextView blockFloatTextView,
                                          @NonNull TextView blockGiftTextView,
                                          @NonNull TextView blockGiftNoiseTextView,
                                          @NonNull TextView carContentTextView,
                                          @NonNull TextView carNoiseContentTextView,
                                          @NonNull TextView floatContentTextView,
                                          @NonNull TextView giftContentTextView,
                                          @NonNull TextView giftNoiseContentTextView) {
    // Each argument is stored unchanged; the parameters named with a TextView suffix land in
    // fields without it, e.g. blockAllTextView goes to blockAllText.
    this.rootLayout = rootLayout;
    this.ivAnswer = ivAnswer;
    this.backImage = backImage;
    this.blockAllImage = blockAllImage;
    this.blockCarImage = blockCarImage;
    this.blockCarNoiseImage = blockCarNoiseImage;
    this.blockFloatImage = blockFloatImage;
    this.blockGiftImage = blockGiftImage;
    this.blockGiftNoiseImage = blockGiftNoiseImage;
    this.carSelectImage1 = carSelectImage1;
    this.carSelectImage2 = carSelectImage2;
    this.giftSelectImage1 = giftSelectImage1;
    this.giftSelectImage2 = giftSelectImage2;
    this.allLayout = allLayout;
    this.allDetailLayout = allDetailLayout;
    this.carLayout = carLayout;
    this.carDetailLayout = carDetailLayout;
    this.carNoiseLayout = carNoiseLayout;
    this.floatLayout = floatLayout;
    this.giftLayout = giftLayout;
    this.giftNoiseLayout = giftNoiseLayout;
    this.linearLayout = linearLayout;
    this.carSelectLayout1 = carSelectLayout1;
    this.carSelectLayout2 = carSelectLayout2;
    this.giftSelectLayout1 = giftSelectLayout1;
    this.giftSelectLayout2 = giftSelectLayout2;
    this.blockAllText = blockAllTextView;
    this.blockCarText = blockCarTextView;
    this.blockCarNoiseText = blockCarNoiseTextView;
    this.blockFloatText = blockFloatTextView;
    this.blockGiftText = blockGiftTextView;
    this.blockGiftNoiseText = blockGiftNoiseTextView;
    this.carContentText = carContentTextView;
    this.carNoiseContentText = carNoiseContentTextView;
    this.floatContentText = floatContentTextView;
    this.giftContentText = giftContentTextView;
    this.giftNoiseContentText = giftNoiseContentTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This is the same FrameLayout that was passed to bind, the root of the inflated tree.
    return rootLayout;
  }

  @NonNull
  public static DialogLiveBlockSetLayoutBinding bind(@NonNull View rootView) {

    // Declared outside the labeled block so the code after it can still read the ID that failed.
    int id;
    // Every lookup below follows one pattern: set id, search, and break out on null. The first
    // missing view ends the search, so if several are absent only the earliest in this order is
    // reported.
    missingId:
    {

      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. The result is assigned to the declared type, so a view of another class under this
      // ID throws ClassCastException instead of breaking out.
      id = R.id.ivAnswer;
      ImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ivBlockAll;
      ImageView blockAllImage = ViewBindings.findChildViewById(rootView, id);
      if (blockAllImage == null) {
        break missingId;
      }

      id = R.id.ivBlockCar;
      ImageView blockCarImage = ViewBindings.findChildViewById(rootView, id);
      if (blockCarImage == null) {
        break missingId;
      }

      id = R.id.ivBlockCarNoise;
      ImageView blockCarNoiseImage = ViewBindings.findChildViewById(rootView, id);
      if (blockCarNoiseImage == null) {
        break missingId;
      }

      id = R.id.ivBlockFloat;
      ImageView blockFloatImage = ViewBindings.findChildViewById(rootView, id);
      if (blockFloatImage == null) {
        break missingId;
      }

      id = R.id.ivBlockGift;
      ImageView blockGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (blockGiftImage == null) {
        break missingId;
      }

      id = R.id.ivBlockGiftNoise;
      ImageView blockGiftNoiseImage = ViewBindings.findChildViewById(rootView, id);
      if (blockGiftNoiseImage == null) {
        break missingId;
      }

      id = R.id.ivCarSelect1;
      ImageView carSelectImage1 = ViewBindings.findChildViewById(rootView, id);
      if (carSelectImage1 == null) {
        break missingId;
      }

      id = R.id.ivCarSelect2;
      ImageView carSelectImage2 = ViewBindings.findChildViewById(rootView, id);
      if (carSelectImage2 == null) {
        break missingId;
      }

      id = R.id.ivGiftSelect1;
      ImageView giftSelectImage1 = ViewBindings.findChildViewById(rootView, id);
      if (giftSelectImage1 == null) {
        break missingId;
      }

      id = R.id.ivGiftSelect2;
      ImageView giftSelectImage2 = ViewBindings.findChildViewById(rootView, id);
      if (giftSelectImage2 == null) {
        break missingId;
      }

      // From here the order is LinearLayouts, then RelativeLayouts, then TextViews, the same
      // grouping the constructor uses, which keeps the final call easy to check against its
      // parameter list.
      id = R.id.linAll;
      LinearLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.linAllDetail;
      LinearLayout allDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (allDetailLayout == null) {
        break missingId;
      }

      id = R.id.linCar;
      LinearLayout carLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLayout == null) {
        break missingId;
      }

      id = R.id.linCarDetail;
      LinearLayout carDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (carDetailLayout == null) {
        break missingId;
      }

      id = R.id.linCarNoise;
      LinearLayout carNoiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (carNoiseLayout == null) {
        break missingId;
      }

      id = R.id.linFloat;
      LinearLayout floatLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatLayout == null) {
        break missingId;
      }

      id = R.id.linGift;
      LinearLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.linGiftNoise;
      LinearLayout giftNoiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftNoiseLayout == null) {
        break missingId;
      }

      // linLayout maps to the field linearLayout.
      id = R.id.linLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.reCarSelect1;
      RelativeLayout carSelectLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (carSelectLayout1 == null) {
        break missingId;
      }

      id = R.id.reCarSelect2;
      RelativeLayout carSelectLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (carSelectLayout2 == null) {
        break missingId;
      }

      id = R.id.reGiftSelect1;
      RelativeLayout giftSelectLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (giftSelectLayout1 == null) {
        break missingId;
      }

      id = R.id.reGiftSelect2;
      RelativeLayout giftSelectLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (giftSelectLayout2 == null) {
        break missingId;
      }

      id = R.id.tvBlockAll;
      TextView blockAllText = ViewBindings.findChildViewById(rootView, id);
      if (blockAllText == null) {
        break missingId;
      }

      id = R.id.tvBlockCar;
      TextView blockCarText = ViewBindings.findChildViewById(rootView, id);
      if (blockCarText == null) {
        break missingId;
      }

      id = R.id.tvBlockCarNoise;
      TextView blockCarNoiseText = ViewBindings.findChildViewById(rootView, id);
      if (blockCarNoiseText == null) {
        break missingId;
      }

      id = R.id.tvBlockFloat;
      TextView blockFloatText = ViewBindings.findChildViewById(rootView, id);
      if (blockFloatText == null) {
        break missingId;
      }

      id = R.id.tvBlockGift;
      TextView blockGiftText = ViewBindings.findChildViewById(rootView, id);
      if (blockGiftText == null) {
        break missingId;
      }

      id = R.id.tvBlockGiftNoise;
      TextView blockGiftNoiseText = ViewBindings.findChildViewById(rootView, id);
      if (blockGiftNoiseText == null) {
        break missingId;
      }

      id = R.id.tvCarContent;
      TextView carContentText = ViewBindings.findChildViewById(rootView, id);
      if (carContentText == null) {
        break missingId;
      }

      id = R.id.tvCarNoiseContent;
      TextView carNoiseContentText = ViewBindings.findChildViewById(rootView, id);
      if (carNoiseContentText == null) {
        break missingId;
      }

      id = R.id.tvFloatContent;
      TextView floatContentText = ViewBindings.findChildViewById(rootView, id);
      if (floatContentText == null) {
        break missingId;
      }

      id = R.id.tvGiftContent;
      TextView giftContentText = ViewBindings.findChildViewById(rootView, id);
      if (giftContentText == null) {
        break missingId;
      }

      id = R.id.tvGiftNoiseContent;
      TextView giftNoiseContentText = ViewBindings.findChildViewById(rootView, id);
      if (giftNoiseContentText == null) {
        break missingId;
      }

      // The arguments follow the constructor's order exactly. The root is cast, not searched for,
      // so a root of another class throws ClassCastException here, only after all thirty-six
      // lookups have already succeeded.
      return new DialogLiveBlockSetLayoutBinding((FrameLayout) rootView, ivAnswer, backImage,
          blockAllImage, blockCarImage, blockCarNoiseImage, blockFloatImage, blockGiftImage,
          blockGiftNoiseImage, carSelectImage1, carSelectImage2, giftSelectImage1, giftSelectImage2,
          allLayout, allDetailLayout, carLayout, carDetailLayout, carNoiseLayout, floatLayout,
          giftLayout, giftNoiseLayout, linearLayout, carSelectLayout1, carSelectLayout2,
          giftSelectLayout1, giftSelectLayout2, blockAllText, blockCarText, blockCarNoiseText,
          blockFloatText, blockGiftText, blockGiftNoiseText, carContentText, carNoiseContentText,
          floatContentText, giftContentText, giftNoiseContentText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, of
    // the form package:id/name; e.g. if tvFloatContent was the first absent view, the message ends
    // with id/tvFloatContent.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, but a layout that lacks any of these
    // IDs fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogLiveBlockSetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBlockSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
    // false is always passed to the inflater so the attach step below is explicit; parent, when
    // given, still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_live_block_set_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }
}
