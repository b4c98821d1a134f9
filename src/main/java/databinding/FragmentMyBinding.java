package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import binding.ViewFinder;
import yx.glo.pala.R;

/**
 * Binding for R.layout.fragment_my: the page head, the grid of head items and the menu groups.
 */
public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentMyContentBinding content;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout sectionContainer;

  private FragmentMyBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentMyContentBinding content,
      @NonNull RecyclerView recycler,
      @NonNull LinearLayout sectionContainer) {
    this.rootView = rootView;
    this.content = content;
    this.recycler = recycler;
    this.sectionContainer = sectionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.my_content;
      View content = ViewFinder.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      FragmentMyContentBinding binding_content = FragmentMyContentBinding.bind(content);

      id = R.id.my_recycler;
      RecyclerView recycler = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.my_section_container;
      LinearLayout sectionContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      return new FragmentMyBinding((LinearLayout) rootView, binding_content, recycler, sectionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
