/*
 * Supplies a blank page: its view is inflated from the fragment_empty layout with attachToRoot
 * false, since the fragment manager adds the returned view to the container itself.
 */
package live.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import yx.glo.pala.R;

public class EmptyFragment extends Fragment {

  @Override
  @Nullable
  public View onCreateView(
      @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
    return layoutInflater.inflate(R.layout.fragment_empty, viewGroup, false);
  }
}
