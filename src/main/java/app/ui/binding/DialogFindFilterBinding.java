/*
 * Binds the views of the dialog_find_filter2 layout, whose root is a LinearLayout, to typed
 * fields. inflate creates the tree and passes its root to bind. bind checks the eight child IDs
 * one after another and either builds the binding or throws, naming the first ID it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mt.sdk.res.view.BoldTextView;

import yx.glo.pala.R;
import yx.glo.pala.widget.view.CustomButtonView;
import binding.ViewFinder;

public final class DialogFindFilterBinding implements ViewBinding {
  /**
   * Root LinearLayout. It is reachable only through getRoot, and bind fills it by casting the view
   * it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonView btnConfirm;

  @NonNull
  public final ImageView dialogFindFilterClose;

  @NonNull
  public final ImageView ivSectionIcon;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final LinearLayout sectionTitleLayout;

  @NonNull
  public final BoldTextView tvSectionTitle;

  @NonNull
  public final BoldTextView tvTitle;

  /**
   * Private, so every instance comes from bind with all eight children already resolved.
   */
  private DialogFindFilterBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButtonView btnConfirm, @NonNull ImageView dialogFindFilterClose,
      @NonNull ImageView ivSectionIcon, @NonNull ImageView ivTopBg, @NonNull RecyclerView rvOptions,
      @NonNull LinearLayout sectionTitleLayout, @NonNull BoldTextView tvSectionTitle,
      @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.dialogFindFilterClose = dialogFindFilterClose;
    this.ivSectionIcon = ivSectionIcon;
    this.ivTopBg = ivTopBg;
    this.rvOptions = rvOptions;
    this.sectionTitleLayout = sectionTitleLayout;
    this.tvSectionTitle = tvSectionTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that attach the root themselves: no parent is passed and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    
    // The resource inflated is dialog_find_filter2. Its root must be a LinearLayout for the cast
    // in bind to succeed. When attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.dialog_find_filter2, parent, false);
    if(attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  @NonNull
  public static DialogFindFilterBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves the block through break, with id naming the view that was absent; the
    // code after the block uses it.
    missingId: {
      id = R.id.btn_confirm;
      // Each found view is cast to its declared type. A view of another class under this ID raises
      // ClassCastException rather than the missing-view error.
      CustomButtonView btnConfirm = (CustomButtonView) ViewFinder.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dialogFindFilterClose;
      ImageView dialogFindFilterClose = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (dialogFindFilterClose == null) {
        break missingId;
      }

      id = R.id.iv_section_icon;
      ImageView ivSectionIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivSectionIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.section_title_layout;
      LinearLayout sectionTitleLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (sectionTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      BoldTextView tvSectionTitle = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BoldTextView tvTitle = (BoldTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Here all eight children are non-null, and the root is cast to LinearLayout for the
      // rootView field.
      return new DialogFindFilterBinding((LinearLayout) rootView, btnConfirm, dialogFindFilterClose,
          ivSectionIcon, ivTopBg, rvOptions, sectionTitleLayout, tvSectionTitle, tvTitle);
    }
    // Example: if only tv_title is absent, the first seven checks pass and id ends as
    // R.id.tv_title, so that resource name appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
