/*
 * Binds the views of the lottery record dialog layout. inflate expands the layout and passes its
 * root to bind. bind looks up each required child by id and returns a binding holding typed
 * references to them. If any child is absent, bind throws, naming the first missing id. The root
 * is a FrameLayout and is exposed twice: privately through getRoot and publicly as frameRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DialogLotteryRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final RecyclerView recordRec;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView title;

  /**
   * Not found by id: bind sets this to the root view itself, cast to FrameLayout, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final FrameLayout frameRoot;

  private DialogLotteryRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView emptyIcon,
      @NonNull ConstraintLayout emptyLayout, @NonNull RecyclerView recordRec,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView title,
      @NonNull FrameLayout frameRoot) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.recordRec = recordRec;
    this.smartRefresh = smartRefresh;
    this.title = title;
    this.frameRoot = frameRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so that bind runs either
    // way; parent may be null only when attachToParent is false, otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.dialog_lottery_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryRecordBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a lookup fails and breaks out of the labelled
    // block, id still names that view for the error message below.
    int id;
    missingId: {
      id = ViewIds.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = ViewIds.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ViewIds.record_rec;
      RecyclerView recordRec = ViewBindings.findChildViewById(rootView, id);
      if (recordRec == null) {
        break missingId;
      }

      id = ViewIds.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must really be a FrameLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view exception.
      FrameLayout frameRoot = (FrameLayout) rootView;

      return new DialogLotteryRecordBinding((FrameLayout) rootView, emptyIcon, emptyLayout,
          recordRec, smartRefresh, title, frameRoot);
    }
    // getResourceName turns the integer id into its "package:type/name" form, so the message names
    // the view rather than printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
