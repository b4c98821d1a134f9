/*
 * Displays a wrap-content notice dialog whose single button is the only way to close it, since
 * back press and outside touches are turned off.
 */
package yx.glo.pala.component.dynamic.view;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import dialog.BaseDialog;

import yx.glo.pala.R;

public class RecommendDialog extends BaseDialog {

	public RecommendDialog(final Context context) {
		super(context, false, R.style.msDialogTheme);
		Window window = getWindow();
		if (window != null) {
			window.setContentView(R.layout.dialog_dynamic_recommend);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			setCancelable(false);
			setCanceledOnTouchOutside(false);
			View btn = findViewById(R.id.dialog_btn);
			// The method reference goes to onButtonClick, which ignores the view and just
			// dismisses.
			btn.setOnClickListener(this::onButtonClick);
		}
	}

	private void onButtonClick(View v) {
		dismiss();
	}
}
