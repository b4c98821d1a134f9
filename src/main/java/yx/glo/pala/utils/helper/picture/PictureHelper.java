package yx.glo.pala.utils.helper.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import app.glo.pala.component.video.VideoPlayNewActivity;
import yx.glo.pala.component.dynamic.activity.DynamicPublicActivity;
import yx.glo.pala.data.bean.picsel.LocalMedia;

/**
 * 视频预览与视频动态发布
 * Previews play in VideoPlayNewActivity; a picked video goes to the publish screen as its only
 * media (mimeType 1), and an already open publish screen on top takes it as its new selection.
 */
public class PictureHelper {

    public static final PictureHelper instance = new PictureHelper();

    public static final Companion Companion = new Companion();

    private PictureHelper() {
    }

    public static PictureHelper get() {
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public PictureHelper getInstance() {
            return instance;
        }
    }

    public static final class Holder {
        private Holder() {
        }

        public static PictureHelper get() {
            return instance;
        }
    }

    /**
     * 预览视频
     */
    public void previewVideo(Context context, String url) {
        previewVideo(context, url, false);
    }

    public void previewVideo(Context context, String url, boolean hideBottomProgress) {
        Intent intent = new Intent(context, VideoPlayNewActivity.class);
        intent.putExtra("path", url);
        intent.putExtra(VideoPlayNewActivity.EXTRA_HIDE_BOTTOM_PROGRESS, hideBottomProgress);
        start(context, intent);
    }

    public void preview(Context context, String url) {
        previewVideo(context, url);
    }

    public void previewImage(Context context, String url) {
        previewVideo(context, url);
    }

    /**
     * 预览他人视频，带视频聊天按钮
     */
    public void previewUserVideo(Context context, String url, String toUid, String nickname, int anyousRealtimeStatus,
                                 int realtimeStatus, boolean isFree, String price, boolean hidePrice, int btnColor) {
        Intent intent = new Intent(context, VideoPlayNewActivity.class);
        intent.putExtra("path", url);
        intent.putExtra(VideoPlayNewActivity.EXTRA_SHOW_VIDEO_CHAT, true);
        intent.putExtra(VideoPlayNewActivity.EXTRA_TO_UID, toUid);
        intent.putExtra(VideoPlayNewActivity.EXTRA_NICKNAME, nickname);
        intent.putExtra(VideoPlayNewActivity.EXTRA_ANYOUS_REALTIME_STATUS, anyousRealtimeStatus);
        intent.putExtra(VideoPlayNewActivity.EXTRA_REALTIME_STATUS, realtimeStatus);
        intent.putExtra(VideoPlayNewActivity.EXTRA_IS_FREE, isFree);
        intent.putExtra(VideoPlayNewActivity.EXTRA_VIDEO_PRICE, price);
        intent.putExtra(VideoPlayNewActivity.EXTRA_HIDE_PRICE, hidePrice);
        intent.putExtra(VideoPlayNewActivity.EXTRA_BTN_COLOR, btnColor);
        start(context, intent);
    }

    /**
     * 选好的视频去发布动态
     */
    public void handleVideo(Context context, LocalMedia media) {
        ArrayList<LocalMedia> mediaList = new ArrayList<>();
        mediaList.add(media);
        Intent intent = new Intent(context, DynamicPublicActivity.class);
        intent.putExtra("EXTRA_MEDIA_LIST", mediaList);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    public void openMedia(Context context, LocalMedia media) {
        handleVideo(context, media);
    }

    public void save(Context context, LocalMedia media) {
        handleVideo(context, media);
    }

    public void startVideoDynamic(Context context, LocalMedia media) {
        handleVideo(context, media);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
