/*
 * Binds the honor_progress_bar layout, rooted at a ConstraintLayout, to its ProgressBar and its
 * number TextView. inflate passes the root to bind, which looks up both children by id and throws
 * a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import binding.ViewFinder;

/**
 * View Binding for {@link R.layout#honor_progress_bar}.
 */
public final class HonorProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressNum;

  private HonorProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView progressNum) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressNum = progressNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HonorProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards with addView so that the value passed to bind is the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.honor_progress_bar, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HonorProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // If honor_progress_bar is absent, the second lookup never runs and the message names it; if
    // only honor_progress_bar_num is absent, id has already moved on to that id before the break.
    missingId: {
      id = R.id.honor_progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(rootView, R.id.honor_progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.honor_progress_bar_num;
      TextView progressNum = (TextView) ViewFinder.findChildView(rootView, R.id.honor_progress_bar_num);
      if (progressNum == null) {
        break missingId;
      }

      // The root cast runs only after both children were found.
      return new HonorProgressBarBinding((ConstraintLayout) rootView, progressBar, progressNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
