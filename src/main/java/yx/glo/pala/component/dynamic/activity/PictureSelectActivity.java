/*
 * Opens a media picker as soon as the screen is created, using the launch extras to choose
 * multi-image, video or single-image mode. It then turns what comes back into a list of LocalMedia
 * and either returns it to the caller or forwards it to DynamicPublicActivity. Picked videos go
 * through VideoTrimActivity first and are accepted only under 15 MiB. Results from the picker, the
 * trim screen, the publish screen and an image-result helper all arrive in onActivityResult, which
 * routes by request code into handleSelectedMedia; any non-OK result closes the screen.
 */
package yx.glo.pala.component.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.AppUtils;

import com.mt.picture.lib.PictureSelector;
import com.mt.picture.lib.config.PictureMimeType;
import yx.glo.pala.data.bean.picsel.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import navigation.ActivityTransition;

import picture.PickImageHelper;

import camera.PictureLauncher;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.utils.helper.picture.PictureResultHelper;

public class PictureSelectActivity extends BaseActivity {
	/**
	 * Media the caller had already chosen, read from the launch intent; it is passed to the
	 * multi-image picker and appended to by the default result path.
	 */
	private List<LocalMedia> mediaList = null;
	/**
	 * Limit passed to the multi-image picker; it is 9 when the launch intent omits it.
	 */
	private int maxSize = 0;
	/**
	 * When true, the selection is handed back to the launcher through setResult; otherwise it is
	 * forwarded to DynamicPublicActivity.
	 */
	private boolean fromPublic;
	/**
	 * Picker mode from the intent, default 2: 2 selects multiple pictures, 1 a video, and any
	 * other value a single image.
	 */
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_select);
		initData();
	}

	private void handleSelectedMedia(List<LocalMedia> mediaList) {
		// A null or empty selection leaves nothing to pass on, so the screen just closes.
		if (mediaList != null && mediaList.size() > 0) {
			if (fromPublic) {
				Intent data = new Intent();
				data.putExtra("type", type);
				data.putExtra("media_list", (Serializable) mediaList);
				setResult(Activity.RESULT_OK, data);
				finish();
			} else {
				Intent intent = new Intent(this, DynamicPublicActivity.class);
				intent.putExtra("type", type);
				intent.putExtra("media_list", (Serializable) mediaList);
				// Request code 3 lets the publish screen's OK result be relayed straight to this
				// activity's caller in onActivityResult.
				startActivityForResult(intent, 3);
				ActivityTransition.apply(this);
			}
		} else {
			finish();
		}
	}

	private void openPicker(int type, List<LocalMedia> mediaList) {
		if (type == 2) {
			PictureLauncher.selectPictures(this, maxSize, mediaList);
		} else if (type == 1) {
			PictureLauncher.selectVideo(this);
		} else {
			PictureLauncher.selectSingleImage(this, null);
		}
	}

	private void openVideoTrim(String path) {
		Intent intent = new Intent(this, VideoTrimActivity.class);
		intent.putExtra("path", path);
		// Request code 192 is matched in onActivityResult, which reads the trimmed file's path,
		// duration, width and height from the returned intent.
		startActivityForResult(intent, 192);
	}

	private void initData() {
		Intent intent = getIntent();
		fromPublic = intent.getBooleanExtra("fromPublic", false);
		type = intent.getIntExtra("type", 2);
		maxSize = intent.getIntExtra("picture_max_size", 9);
		// May be null when the caller sent no list; the default result path creates one in that
		// case.
		mediaList = (List<LocalMedia>) intent.getSerializableExtra("media_list");
		// The picker is launched straight from onCreate, and every later step is driven by
		// onActivityResult.
		openPicker(type, mediaList);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case PictureLauncher.REQ_CODE_CHOOSE: {
				List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
				if (mediaList.size() > 0) {
					// In picture mode the picks go straight to handling; any other mode treats the
					// first pick as a video and sends its path to trimming.
					if (type == 2) {
						handleSelectedMedia(mediaList);
					} else {
						String path = mediaList.get(0).getPath();
						openVideoTrim(path);
					}
				}
				break;
			}
			case 192: {
				if (data != null) {
					String path = data.getStringExtra("path");
					// An empty path returns without finishing, so this activity stays open.
					if (TextUtils.isEmpty(path)) {
						return;
					}
					File file = new File(path);
					long length = file.length();
					// The limit is 15 * 1024 * 1024 = 15,728,640 bytes; a file that does not exist
					// has length 0 and passes this check.
					if (length < 15 * 1024 * 1024) {
						long duration = data.getLongExtra("duration", 0);
						int width = data.getIntExtra("width", 0);
						int height = data.getIntExtra("height", 0);
						LocalMedia media = new LocalMedia();
						// Built by hand from the trim screen's extras; the MIME type is fixed at
						// video/mp4 whatever the file is.
						media.setPictureType("video/mp4");
						media.setDuration(duration);
						media.setWidth(width);
						media.setHeight(height);
						media.setPath(path);
						List<LocalMedia> mediaList = new ArrayList<>();
						mediaList.add(media);
						handleSelectedMedia(mediaList);
					} else {
						AppUtils.toast(AppUtils.getString(R.string.upload_large_error));
						finish();
					}
				}
				break;
			}
			case 193: {
				// Request code 193 carries one Parcelable LocalMedia; if it is missing, the list
				// stays null and handleSelectedMedia finishes the screen.
				LocalMedia localMedia = data.getParcelableExtra("localMedia");
				List<LocalMedia> mediaList = null;
				if (localMedia != null) {
					mediaList = new ArrayList<>();
					mediaList.add(localMedia);
				}
				handleSelectedMedia(mediaList);
				break;
			}
			// OK from the publish screen started in handleSelectedMedia; its data is relayed
			// unchanged to this activity's caller.
			case 3:
				setResult(Activity.RESULT_OK, data);
				finish();
				break;
			default:
				// Any other request code goes to PictureResultHelper; its callback appends the
				// returned file to the field mediaList, so picks the caller passed in are kept
				// alongside it.
				PictureResultHelper helper = new PictureResultHelper(true, new PickImageHelper.PictureResultCallback() {
					@Override
					public void onPictureResult(File file, boolean clip) {
						LocalMedia localMedia = new LocalMedia();
						localMedia.setPath(file.getPath());
						localMedia.setPictureType(PictureMimeType.fileToType(file));
						if (mediaList == null) {
							mediaList = new ArrayList<>();
						}
						mediaList.add(localMedia);
						handleSelectedMedia(mediaList);
					}
				});
				helper.onActivityResult(this, requestCode, resultCode, data);
				break;
			}
		} else {
			finish();
		}
	}
}
