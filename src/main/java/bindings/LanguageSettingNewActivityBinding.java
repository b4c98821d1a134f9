package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import binding.ViewFinder;
import com.common.other.view.UserBasicInfoKVView;
import yx.glo.pala.R;

/**
 * Binding for R.layout.language_setting_new_activity: the default language row and the spoken languages row.
 */
public final class LanguageSettingNewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout activityUserinfoLanguage;

  @NonNull
  public final UserBasicInfoKVView defaultLanguage;

  @NonNull
  public final TextView speakLanguage;

  private LanguageSettingNewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityUserinfoLanguage,
      @NonNull UserBasicInfoKVView defaultLanguage,
      @NonNull TextView speakLanguage) {
    this.rootView = rootView;
    this.activityUserinfoLanguage = activityUserinfoLanguage;
    this.defaultLanguage = defaultLanguage;
    this.speakLanguage = speakLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSettingNewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSettingNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.language_setting_new_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSettingNewActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.activity_userinfo_language;
      RelativeLayout activityUserinfoLanguage = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (activityUserinfoLanguage == null) {
        break missingId;
      }

      id = R.id.default_language;
      UserBasicInfoKVView defaultLanguage = (UserBasicInfoKVView) ViewFinder.findChildViewById(rootView, id);
      if (defaultLanguage == null) {
        break missingId;
      }

      id = R.id.speak_language;
      TextView speakLanguage = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (speakLanguage == null) {
        break missingId;
      }

      return new LanguageSettingNewActivityBinding((LinearLayout) rootView, activityUserinfoLanguage, defaultLanguage, speakLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
