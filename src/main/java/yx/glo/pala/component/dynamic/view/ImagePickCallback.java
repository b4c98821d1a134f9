/*
 * Handles gallery selections of up to nine images chosen from the publish menu. Each returned path
 * becomes a LocalMedia of type 0, and the whole list is sent to DynamicPublicActivity.
 */
package yx.glo.pala.component.dynamic.view;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.bramerel.picker.MediaData;

import java.util.ArrayList;
import java.util.List;

import app.media.picker.MediaPickerCallback;

import yx.glo.pala.component.dynamic.activity.DynamicPublicActivity;
import yx.glo.pala.data.bean.picsel.LocalMedia;

class ImagePickCallback implements MediaPickerCallback {

	final PublishMenuDialog dialog;

	final Context context;

	ImagePickCallback(PublishMenuDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onMediaResult(@NonNull List<MediaData> mediaList) {}

	@Override
	public void onMediaResultPaths(@NonNull List<String> mediaPaths) {
		// Nothing starts for a null or empty list.
		if (mediaPaths != null && mediaPaths.size() > 0) {
			ArrayList<LocalMedia> mediaList = new ArrayList<>();
			for (String media : mediaPaths) {
				mediaList.add(new LocalMedia(media, 0));
			}
			Intent intent = new Intent(context, DynamicPublicActivity.class);
			intent.putExtra("EXTRA_MEDIA_LIST", mediaList);
			// The menu dialog is not dismissed here, because PublishMenuDialog already dismisses
			// itself before it launches the picker.
			context.startActivity(intent);
		}
	}
}
