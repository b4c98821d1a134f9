/*
 * Inflates the dialog_user_upgrade_tips_new layout and binds sixteen required descendant views,
 * together with the RelativeLayout root, into typed public fields. Both inflate overloads route
 * through bind, which looks up each ID in declaration order, stops at the first missing one and
 * throws with its resource name. A binding is therefore either complete or never created. The
 * views include three numbered item groups, each with a layout, title and content view, and the
 * first group also has two plain line views.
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
import androidx.viewbinding.ViewBindings;

import com.mt.sdk.res.view.BoldTextView;

import yx.glo.pala.R;

public final class DialogUserUpgradeTipsBinding implements ViewBinding {
  /**
   * Root view, which is also what getRoot returns; every other field is a descendant of it.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogLevelUpItem1Content;

  @NonNull
  public final LinearLayout dialogLevelUpItem1Layout;

  /**
   * Declared as plain View, so any view class in the layout with this ID binds, and only the
   * generic View API is available through it.
   */
  @NonNull
  public final View dialogLevelUpItem1Line1;

  @NonNull
  public final View dialogLevelUpItem1Line2;

  @NonNull
  public final TextView dialogLevelUpItem1Title;

  @NonNull
  public final TextView dialogLevelUpItem2Content;

  @NonNull
  public final LinearLayout dialogLevelUpItem2Layout;

  @NonNull
  public final TextView dialogLevelUpItem2Title;

  @NonNull
  public final TextView dialogLevelUpItem3Content;

  @NonNull
  public final LinearLayout dialogLevelUpItem3Layout;

  @NonNull
  public final TextView dialogLevelUpItem3Title;

  @NonNull
  public final TextView dialogUserUpgradeTips;

  @NonNull
  public final BoldTextView dialogUserUpgradeTitle;

  @NonNull
  public final ImageView dialogUserUpgradeTopImg;

  /**
   * Bound as a LinearLayout, so code that uses it works through the layout's API rather than a
   * button class.
   */
  @NonNull
  public final LinearLayout vipLockBt;

  /**
   * Takes all seventeen views in field order. Only bind calls it, after every lookup has
   * succeeded, which is why no argument is checked here.
   */
  private DialogUserUpgradeTipsBinding(@NonNull RelativeLayout root, @NonNull ImageView dialogClose,
      @NonNull TextView dialogLevelUpItem1Content, @NonNull LinearLayout dialogLevelUpItem1Layout,
      @NonNull View dialogLevelUpItem1Line1, @NonNull View dialogLevelUpItem1Line2,
      @NonNull TextView dialogLevelUpItem1Title, @NonNull TextView dialogLevelUpItem2Content,
      @NonNull LinearLayout dialogLevelUpItem2Layout, @NonNull TextView dialogLevelUpItem2Title,
      @NonNull TextView dialogLevelUpItem3Content, @NonNull LinearLayout dialogLevelUpItem3Layout,
      @NonNull TextView dialogLevelUpItem3Title, @NonNull TextView dialogUserUpgradeTips,
      @NonNull BoldTextView dialogUserUpgradeTitle, @NonNull ImageView dialogUserUpgradeTopImg,
      @NonNull LinearLayout vipLockBt) {
    this.root = root;
    this.dialogClose = dialogClose;
    this.dialogLevelUpItem1Content = dialogLevelUpItem1Content;
    this.dialogLevelUpItem1Layout = dialogLevelUpItem1Layout;
    this.dialogLevelUpItem1Line1 = dialogLevelUpItem1Line1;
    this.dialogLevelUpItem1Line2 = dialogLevelUpItem1Line2;
    this.dialogLevelUpItem1Title = dialogLevelUpItem1Title;
    this.dialogLevelUpItem2Content = dialogLevelUpItem2Content;
    this.dialogLevelUpItem2Layout = dialogLevelUpItem2Layout;
    this.dialogLevelUpItem2Title = dialogLevelUpItem2Title;
    this.dialogLevelUpItem3Content = dialogLevelUpItem3Content;
    this.dialogLevelUpItem3Layout = dialogLevelUpItem3Layout;
    this.dialogLevelUpItem3Title = dialogLevelUpItem3Title;
    this.dialogUserUpgradeTips = dialogUserUpgradeTips;
    this.dialogUserUpgradeTitle = dialogUserUpgradeTitle;
    this.dialogUserUpgradeTopImg = dialogUserUpgradeTopImg;
    this.vipLockBt = vipLockBt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUserUpgradeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserUpgradeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name carries a _new suffix that the class name lacks, so swapping
    // layouts means changing this reference. Attach stays false so the inflater returns the new
    // root, not the parent.
    View root = inflater.inflate(R.layout.dialog_user_upgrade_tips_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserUpgradeTipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block acts as a single failure exit. Each of the sixteen lookups writes its ID
    // into id, and a null result breaks out to the throw below. The order matters only for which
    // missing view gets reported: if both item2 content and item2 layout are absent,
    // dialog_level_up_item2_content is named, because it is checked first.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_level_up_item1_content;
      TextView dialogLevelUpItem1Content = ViewBindings.findChildViewById(rootView, id);
      if (dialogLevelUpItem1Content == null) {
        break missingId;
      }

      id = R.id.dialog_level_up_item1_layout;
      LinearLayout dialogLevelUpItem1Layout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLevelUpItem1Layout == null) {
        break missingId;
      }

      id = R.id.dialog_level_up_item1_line1;
      // Looked up as View, so this check only proves that the view is present, not that it is a
      // particular widget type.
      View dialogLevelUpItem1Line1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogLevelUpItem1Line1 == null) {
        break missingId;
      }

      id = R.id.dialog_level_up_item1_line2;
      View dialogLevelUpItem1Line2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogLevelUpItem1Line2 == null) {
        break missingId;
      }

      id = R.id.dialog_level_up_item1_title;
      TextView dialogLevelUpItem1Title = ViewBindings.findChildViewById(rootView, id);
      if (dialogLevelUpItem1Title == null) {
        break missingId;
      }

      id = R.id.dialog_level_up_item2_content;
      TextView dialogLevelUpItem2Content = ViewBindings.findChildViewById(rootView, id);
      if (dialogLevelUpItem2Content == null) {
        break missingId;
      }

      id = R.id.dialog_level_up_item2_layout;
      LinearLayout dialogLevelUpItem2Layout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLevelUpItem2Layout == null) {
        break missingId;
      }

      id = R.id.dialog_level_up_item2_title;
      TextView dialogLevelUpItem2Title = ViewBindings.findChildViewById(rootView, id);
      if (dialogLevelUpItem2Title == null) {
        break missingId;
      }

      id = R.id.dialog_level_up_item3_content;
      TextView dialogLevelUpItem3Content = ViewBindings.findChildViewById(rootView, id);
      if (dialogLevelUpItem3Content == null) {
        break missingId;
      }

      id = R.id.dialog_level_up_item3_layout;
      LinearLayout dialogLevelUpItem3Layout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLevelUpItem3Layout == null) {
        break missingId;
      }

      id = R.id.dialog_level_up_item3_title;
      TextView dialogLevelUpItem3Title = ViewBindings.findChildViewById(rootView, id);
      if (dialogLevelUpItem3Title == null) {
        break missingId;
      }

      id = R.id.dialog_user_upgrade_tips;
      TextView dialogUserUpgradeTips = ViewBindings.findChildViewById(rootView, id);
      if (dialogUserUpgradeTips == null) {
        break missingId;
      }

      id = R.id.dialog_user_upgrade_title;
      // The element with this ID must be a BoldTextView or a subclass, or the assignment throws
      // ClassCastException.
      BoldTextView dialogUserUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogUserUpgradeTitle == null) {
        break missingId;
      }

      id = R.id.dialog_user_upgrade_top_img;
      ImageView dialogUserUpgradeTopImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogUserUpgradeTopImg == null) {
        break missingId;
      }

      id = R.id.vip_lock_bt;
      LinearLayout vipLockBt = ViewBindings.findChildViewById(rootView, id);
      if (vipLockBt == null) {
        break missingId;
      }

      // All lookups passed. The root is cast to RelativeLayout, which throws ClassCastException if
      // the layout's top-level view has another type.
      return new DialogUserUpgradeTipsBinding((RelativeLayout) rootView, dialogClose,
          dialogLevelUpItem1Content, dialogLevelUpItem1Layout, dialogLevelUpItem1Line1,
          dialogLevelUpItem1Line2, dialogLevelUpItem1Title, dialogLevelUpItem2Content,
          dialogLevelUpItem2Layout, dialogLevelUpItem2Title, dialogLevelUpItem3Content,
          dialogLevelUpItem3Layout, dialogLevelUpItem3Title, dialogUserUpgradeTips,
          dialogUserUpgradeTitle, dialogUserUpgradeTopImg, vipLockBt);
    }
    // Reached only through a break, so id always names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
