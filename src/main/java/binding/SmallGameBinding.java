package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.LayoutRes;
import yx.glo.pala.R;

/**
 * Typed handles to the luck_layout_small_game layout: the result countdown, the three drawn
 * numbers with their tip, and the two optional buttons (null when a layout leaves them out).
 */
public final class SmallGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView firstNumText;

  @Nullable
  public final TextView primaryButton;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView secondNumText;

  @Nullable
  public final TextView secondaryButton;

  @NonNull
  public final TextView thirdNumText;

  @NonNull
  public final TextView tipText;

  private SmallGameBinding(@NonNull FrameLayout rootView, @NonNull TextView countdownText,
      @NonNull TextView firstNumText, @Nullable TextView primaryButton,
      @NonNull LinearLayout resultLayout, @NonNull TextView secondNumText,
      @Nullable TextView secondaryButton, @NonNull TextView thirdNumText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.countdownText = countdownText;
    this.firstNumText = firstNumText;
    this.primaryButton = primaryButton;
    this.resultLayout = resultLayout;
    this.secondNumText = secondNumText;
    this.secondaryButton = secondaryButton;
    this.thirdNumText = thirdNumText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.luck_layout_small_game, parent, false);
    // With attachToParent true, a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallGameBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing required child so its ID can be reported.
    int id;
    missingId: {
      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.first_num_text;
      TextView firstNumText = ViewBindings.findChildViewById(rootView, id);
      if (firstNumText == null) {
        break missingId;
      }

      TextView primaryButton = ViewBindings.findChildViewById(rootView, R.id.primary_button);

      id = R.id.result_layout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.second_num_text;
      TextView secondNumText = ViewBindings.findChildViewById(rootView, id);
      if (secondNumText == null) {
        break missingId;
      }

      TextView secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondary_button);

      id = R.id.third_num_text;
      TextView thirdNumText = ViewBindings.findChildViewById(rootView, id);
      if (thirdNumText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new SmallGameBinding((FrameLayout) rootView, countdownText, firstNumText,
          primaryButton, resultLayout, secondNumText, secondaryButton, thirdNumText, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
