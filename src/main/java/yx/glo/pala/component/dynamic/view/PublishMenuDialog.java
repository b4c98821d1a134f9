/*
 * Shows a bottom-anchored, full-width menu for starting a new post with media. All four buttons
 * share one listener that first dismisses the dialog and then acts by view id: it asks for camera
 * permission before capturing, opens the video picker, or opens the image picker capped at nine,
 * while the close button only dismisses. The pick and permission callbacks receive this dialog and
 * the Context, which must be an Activity because it is cast for the picker.
 */
package yx.glo.pala.component.dynamic.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mt.sdk.core.utils.permission.PermissionUtils;
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants;
import com.bramerel.picker.MediaType;
import com.bramerel.picker.PhotoPicker;

import dialog.BaseDialog;

import yx.glo.pala.R;

public class PublishMenuDialog extends BaseDialog {

	public PublishMenuDialog(final Context context) {
		super(context, false, R.style.DynamicDialogStyle);
		Window window = getWindow();
		// With no window, no layout is set and no buttons are wired.
		if (window != null) {
			window.setContentView(R.layout.pulish_dynamic_menu_layout);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setGravity(Gravity.BOTTOM);
			window.setAttributes(lp);
			// Unlike the other dialogs here, this menu closes on back press and on outside taps.
			setCancelable(true);
			setCanceledOnTouchOutside(true);
			View takePhoto = findViewById(R.id.dynamic_select_take_picture);
			View takeVideo = findViewById(R.id.sweet_circle_select_video);
			View selectPhoto = findViewById(R.id.dynamic_select_picture);
			View close = findViewById(R.id.dynamic_close);
			View.OnClickListener onClickListener = v -> onMenuClick(context, v);
			takePhoto.setOnClickListener(onClickListener);
			takeVideo.setOnClickListener(onClickListener);
			selectPhoto.setOnClickListener(onClickListener);
			close.setOnClickListener(onClickListener);
		}
	}

	private void onMenuClick(final Context context, View v) {
		dismiss();
		if (v.getId() == R.id.dynamic_select_take_picture) {
			// 拍照
			new PermissionUtils().requestPermission(context, PermissionStrategyConstants.Companion.getPER_CAMERA(), new CameraPermissionListener(this, context));
		} else if (v.getId() == R.id.sweet_circle_select_video) {
			// 选择视频
			PhotoPicker.getInstance().pick((Activity)context, MediaType.VIDEO, new VideoPickCallback(this, context));
		} else if (v.getId() == R.id.dynamic_select_picture) {
			// 从相册选择
			PhotoPicker.getInstance().setMaxCount(9).pick((Activity)context, MediaType.IMAGE, new ImagePickCallback(this, context));
		}
	}
}
