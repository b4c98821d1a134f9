/*
 * A process-wide singleton that shows a centred CustomToast built from the toast_default layout,
 * with the given text and duration. setContext must be called before showToast, because the layout
 * is inflated and the toast made from that context. Each new toast cancels the previous one, so
 * only the latest stays on screen.
 */
package toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import yx.glo.pala.R;

public class ToastManager {
	private static ToastManager instance;
	private CustomToast toast;
	private Context context ;

	private ToastManager() {
	}

	public static ToastManager getInstance() {
		if (null == instance)
			instance = new ToastManager();
		return instance;
	}

	public void showToast(String pMsg, int pDuration) {
		try {
			View view = LayoutInflater.from(context).inflate(R.layout.toast_default, null);
			TextView textView = ((TextView) view.findViewById(R.id.toast_content));
			textView.setText(pMsg);
			if (toast != null)
				toast.cancel();
			toast = CustomToast.makeText(context);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(pDuration);
			toast.setView(view);
			toast.show();
		} catch (Exception e) {
		}
	}
	public void setContext( Context context ){
	    this.context = context ;
    }
}
