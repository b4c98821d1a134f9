/*
 * Binds the fragment_pk_list layout: a RecyclerView and a SmartRefreshLayout found under the root,
 * plus the FrameLayout root exposed twice, as root and as rootContainer. inflate builds the tree
 * and bind checks the two children in order before creating the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import yx.glo.pala.R;

public final class FragmentPkListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Looked up by ID dialogPkRv; the refresh layout below uses dialogPkRvRefresh.
   */
  @NonNull
  public final RecyclerView pkRecyclerView;

  @NonNull
  public final SmartRefreshLayout pkRefreshLayout;

  @NonNull
  public final FrameLayout rootContainer;

  private FragmentPkListBinding(@NonNull FrameLayout root,
      @NonNull RecyclerView pkRecyclerView, @NonNull SmartRefreshLayout pkRefreshLayout,
      @NonNull FrameLayout rootContainer) {
    this.root = root;
    this.pkRecyclerView = pkRecyclerView;
    this.pkRefreshLayout = pkRefreshLayout;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the layout params; attachment
    // is done by addView only when requested.
    View root = inflater.inflate(R.layout.fragment_pk_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The recycler view is checked first, so if both children are missing the message names
      // dialogPkRv.
      id = R.id.dialogPkRv;
      RecyclerView pkRecyclerView = ViewBindings.findChildViewById(rootView, R.id.dialogPkRv);
      if (pkRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialogPkRvRefresh;
      SmartRefreshLayout pkRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.dialogPkRvRefresh);
      if (pkRefreshLayout == null) {
        break missingId;
      }

      // Set only after both lookups succeed and never searched for, so it cannot cause the
      // missing-view error; it references the same object passed as root.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new FragmentPkListBinding((FrameLayout) rootView, pkRecyclerView, pkRefreshLayout,
          rootContainer);
    }
    // Reached only through a break; the successful path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
