/*
 * Base screen for liveness detection. onCreate loads the layout, view model and subclass intent,
 * wires the camera and a background UiUpdater, then starts detection only if the face model and
 * license checks pass. Camera frames go to the FaceDetector singleton on the UiUpdater's handler,
 * and its callbacks recolor the hint text and background on the UI thread. When detection succeeds
 * with a photo path, preview stops, loading is shown and the subclass's onPhotoReady takes over.
 * Preview follows onResume and onPause, and onDestroy quits the updater and releases the detector.
 */
package yx.glo.pala.common.livedetection.ui.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import app.util.AppUtils;

import com.common.other.camera.CameraSurfaceView;

import detection.FaceDetector;

import java.util.Random;

import liveness.LivenessViewModel;

import worker.UiUpdater;

import camera.CameraHelper;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;

public abstract class QNLiveDetectionBaseActivity extends BaseActivity {

    private final String logTag = QNLiveDetectionBaseActivity.class.getSimpleName();

    protected UiUpdater uiUpdater;
    /**
     * Null until startDetection runs and again after onDestroy; the frame task and the delayed
     * re-enable both check for null.
     */
    protected FaceDetector detector;

    private CameraSurfaceView cameraView;
    private ImageView bgImage;
    private TextView resultText;
    /**
     * One of these four names is chosen at random on each startDetection call and stored in
     * FaceDetector.currentAction.
     */
    private String[] actionNames = {"blink", "mouth", "shake", "nod"};

    private LivenessViewModel viewModel;

    /**
     * Set once when the camera is wired and never updated, so it acts as a 1500 ms start-up delay
     * rather than a per-frame throttle.
     */
    private long lastFrameTime = 0;


    private void startDetection() {
        if (detector == null) {
            detector = FaceDetector.getInstance();
            detector.setCallback(new FaceDetector.DetectionCallback() {
                @Override
                public void onStepPassed(String msg) {
                    // Detection is re-enabled 800 ms after a passed step; the null check covers
                    // onDestroy releasing the detector in the meantime.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (detector != null) detector.setDetecting(true);
                        }
                    }, 800L);
                    // UI changes go through runOnUiThread because detection runs on the UiUpdater
                    // handler, so this callback may arrive off the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resultText.setTextColor(getResources().getColor(R.color.color_409eff));
                            bgImage.setImageResource(R.drawable.live_detect_bg_blue);
                            resultText.setText(msg);
                        }
                    });
                }

                @Override
                public void onFinished(boolean success, String msg, String filepath) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resultText.setText(msg);
                            // Success stops the preview so that no further frames reach the
                            // detector, and only a non-null path triggers loading and
                            // onPhotoReady; failure just turns the hint red.
                            if (success) {
                                resultText.setTextColor(getResources().getColor(R.color.color_409eff));
                                bgImage.setImageResource(R.drawable.live_detect_bg_blue);
                                CameraHelper.stopPreview();
                                if (filepath != null) {
                                    showLoading();
                                    onPhotoReady(filepath);
                                }
                            } else {
                                resultText.setTextColor(getResources().getColor(R.color.color_ff5240));
                                bgImage.setImageResource(R.drawable.live_detect_bg_red);
                            }

                        }
                    });
                }
            });
        }
        // Picks the random action the user has to perform
        FaceDetector.currentAction = actionNames[new Random().nextInt(4)];
    }


    private void initView() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bgImage = findViewById(R.id.image_bg);
        resultText = findViewById(R.id.text_result);
        cameraView = findViewById(R.id.surface_view);

        // The preview callback is registered before uiUpdater exists; frames only arrive after
        // onResume starts the preview, by which point onCreate has created the updater.
        CameraHelper.init(this);
        CameraHelper.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // Frames within 1500 ms of setup are dropped; each later frame is posted to the
                // UiUpdater handler.
                if (System.currentTimeMillis() - lastFrameTime < 1500) return;
                uiUpdater.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Reading the field into a local means a detector nulled by onDestroy
                        // after the check is never dereferenced.
                        FaceDetector current = detector;
                        if (current != null) {
                            current.detect(data, CameraHelper.getDisplayRotation());
                        }
                    }
                });
            }
        });

        uiUpdater = new UiUpdater("UI_update");
        lastFrameTime = System.currentTimeMillis();
    }

    /**
     * Both checks show the same toast; detection starts only when the face model is ready and the
     * license is valid, and otherwise the camera runs with no detector.
     */
    protected void verifyAndStart() {
        if (!viewModel.isFaceModelReady()) {
            AppUtils.showToastRes(R.string.verify_failed_check);
            return;
        }
        if (!viewModel.isLicenseValid()) {
            AppUtils.showToastRes(R.string.verify_failed_check);
            return;
        }
        startDetection();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detection_layout);
        viewModel = ViewModelProviders.of(this).get(LivenessViewModel.class);
        // handleIntent runs before initView and verifyAndStart, so subclasses can read extras
        // before the camera is wired.
        handleIntent(getIntent());
        initView();
        verifyAndStart();
    }

    protected abstract void handleIntent(Intent intent);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The frame handler is quit before the detector is released and nulled.
        uiUpdater.quit();
        if (detector != null) {
            detector.release();
        }
        detector = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        CameraHelper.stopPreview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CameraHelper.startPreview();
    }

    protected abstract void onPhotoReady(String photoPath);


}
