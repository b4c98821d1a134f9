package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toast: a plain Toast whose view, gravity and duration the caller sets.
 */
public class CustomToast extends Toast {

	public CustomToast(Context context) {
		super(context);
	}

	public static CustomToast create(Context context) {
		return new CustomToast(context);
	}

	public static CustomToast makeText(Context context) {
		return new CustomToast(context);
	}
}
