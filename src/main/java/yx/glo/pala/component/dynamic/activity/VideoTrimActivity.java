/*
 * Lets the user pick a segment of the local video named by the "path" intent extra and trims it to
 * a new file, which is returned to the caller with the segment's duration and the source width and
 * height. onCreate reads the video's metadata through PLMediaFile, then builds the thumbnail
 * strip, handles and progress line, then sets the first selection; each step reads fields the one
 * before it set. Dragging a handle or scrolling the strip recomputes selectedBeginMs and
 * selectedEndMs from view positions through msPerPixel and seeks the player; dragging the progress
 * line only seeks. A 30 ms handler loop moves the progress line and keeps playback inside the
 * selection, and pausePlayback and resumePlayback stop and restart that loop. The OK button runs
 * PLShortVideoTrimmer on the selection, and pausedForTrim keeps resumePlayback from restarting
 * playback while the trim runs.
 */
package yx.glo.pala.component.dynamic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.ConfirmDialog2;
import app.dialogs.ProgressDialog2;

import agora.AppSettings;

import com.common.other.player.SimpleLocalVideoPlayView;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.lang.ref.WeakReference;

import com.mt.logan.LogUtils;

import app.util.AppUtils;
import app.util.Logger2;
import app.util.ScreenUtils2;

import app.pala.utils.anr.MemoryWarnReporter;

import app.density.DensityUtils;

import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.utils.systembar.SystemBarHelper;

public class VideoTrimActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView frameList;
    private FrameAdapter frameAdapter;
    private String videoPath;
    private SimpleLocalVideoPlayView playView = null;
    private int videoWidth;
    private int videoHeight;
    private long selectedBeginMs;
    private long selectedEndMs;
    /**
     * Milliseconds of video per pixel of timeline between the hands' inner edges, set once in
     * initSelection (15500 / 1000 = 15.5 for a long video on a 1000 px timeline) and used for
     * every pixel-to-time conversion.
     */
    private float msPerPixel;

    private View handLeft;
    private View handRight;
    private View lineTop;
    private View lineBottom;
    private View lineProgress;
    private TextView lengthText;
    private int frameOffset = 0;
    private int lastFrameIndex = 0;
    private long durationMs;
    private float thumbnailSpanMs;
    private int timelineWidth;
    private int thumbnailPxWidth;
    private int frameCount;
    private View backButton;
    private View okButton;
    private View playerStartView;
    private PLShortVideoTrimmer trimmer;
    /**
     * Cleared inside the trimmer's save callbacks, which post their UI work through runOnUiThread,
     * and read on the UI thread; it makes startTrim skip a second trim and makes releaseResources
     * cancel a running one.
     */
    private volatile boolean isTrimming = false;
    private ProgressDialog2 progressDialog;
    private PLMediaFile mediaFile;
    private int frameItemWidth;
    private int frameItemHeight;
    private int handWidth;
    private Handler handler;
    private int thumbnailIntervalMs = 5000;
    private int maxTrimMs = 15500;  // 最大剪辑长度15.5秒
    /**
     * Format string for the length label, filled with one string argument: the selected length in
     * seconds.
     */
    private String lengthFormat = AppUtils.getString(yx.glo.pala.R.string.video_select_seconds);
    private int thumbnailCount = 9;  // 缩略图数量固定为9个
    /**
     * Cleared by the first onScrolled callback; until then scroll callbacks don't recompute the
     * selection.
     */
    private boolean scrollSyncEnabled = true;
    /**
     * Sum of the negated horizontal scroll deltas, so it goes negative as the strip scrolls
     * forward; updateSelection subtracts it from the left hand's x, adding the scrolled-past
     * distance to the start time.
     */
    private int scrollX = 0;
    private int progressIntervalMs = 30;
    /**
     * Set when a trim pauses playback and cleared when that trim fails or is cancelled. While set,
     * resumePlayback is a no-op.
     */
    private boolean pausedForTrim;

    /**
     * Finds the handle and line views, measures the handle width, installs the three drag
     * listeners and builds the thumbnail strip; it reads durationMs and thumbnailSpanMs, so
     * loadVideoInfo must run first.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupTrimHandles() {
        handLeft = findViewById(yx.glo.pala.R.id.activity_video_trim_hand_left);
        handRight = findViewById(yx.glo.pala.R.id.activity_video_trim_hand_right);
        // measure(0, 0) passes UNSPECIFIED specs, giving the handle's desired width before layout
        // so handWidth is known for the geometry below.
        handLeft.measure(0, 0);
        handWidth = handLeft.getMeasuredWidth();
        lineTop = findViewById(yx.glo.pala.R.id.activity_video_trim_line_top);
        lineBottom = findViewById(yx.glo.pala.R.id.activity_video_trim_line_bottom);
        lineProgress = findViewById(yx.glo.pala.R.id.activity_video_trim_line_progress);
        lengthText = findViewById(yx.glo.pala.R.id.activity_video_select_length);

        // Each drag works from the position captured on ACTION_DOWN plus the raw-x distance since
        // then, so rounding doesn't build up across move events; playback pauses on down and
        // resumes on up.
        handLeft.setOnTouchListener(new View.OnTouchListener() {
            private float startPos;
            private float downRawX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pausePlayback();
                        startPos = handLeft.getX();
                        downRawX = event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        resumePlayback();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float curRawX = event.getRawX();
                        moveLeftHand(curRawX - downRawX);
                        // Mode -1 makes updateSelection seek to the new start, so the frame at the
                        // left hand is shown.
                        updateSelection(-1);
                        break;
                }
                return true;
            }

            // Clamps the left hand between the strip's left edge and a point that leaves
            // thumbnailPxWidth of track before the right hand: with handWidth 40, thumbnailPxWidth
            // 300 and the right hand at x 900, leftMargin stops at 560. The top, bottom and
            // progress lines then start at the hand's inner edge.
            private void moveLeftHand(float curDelta) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) handLeft.getLayoutParams();
                if (startPos + thumbnailPxWidth + curDelta + handWidth > handRight.getX()) {
                    lp.leftMargin = (int) (handRight.getX() - handWidth - thumbnailPxWidth);
                } else if (startPos + curDelta <= 0) {
                    lp.leftMargin = 0;
                } else {
                    lp.leftMargin = (int) (startPos + curDelta);
                }

                handLeft.setLayoutParams(lp);
                FrameLayout.LayoutParams lineTopLp = (FrameLayout.LayoutParams) lineTop.getLayoutParams();
                lineTopLp.leftMargin = lp.leftMargin + handWidth;
                lineTop.setLayoutParams(lineTopLp);

                FrameLayout.LayoutParams lineBottomLp = (FrameLayout.LayoutParams) lineBottom.getLayoutParams();
                lineBottomLp.leftMargin = lp.leftMargin + handWidth;
                lineBottom.setLayoutParams(lineBottomLp);

                FrameLayout.LayoutParams progressLineLp = (FrameLayout.LayoutParams) lineProgress.getLayoutParams();
                progressLineLp.leftMargin = lp.leftMargin + handWidth;
                lineProgress.setLayoutParams(progressLineLp);
            }
        });

        // Same capture-and-delta scheme as the left hand, but the hand is placed by rightMargin,
        // measured from the screen's right edge.
        handRight.setOnTouchListener(new View.OnTouchListener() {
            private float startPos;
            private float downRawX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pausePlayback();
                        startPos = handRight.getX();
                        downRawX = event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        resumePlayback();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float curRawX = event.getRawX();
                        moveRightHand(curRawX - downRawX);
                        // Mode 1 makes updateSelection seek to the new end.
                        updateSelection(1);
                        break;
                }
                return true;
            }

            // Pins the hand to the screen edge (rightMargin 0) when dragged past it, and otherwise
            // keeps its left edge at least handWidth + thumbnailPxWidth right of the left hand's
            // x: with screen 1080, handWidth 40, thumbnailPxWidth 300 and the left hand at 100,
            // rightMargin is at most 1080 - 100 - 40 - 300 - 40 = 600, which puts the right hand
            // at x 440.
            private void moveRightHand(float curDelta) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) handRight.getLayoutParams();
                if (startPos + handWidth + curDelta >= ScreenUtils2.screenWidth) {
                    lp.rightMargin = 0;
                } else if (startPos - handWidth - thumbnailPxWidth + curDelta <= handLeft.getX()) {
                    lp.rightMargin = (int) (ScreenUtils2.screenWidth - handLeft.getX() - handWidth - thumbnailPxWidth - handWidth);
                } else {
                    lp.rightMargin = (int) (ScreenUtils2.screenWidth - startPos - handWidth - curDelta);
                }

                handRight.setLayoutParams(lp);
                FrameLayout.LayoutParams lineTopLp = (FrameLayout.LayoutParams) lineTop.getLayoutParams();
                lineTopLp.rightMargin = lp.rightMargin + handWidth;
                lineTop.setLayoutParams(lineTopLp);

                FrameLayout.LayoutParams lineBottomLp = (FrameLayout.LayoutParams) lineBottom.getLayoutParams();
                lineBottomLp.rightMargin = lp.rightMargin + handWidth;
                lineBottom.setLayoutParams(lineBottomLp);

                // The progress line is moved to 7 dp left of the right hand's left edge, the same
                // offset the other clamps keep from that hand.
                FrameLayout.LayoutParams progressLineLp = (FrameLayout.LayoutParams) lineProgress.getLayoutParams();
                // 根据右句柄位置调整进度线位置
                progressLineLp.leftMargin = (int) (ScreenUtils2.screenWidth - lp.rightMargin - handWidth - DensityUtils.dpToPx(7.0f));
                lineProgress.setLayoutParams(progressLineLp);
            }
        });

        // Dragging this line only seeks the player; the selection and its label don't change.
        lineProgress.setOnTouchListener(new View.OnTouchListener() {
            private float startPos;
            private float downRawX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pausePlayback();
                        startPos = lineProgress.getX();
                        downRawX = event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        resumePlayback();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float curRawX = event.getRawX();
                        moveProgressLine(curRawX - downRawX);
                        break;
                }
                return true;
            }

            // Clamps the line between the left hand's inner edge (seeking to selectedBeginMs) and
            // 7 dp before the right hand (seeking to selectedEndMs); between them the time is the
            // pixel offset from the inner edge times msPerPixel plus the start, so 200 px at 15.5
            // ms/px from a 3100 ms start seeks to 6200 ms.
            private void moveProgressLine(float curDelta) {
                if (playView == null) {
                    return;
                }
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lineProgress.getLayoutParams();
                long newCurMs;
                if (startPos + curDelta <= handLeft.getX() + handWidth) {
                    lp.leftMargin = (int) (handLeft.getX() + handWidth);
                    newCurMs = selectedBeginMs;
                } else if (startPos + DensityUtils.dpToPx(7.0f) + curDelta >= handRight.getX()) {
                    lp.leftMargin = (int) (handRight.getX() - DensityUtils.dpToPx(7.0f));
                    newCurMs = selectedEndMs;
                } else {
                    lp.leftMargin = (int) (startPos + curDelta);
                    newCurMs = (long) ((startPos + curDelta - handLeft.getX() - handWidth) * msPerPixel + selectedBeginMs);
                }

                lineProgress.setLayoutParams(lp);
                playView.seekTo(newCurMs);
            }
        });

        // Nine items fill the width between the two hands, so each is that width over
        // thumbnailCount in integer division: (1080 - 80) / 9 = 111 px.
        frameItemWidth = (int) ((ScreenUtils2.screenWidth - handWidth * 2) / thumbnailCount);
        frameItemHeight = DensityUtils.dpToPx(65.0f);

        frameList = findViewById(yx.glo.pala.R.id.activity_video_trim_frame_list);
        frameAdapter = new FrameAdapter();
        frameList.setAdapter(frameAdapter);
        // The view cache is sized to the thumbnail count, so items scrolled off and back are
        // reused without a rebind, which would start another FrameLoadTask.
        frameList.setItemViewCacheSize(computeThumbnailCount());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        frameList.setLayoutManager(layoutManager);
        // Any scroll state other than idle pauses playback and the progress loop; returning to
        // idle resumes them.
        frameList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    resumePlayback();
                } else {
                    pausePlayback();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // scrollX takes every callback's dx, including the first one, whose selection
                // update is skipped.
                scrollX -= dx;
                // The first callback only clears scrollSyncEnabled; later ones call
                // updateSelection with mode 0, which keeps the progress line's offset inside the
                // shifted window.
                if (!scrollSyncEnabled) {
                    updateSelection(0);
                } else {
                    scrollSyncEnabled = false;
                }
            }
        });
    }

    /**
     * Derives the selection from view positions: the start is (left hand x - scrollX) times
     * msPerPixel, and the end adds the pixel gap between the hands' inner edges. At 15.5 ms/px
     * with the strip scrolled 200 px (scrollX -200), the left hand at 0, the right hand at 1040
     * and handWidth 40, the start is 3100 ms and the end 3100 + 1000 × 15.5 = 18600 ms. mode picks
     * the seek target: below 0 the start, 0 the progress line's time, above 0 the end.
     */
    private void updateSelection(int mode) {
        if (playView == null) {
            return;
        }
        selectedBeginMs = (long) (((handLeft.getX() - scrollX) * msPerPixel));
        selectedEndMs = (long) (((handRight.getX() - handLeft.getX() - handWidth) * msPerPixel + selectedBeginMs));
        // The label shows that same pixel gap converted to ms and passed to
        // AppUtils.divideToString with 1000.0.
        lengthText.setText(String.format(lengthFormat, AppUtils.divideToString((handRight.getX() - handLeft.getX() - handWidth) * msPerPixel, 1000.0, 0)));
        long seekMs;
        if (mode < 0) {
            seekMs = selectedBeginMs;
        } else if (mode == 0) {
            seekMs = (long) ((lineProgress.getX() - handWidth - handLeft.getX()) * msPerPixel + selectedBeginMs);
        } else {
            seekMs = selectedEndMs;
        }
        playView.seekTo(seekMs);
    }

    /**
     * Reads size, duration and frame count from the file, shows the length tip only when the video
     * is longer than maxTrimMs, and spreads at most maxTrimMs across the nine visible thumbnails:
     * 9000 ms gives 1000 ms per thumbnail, and anything longer than 15500 ms gives about 1722 ms.
     */
    private void loadVideoInfo() {
        mediaFile = new PLMediaFile(videoPath);
        videoWidth = mediaFile.getVideoWidth();
        videoHeight = mediaFile.getVideoHeight();
        durationMs = mediaFile.getDurationMs();
        View lengthTip = findViewById(yx.glo.pala.R.id.activity_video_length_tips);
        if (durationMs > maxTrimMs) {
            lengthTip.setVisibility(View.VISIBLE);
        } else {
            lengthTip.setVisibility(View.GONE);
        }
        thumbnailSpanMs = (durationMs > maxTrimMs ? maxTrimMs : durationMs) / (float) thumbnailCount;
        Logger2.getInstance().info("VideoTrimActivity", "video duration: " + durationMs);
        frameCount = mediaFile.getVideoFrameCount(false);
        Logger2.getInstance().info("VideoTrimActivity", "video frame count: " + frameCount);
    }

    /**
     * Videos up to maxTrimMs get the fixed nine; longer ones get enough thumbnails of
     * thumbnailSpanMs to cover the whole duration, rounded up: 20000 / 1722.2 = 11.6, so 12. It
     * reads thumbnailSpanMs, so it only gives sensible counts after loadVideoInfo.
     */
    private int computeThumbnailCount() {
        if (durationMs > maxTrimMs) {
            return (int) Math.ceil(durationMs / thumbnailSpanMs);
        }
        return thumbnailCount;
    }

    /**
     * Starts with the whole video selected, or its first maxTrimMs when longer, and fixes the
     * pixel scale for the session; handWidth and lengthText must already be set by
     * setupTrimHandles.
     */
    private void initSelection() {
        timelineWidth = (int) (ScreenUtils2.screenWidth - handWidth * 2);
        selectedBeginMs = 0;
        // thumbnailPxWidth is the smallest pixel gap the hands may leave between them. For long
        // videos it is a third of the timeline, about 5167 ms of the 15500 ms window. For shorter
        // ones it maps thumbnailIntervalMs: 5000 ms of a 10000 ms video on a 1000 px timeline is
        // 500 px; a video under 5000 ms keeps the whole timeline.
        if (durationMs >= maxTrimMs) {
            thumbnailPxWidth = timelineWidth / 3;
            msPerPixel = (float) maxTrimMs / timelineWidth;
            // The label shows a fixed 15 for the default 15500 ms window.
            lengthText.setText(String.format(lengthFormat, "15"));
            selectedEndMs = maxTrimMs;
        } else if (durationMs > 0) {
            // The long product is divided by the duration, so the result is truncated toward
            // zero.
            thumbnailPxWidth = (int) (Math.min(thumbnailIntervalMs, durationMs) * timelineWidth / durationMs);
            msPerPixel = (float) durationMs / timelineWidth;
            lengthText.setText(String.format(lengthFormat, AppUtils.divideToString(durationMs, 1000.0, 0)));
            selectedEndMs = durationMs;
        } else {
            // With no usable duration only a toast is shown; msPerPixel and selectedEndMs stay 0
            // and the activity stays open.
            AppUtils.showToast(yx.glo.pala.R.string.get_video_fail);
        }
    }

    /**
     * Each resource is released in its own try block, so a failure on the media file doesn't skip
     * the trimmer, and a trim still running is cancelled before the trimmer is destroyed.
     */
    private void releaseResources() {
        try {
            if (mediaFile != null) {
                // Thumbnail tasks read the file one at a time on AsyncTask's serial executor, so
                // the file is released there, after the tasks still queued.
                AsyncTask.SERIAL_EXECUTOR.execute(mediaFile::release);
                // The field is cleared at once; the queued release still holds the instance
                // through the method reference, which captured it when evaluated.
                mediaFile = null;
            }
        } catch (Exception e) {
            LogUtils.error("VideoTrimActivity", "Error releasing MediaFile: " + e.getMessage());
        }

        try {
            if (trimmer != null) {
                if (isTrimming) {
                    trimmer.cancelTrim();
                    isTrimming = false;
                }
                trimmer.destroy();
                trimmer = null;
            }
        } catch (Exception e) {
            LogUtils.error("VideoTrimActivity", "Error destroying trimmer: " + e.getMessage());
        }
    }

    /**
     * Puts the output path, the selected duration in ms as a long, and the width and height read
     * from the source file into the result, then finishes and stops the player.
     */
    private void setResultAndFinish(String videoPath, int width, int height) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("path", videoPath);
        resultIntent.putExtra("duration", selectedEndMs - selectedBeginMs);
        resultIntent.putExtra("width", width);
        resultIntent.putExtra("height", height);
        setResult(RESULT_OK, resultIntent);

        finishAndRelease();
    }

    /**
     * The save callback reaches here through runOnUiThread and may run after finish or destroy;
     * then no result is set and nothing is finished again.
     */
    private void returnResultIfAlive(String outputPath) {
        if (!isFinishing() && !isDestroyed()) {
            setResultAndFinish(outputPath, videoWidth, videoHeight);
        }
    }

    /**
     * Confirming finishes without calling setResult, so the caller gets Activity's default
     * RESULT_CANCELED; cancelling only closes the dialog. If showing the dialog throws, the error
     * is logged and the screen stays as it is.
     */
    private void showGiveUpDialog() {
        ConfirmDialog2 d = new ConfirmDialog2(this);
        d.setMessage(AppUtils.getString(yx.glo.pala.R.string.edit_to_give_up));
        d.setPositiveButton(AppUtils.getString(yx.glo.pala.R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                finishAndRelease();
            }
        });
        d.setNegativeButton(AppUtils.getString(yx.glo.pala.R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        try {
            d.show();
        } catch (Exception e) {
            Logger2.getInstance().logException(e);
        }
    }

    /**
     * Keeps the screen on, routes volume keys to the music stream and starts playback, with the
     * first progress tick 30 ms later. The Handler is created here on the main thread, so
     * progressUpdater runs there.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoPath = getIntent().getStringExtra("path");
        setContentView(yx.glo.pala.R.layout.activity_video_trim_layout);
        backButton = findViewById(yx.glo.pala.R.id.activity_video_trim_back);
        okButton = findViewById(yx.glo.pala.R.id.activity_video_trim_ok);
        playerStartView = findViewById(yx.glo.pala.R.id.activity_video_trim_player_start);
        backButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        findViewById(yx.glo.pala.R.id.activity_video_touch_view).setOnClickListener(this);
        playView = findViewById(yx.glo.pala.R.id.texture_view);
        playView.setOnClickListener(this);
        playView.setKeepScreenOn(true);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        handler = new Handler();

        // setupTrimHandles needs the duration read here, and initSelection needs handWidth and
        // lengthText from setupTrimHandles.
        loadVideoInfo();
        setupTrimHandles();
        initSelection();
        // If startPlay throws, the progress loop is never posted and the exception is only
        // printed.
        try {
            playView.startPlay(videoPath);
            if (handler != null) {
                handler.postDelayed(progressUpdater, progressIntervalMs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the progress loop before the base teardown, then releases the media file and trimmer;
     * runOnUiThread runs releaseResources at once because onDestroy is already on the UI thread.
     * Clearing playView afterwards turns every playView-guarded method into a no-op.
     */
    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
        super.onDestroy();
        runOnUiThread(this::releaseResources);
        playView = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MemoryWarnReporter.report("VideoTrimActivity");
    }

    /**
     * Stops the player right after finish() and drops the reference, so updateSelection,
     * moveProgressLine, updatePlayheadPosition and the pause and resume helpers stop using it.
     */
    private void finishAndRelease() {
        finish();
        if (playView != null) {
            playView.stopPlay();
            playView = null;
        }
    }

    /**
     * Back navigation shows the same give-up confirmation as the back button.
     */
    @Override
    public void OnBackPressedDispatcher() {
        showGiveUpDialog();
    }

    @Override
    protected void initImmersionBar() {
        SystemBarHelper.INSTANCE.setupSystemBars(this, SystemBarHelper.SystemBarIconMode.AUTO, SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT, false, true);
    }

    /**
     * Only back and OK act; taps on the touch view and the player view are consumed with no
     * effect.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == yx.glo.pala.R.id.activity_video_touch_view) {
            return;
        } else if (v.getId() == yx.glo.pala.R.id.activity_video_trim_back) {
            showGiveUpDialog();
        } else if (v.getId() == yx.glo.pala.R.id.activity_video_trim_ok) {
            startTrim();
        }
    }

    private class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public FrameViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(yx.glo.pala.R.id.thumbnail);
        }
    }

    /**
     * Item 0 is a 39 dp blank and items 1 up to the thumbnail count show frames. A trailing 39 dp
     * blank at count + 1 exists only for long videos: getItemCount returns count + 1 when the
     * count is the fixed nine and count + 2 otherwise, so 12 thumbnails make 14 items.
     */
    private class FrameAdapter extends RecyclerView.Adapter<FrameViewHolder> {
        @Override
        public void onBindViewHolder(final FrameViewHolder holder, final int position) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(frameItemWidth, frameItemHeight);
            if (position == 0) {
                lp.width = DensityUtils.dpToPx(39.0f);
            } else if (position == computeThumbnailCount() + 1) {
                lp.width = DensityUtils.dpToPx(39.0f);
            } else {
                lp.width = frameItemWidth;
            }
            holder.thumbnail.setLayoutParams(lp);
            // Blank items get their width but no frame task.
            if (position == 0 || position == computeThumbnailCount() + 1) {
                return;
            }
            // Item n shows the frame at (n - 1) × thumbnailSpanMs, so item 4 of a 9000 ms video
            // shows 3 × 1000 = 3000 ms.
            long timeMs = (long) ((position - 1) * thumbnailSpanMs);
            // Each bind starts a new task on the current mediaFile, so an item bound again loads
            // its frame again.
            FrameLoadTask task = new FrameLoadTask(holder.thumbnail, timeMs, frameItemWidth, frameItemHeight, mediaFile);
            task.execute();
        }
        
        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View itemView = inflater.inflate(yx.glo.pala.R.layout.video_trim_item_frame, viewGroup, false);
            return new FrameViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return computeThumbnailCount() == thumbnailCount ? computeThumbnailCount() + 1 : computeThumbnailCount() + 2;
        }
    }

    /**
     * Loads one frame in the background and applies it on the UI thread. The ImageView is held
     * weakly so a pending task doesn't keep a discarded view alive; a null frame or a collected
     * view leaves the item unchanged.
     */
    private static class FrameLoadTask extends AsyncTask<Void, Void, PLVideoFrame> {
        private WeakReference<ImageView> imageRef;
        private long timeMs;
        private int width;
        private int height;
        private PLMediaFile mediaFile;

        FrameLoadTask(ImageView imageView, long timeMs, int width, int height, PLMediaFile mediaFile) {
            this.imageRef = new WeakReference<>(imageView);
            this.timeMs = timeMs;
            this.width = width;
            this.height = height;
            this.mediaFile = mediaFile;
        }

        @Override
        protected PLVideoFrame doInBackground(Void... params) {
            return mediaFile.getVideoFrameByTime(timeMs, false);
        }

        @Override
        protected void onPostExecute(PLVideoFrame frame) {
            super.onPostExecute(frame);
            ImageView imageView = imageRef.get();
            if (imageView != null && frame != null) {
                // The frame's rotation is applied to the view, not to the bitmap.
                int angle = frame.getRotation();
                imageView.setImageBitmap(frame.toBitmap());
                imageView.setRotation(angle);
            }
        }
    }

    /**
     * Skips when finishing or while a trim runs, pauses playback, shows the progress dialog and
     * trims from selectedBeginMs to selectedEndMs - 5 in accurate mode into the path from
     * AppSettings.replaceVideoTrimPath; a 0 to 15500 ms selection passes 0 and 15495. Success
     * returns the result; failure, cancel and thrown errors clear the flags and close the dialog.
     */
    private void startTrim() {
        // 检查Activity是否正在结束
        if (isFinishing()) {
            LogUtils.info("VideoTrimActivity", "Activity is finishing, skip trim");
            return;
        }
        
        if (isTrimming) {
            LogUtils.info("VideoTrimActivity", "trim is in progress, skip duplicate click");
            return;
        }
        
        try {
            if (playView != null && playView.isPlaying()) {
                // pausedForTrim is set only when playback was running; while set, scroll and touch
                // handlers can't restart playback under the dialog.
                pausedForTrim = true;
                pausePlayback();
            }
            
            if (progressDialog == null) {
                progressDialog = new ProgressDialog2(this);
            }
            progressDialog.showMessage(AppUtils.getString(yx.glo.pala.R.string.video_clip));
            String outputPath = AppSettings.replaceVideoTrimPath();
            // The trimmer is created on the first trim with that call's output path and reused by
            // later ones.
            if (trimmer == null) {
                trimmer = new PLShortVideoTrimmer(this, videoPath, outputPath);
            }
            Logger2.getInstance().info("VideoTrimActivity", "mSelectedBeginMs:" + selectedBeginMs + ",mSelectedEndMs:" + selectedEndMs);
            // Set before trim() is called, so a tap arriving while the trim runs is skipped by the
            // check above.
            isTrimming = true;
            trimmer.trim(selectedBeginMs, selectedEndMs - 5, PLShortVideoTrimmer.TRIM_MODE.ACCURATE, new PLVideoSaveListener() {
                @Override
                public void onSaveVideoSuccess(final String videoPath) {
                    // pausedForTrim is not cleared on success; returnResultIfAlive finishes the
                    // activity.
                    isTrimming = false;
                    Logger2.getInstance().info("VideoTrimActivity", "trim：save success: " + videoPath);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                progressDialog.dismiss();
                            } catch (Exception e) {
                                Logger2.getInstance().logException(e);
                            }
                            returnResultIfAlive(videoPath);
                        }
                    });
                }

                @Override
                public void onSaveVideoFailed(final int errorCode) {
                    isTrimming = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pausedForTrim = false;
                            progressDialog.dismiss();
                            AppUtils.showToastText(String.format(AppUtils.getString(yx.glo.pala.R.string.video_clip_fail), errorCode));
                        }
                    });
                }

                @Override
                public void onSaveVideoCanceled() {
                    // Unlike the other callbacks, this one dismisses the dialog directly, without
                    // runOnUiThread.
                    isTrimming = false;
                    pausedForTrim = false;
                    progressDialog.dismiss();
                }

                @Override
                public void onProgressUpdate(final float percentage) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The value is multiplied by 100 and truncated, so 0.375 becomes 37.
                            progressDialog.setProgress((int) (percentage * 100));
                        }
                    });
                }
            });
            
        } catch (Throwable e) {
            // Anything thrown while starting the trim resets both flags, so the next tap can retry
            // and playback can resume, then the dialog is closed if it was created.
            isTrimming = false;
            pausedForTrim = false;
            LogUtils.error("VideoTrimActivity", "Error in trimAndCompress: " + e.getMessage());
            Logger2.getInstance().error("VideoTrimActivity", e);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 确保ProgressDialog被正确关闭
                    if (progressDialog != null) {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception ignored) {}
                    }
                    AppUtils.showToast(yx.glo.pala.R.string.video_clip_fail);
                }
            });
        }
    }

    /**
     * Removing its own pending posts before reposting keeps a single chain even when
     * resumePlayback posted it again, so the loop ticks every progressIntervalMs (30 ms).
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(progressUpdater);
            updatePlayheadPosition();
            handler.postDelayed(progressUpdater, progressIntervalMs);
        }
    };

    /**
     * Keeps playback inside the selection and places the progress line. A position under 200 ms
     * while the selection starts later, or past the end, seeks back to the start. Inside the
     * selection the line sits (position - start) / msPerPixel past the left hand's inner edge:
     * 3100 ms in at 15.5 ms/px with leftMargin 0 and handWidth 40 gives 240 px. It is clamped to 7
     * dp before the right hand and put at the inner edge when the position is outside.
     */
    private void updatePlayheadPosition() {
        if (playView == null) {
            return;
        }
        long curMs = playView.getCurrentPosition();
        if (curMs < 200 && selectedBeginMs != 0) {
            playView.seekTo(selectedBeginMs);
        } else if (curMs > selectedEndMs) {
            playView.seekTo(selectedBeginMs);
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lineProgress.getLayoutParams();
        FrameLayout.LayoutParams handLeftLp = (FrameLayout.LayoutParams) handLeft.getLayoutParams();
        LogUtils.debug("aaaaaaaaaaaaaa", "cru_time/ " + curMs + " mSelectedBeginMs /" + selectedBeginMs + " mSelectedEndMs /" + selectedEndMs);
        if (curMs <= selectedEndMs && curMs >= selectedBeginMs) {
            int curLeftMargin = (int) (((curMs - selectedBeginMs) / msPerPixel) + handLeftLp.leftMargin + handWidth);
            // 确保progressLine不会超越右句柄位置
            if (curLeftMargin + DensityUtils.dpToPx(7.0f) > handRight.getX()) {
                lp.leftMargin = (int) (handRight.getX() - DensityUtils.dpToPx(7.0f));
            } else {
                lp.leftMargin = curLeftMargin;
            }
        } else {
            lp.leftMargin = handLeftLp.leftMargin + handWidth;
        }
        lineProgress.setLayoutParams(lp);
    }

    /**
     * Pauses only if playing and cancels the pending progress tick, so the line stops where it is.
     */
    private void pausePlayback() {
        if (playView != null) {
            if (playView.isPlaying()) {
                playView.pausePlay();
            }
        }
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
    }

    /**
     * Does nothing while pausedForTrim is set; otherwise resumes a paused player and restarts the
     * progress loop after 200 ms instead of the usual 30.
     */
    private void resumePlayback() {
        if (pausedForTrim) {
            return; // 裁剪期间不恢复播放
        }
        if (playView != null) {
            if (!playView.isPlaying()) {
                playView.resumePlay();
            }
        }
        if (handler != null) {
            handler.postDelayed(progressUpdater, 200);
        }
    }
}
