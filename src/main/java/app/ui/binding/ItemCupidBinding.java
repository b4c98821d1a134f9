/*
 * Wraps the views of the item_cupid layout in one object whose fields give typed access to each
 * required child. inflate builds the view tree and hands it to bind. bind looks up seven child
 * views by id and either returns a binding with every field filled or throws, naming the first id
 * it could not find. The root also serves as the container field, so both refer to the same
 * RelativeLayout.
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

import binding.ViewFinder;

import com.common.other.view.FontTextView;

import yx.glo.pala.R;

public final class ItemCupidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind takes it straight from the root instead of
   * looking it up by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView leftHeadImg;

  @NonNull
  public final ImageView rightHeadImg;

  @NonNull
  public final FontTextView heartNum;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView topic1;

  @NonNull
  public final TextView topic2;

  @NonNull
  public final RelativeLayout rl1;

  /**
   * Private, so bind is the only way to build one, and bind passes each view only after its null
   * check, which keeps every field non-null.
   */
  private ItemCupidBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView leftHeadImg, @NonNull ImageView rightHeadImg,
      @NonNull FontTextView heartNum, @NonNull TextView tips, @NonNull TextView topic1,
      @NonNull TextView topic2, @NonNull RelativeLayout rl1) {
    this.rootView = rootView;
    this.container = container;
    this.leftHeadImg = leftHeadImg;
    this.rightHeadImg = rightHeadImg;
    this.heartNum = heartNum;
    this.tips = tips;
    this.topic1 = topic1;
    this.topic2 = topic2;
    this.rl1 = rl1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCupidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand afterwards; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_cupid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCupidBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException instead of the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.mholder_cupid_headimg_left;
      ImageView leftHeadImg = (ImageView) ViewFinder.findChildView(rootView, id);
      if (leftHeadImg == null) {
        break missingId;
      }

      id = R.id.mholder_cupid_headimg_right;
      ImageView rightHeadImg = (ImageView) ViewFinder.findChildView(rootView, id);
      if (rightHeadImg == null) {
        break missingId;
      }

      id = R.id.mholder_cupid_heart_num;
      FontTextView heartNum = (FontTextView) ViewFinder.findChildView(rootView, id);
      if (heartNum == null) {
        break missingId;
      }

      id = R.id.mholder_cupid_tips;
      TextView tips = (TextView) ViewFinder.findChildView(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.mholder_cupid_topic1;
      TextView topic1 = (TextView) ViewFinder.findChildView(rootView, id);
      if (topic1 == null) {
        break missingId;
      }

      id = R.id.mholder_cupid_topic2;
      TextView topic2 = (TextView) ViewFinder.findChildView(rootView, id);
      if (topic2 == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      return new ItemCupidBinding((RelativeLayout) rootView, container, leftHeadImg, rightHeadImg,
          heartNum, tips, topic1, topic2, rl1);
    }
    // Reached only through a break, so id holds the last id tried; if the tips view is absent, the
    // head images and heartNum are found, id is mholder_cupid_tips, and that resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
