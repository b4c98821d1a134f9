/*
 * Takes the video picker's result and keeps only the first path as a LocalMedia of type 1. It
 * saves that item through PictureHelper with the stored Context and then dismisses the menu
 * dialog.
 */
package yx.glo.pala.component.dynamic.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bramerel.picker.MediaData;

import java.util.List;

import app.media.picker.MediaPickerCallback;

import yx.glo.pala.data.bean.picsel.LocalMedia;
import yx.glo.pala.utils.helper.picture.PictureHelper;

class VideoPickCallback implements MediaPickerCallback {

	final PublishMenuDialog dialog;

	final Context context;

	VideoPickCallback(PublishMenuDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onMediaResult(@NonNull List<MediaData> mediaList) {}

	@Override
	public void onMediaResultPaths(List<String> mediaPaths) {
		// A null or empty list saves nothing.
		if (mediaPaths != null && !mediaPaths.isEmpty()) {
			// Any later paths in the list are ignored.
			String media = mediaPaths.get(0);
			LocalMedia localMedia = new LocalMedia(media, 1);
			PictureHelper.Holder.get().save(context, localMedia);
			dialog.dismiss();
		}
	}
}
