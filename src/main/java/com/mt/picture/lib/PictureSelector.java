package com.mt.picture.lib;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import com.mt.picture.lib.config.PictureMimeType;

import yx.glo.pala.data.bean.picsel.LocalMedia;

/**
 * Reads what the picker answered (camera.PictureLauncher starts the system photo picker under
 * request code 188): the picked items' content URIs, several in the clip data or one as the
 * intent's data, each as a LocalMedia with that URI as its path.
 */
public final class PictureSelector {

    private PictureSelector() {
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        String type = data.getType();
        if (clip != null) {
            ClipDescription description = clip.getDescription();
            if (type == null && description != null && description.getMimeTypeCount() > 0) {
                type = description.getMimeType(0);
            }
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    result.add(toMedia(uri, type));
                }
            }
        } else if (data.getData() != null) {
            result.add(toMedia(data.getData(), type));
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri, String type) {
        LocalMedia media = new LocalMedia();
        media.setPath(uri.toString());
        // A wildcard type ("image/*") only says picture or video.
        if (type == null || type.endsWith("/*")) {
            type = type != null && PictureMimeType.isVideo(type) ? PictureMimeType.MP4 : PictureMimeType.JPEG;
        }
        media.setPictureType(type);
        return media;
    }
}
