/*
 * Turns a granted camera permission into a camera capture; a denial does nothing, and the pick
 * callback reads this listener's dialog and context to publish the result.
 */
package yx.glo.pala.component.dynamic.view;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.mt.sdk.core.utils.permission.PermissionResult;
import com.bramerel.picker.MediaType;
import com.bramerel.picker.PhotoPicker;

import java.util.List;

class CameraPermissionListener implements PermissionResult {

	final PublishMenuDialog dialog;

	final Context context;

	CameraPermissionListener(PublishMenuDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onDenied(@Nullable List<String> deniedPermission) {}

	@Override
	public void onGranted(List<String> grantedPermission) {
		// This needs an Activity context, because any other Context fails this cast.
		PhotoPicker.getInstance().pick((Activity) context, MediaType.CAMERA, new CameraPickCallback(this));
	}
}
