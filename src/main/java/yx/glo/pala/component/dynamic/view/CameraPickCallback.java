/*
 * Receives file paths from a camera capture and wraps each one as a LocalMedia of type 0. It then
 * opens DynamicPublicActivity with that list and dismisses the menu dialog taken from the owning
 * permission listener.
 */
package yx.glo.pala.component.dynamic.view;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.bramerel.picker.MediaData;

import java.util.ArrayList;
import java.util.List;

import app.media.picker.MediaPickerCallback;

import yx.glo.pala.component.dynamic.activity.DynamicPublicActivity;
import yx.glo.pala.data.bean.picsel.LocalMedia;

class CameraPickCallback implements MediaPickerCallback {

	final CameraPermissionListener permissionListener;

	CameraPickCallback(CameraPermissionListener permissionListener) {
		this.permissionListener = permissionListener;
	}

	@Override
	public void onMediaResult(@NonNull List<MediaData> mediaList) {}

	@Override
	public void onMediaResultPaths(List<String> mediaPaths) {
		// A null or empty list starts nothing and skips the dismiss.
		if (mediaPaths != null && !mediaPaths.isEmpty()) {
			ArrayList<LocalMedia> mediaList = new ArrayList<>();
			for (String media : mediaPaths) {
				mediaList.add(new LocalMedia(media, 0));
			}
			Intent intent = new Intent(permissionListener.context, DynamicPublicActivity.class);
			// The list goes in as a Serializable extra under the key EXTRA_MEDIA_LIST, and the
			// receiving activity must read it with the same key.
			intent.putExtra("EXTRA_MEDIA_LIST", mediaList);
			permissionListener.context.startActivity(intent);
			permissionListener.dialog.dismiss();
		}
	}
}
