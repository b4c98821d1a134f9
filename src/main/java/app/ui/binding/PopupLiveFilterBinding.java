/*
 * Binds the popup_live_filter layout, a CardView root with one required RecyclerView, filter_list.
 * The one-argument inflate forwards to the three-argument form with no parent. That form inflates
 * the view and passes it to bind, which looks up the list or throws naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class PopupLiveFilterBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final RecyclerView filterList;

  private PopupLiveFilterBinding(@NonNull CardView root, @NonNull RecyclerView filterList) {
    this.root = root;
    this.filterList = filterList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static PopupLiveFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, and false means
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLiveFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the view is added to parent below, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.popup_live_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLiveFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_list;
      RecyclerView filterList = ViewFinder.findChildViewById(rootView, R.id.filter_list);
      if (filterList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView.
      return new PopupLiveFilterBinding((CardView) rootView, filterList);
    }
    // Only filter_list is looked up, so this message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
