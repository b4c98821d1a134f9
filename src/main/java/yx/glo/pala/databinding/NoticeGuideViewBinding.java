/*
 * Binds the notice_guide_view layout, whose root must be a CardView, to six typed child views: two
 * images, three text views and a MediumTextView title. inflate builds the view tree and passes it
 * to bind. bind looks up each child by id and throws if any one is absent, so every public field
 * on a built binding is non-null.
 */
package yx.glo.pala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.MediumTextView;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class NoticeGuideViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView noticeGuideAppface;

  @NonNull
  public final TextView noticeGuideCancel;

  @NonNull
  public final TextView noticeGuideContent;

  @NonNull
  public final ImageView noticeGuideIcon;

  @NonNull
  public final TextView noticeGuideOk;

  @NonNull
  public final MediumTextView noticeGuideTitle;

  /**
   * Only bind calls this, and only after all six views have been found.
   */
  private NoticeGuideViewBinding(@NonNull CardView rootView,
      @NonNull ImageView noticeGuideAppface, @NonNull TextView noticeGuideCancel,
      @NonNull TextView noticeGuideContent, @NonNull ImageView noticeGuideIcon,
      @NonNull TextView noticeGuideOk, @NonNull MediumTextView noticeGuideTitle) {
    this.rootView = rootView;
    this.noticeGuideAppface = noticeGuideAppface;
    this.noticeGuideCancel = noticeGuideCancel;
    this.noticeGuideContent = noticeGuideContent;
    this.noticeGuideIcon = noticeGuideIcon;
    this.noticeGuideOk = noticeGuideOk;
    this.noticeGuideTitle = noticeGuideTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without adding the view.
    // The view is added by hand only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.notice_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeGuideViewBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a break leaves the labelled block the error below
    // names exactly the view that was not found.
    int id;
    // Lookups run in field order and stop at the first miss, so only one missing view is reported
    // per call. A view found under the right id but of another class throws ClassCastException at
    // its cast instead.
    missingId: {
      id = R.id.notice_guide_appface;
      ImageView noticeGuideAppface = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (noticeGuideAppface == null) {
        break missingId;
      }

      id = R.id.notice_guide_cancel;
      TextView noticeGuideCancel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (noticeGuideCancel == null) {
        break missingId;
      }

      id = R.id.notice_guide_content;
      TextView noticeGuideContent = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (noticeGuideContent == null) {
        break missingId;
      }

      id = R.id.notice_guide_icon;
      ImageView noticeGuideIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (noticeGuideIcon == null) {
        break missingId;
      }

      id = R.id.notice_guide_ok;
      TextView noticeGuideOk = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (noticeGuideOk == null) {
        break missingId;
      }

      id = R.id.notice_guide_title;
      MediumTextView noticeGuideTitle = (MediumTextView) ViewFinder.findChildViewById(rootView, id);
      if (noticeGuideTitle == null) {
        break missingId;
      }

      return new NoticeGuideViewBinding((CardView) rootView, noticeGuideAppface, noticeGuideCancel,
          noticeGuideContent, noticeGuideIcon, noticeGuideOk, noticeGuideTitle);
    }
    // getResourceName returns a package:type/entry string. For example, if the cancel view is
    // missing, id still equals R.id.notice_guide_cancel and the message ends with
    // ":id/notice_guide_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
