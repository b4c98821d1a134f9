/*
 * Maps the views of dialog_nim_obtain_layout to typed fields. Only the three-argument inflate
 * exists, so callers always give a parent and an attach flag. inflate forwards the new root to
 * bind, which checks each required child in order and either returns a binding or throws, naming
 * the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class DialogNimObtainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGo;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Holds the same LinearLayout as rootView; bind fills both from the root view it receives.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvSingleContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and has checked every argument for null first.
   */
  private DialogNimObtainBinding(@NonNull LinearLayout rootView, @NonNull Button btGo,
      @NonNull ImageView dialogClose, @NonNull LinearLayout rootLayout,
      @NonNull AppCompatTextView tvContent, @NonNull TextView tvJump,
      @NonNull TextView tvSingleContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btGo = btGo;
    this.dialogClose = dialogClose;
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
    this.tvJump = tvJump;
    this.tvSingleContent = tvSingleContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNimObtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    
    // Inflated with attach false and then added by hand. With attachToParent true, parent must not
    // be null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_nim_obtain_layout, parent, false);
    if(attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  @NonNull
  public static DialogNimObtainBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to the ID being searched, which the lines
    // after the block report.
    missingId: {
      id = R.id.bt_go;
      Button btGo = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btGo == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // Taken from the root itself, so id is not changed. This step can fail only with
      // ClassCastException, if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_content;
      // Cast to AppCompatTextView, unlike the plain TextView fields, so the view under tv_content
      // must be that class or a subclass of it.
      AppCompatTextView tvContent = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_single_content;
      TextView tvSingleContent = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvSingleContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogNimObtainBinding((LinearLayout) rootView, btGo, dialogClose, rootLayout,
          tvContent, tvJump, tvSingleContent, tvTitle);
    }
    // Example: if bt_go and dialog_close exist but tv_content does not, id holds R.id.tv_content
    // and the thrown message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
