/*
 * Binds a scrolling fragment page whose NestedScrollView root holds a header section and a
 * LinearLayout list parent. The bind method finds the header view and wraps it in its own
 * MyHeaderBinding. It then finds the list parent and throws if either id is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class FragmentMyNewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootLayout;

  /**
   * A nested binding rather than a raw view, giving typed access to the header's own children.
   */
  @NonNull
  public final MyHeaderBinding header;

  @NonNull
  public final LinearLayout myListParent;

  private FragmentMyNewBinding(@NonNull NestedScrollView rootLayout, @NonNull MyHeaderBinding header,
      @NonNull LinearLayout myListParent) {
    this.rootLayout = rootLayout;
    this.header = header;
    this.myListParent = myListParent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is first found as a plain View, since its typing comes from the nested binding.
      id = R.id.my_header_new_layout;
      View header = ViewFinder.find(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the list lookup, so if the nested bind throws, the my_list_parent check never
      // happens.
      MyHeaderBinding binding_header = MyHeaderBinding.bind(header);

      id = R.id.my_list_parent;
      LinearLayout myListParent = (LinearLayout) ViewFinder.find(rootView, id);
      if (myListParent == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws.
      return new FragmentMyNewBinding((NestedScrollView) rootView, binding_header, myListParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
