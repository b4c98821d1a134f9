package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast the caller fills with its own view, gravity and duration.
 */
public class CustomToast extends Toast {
	public CustomToast(Context context) {
		super(context);
	}

	public static CustomToast makeText(Context context) {
		return new CustomToast(context.getApplicationContext());
	}
}
