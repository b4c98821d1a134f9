package yx.glo.pala.thirds.nim.common.media.picker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;

import yx.glo.pala.R;
import yx.glo.pala.thirds.nim.common.activity.UI;

/**
 * Shows the photo just taken by the camera (extra ImageFilePath, the scaled copy) before it is sent.
 * Send hands the extras back with RESULT_SEND; retake deletes the scaled copy and answers
 * RESULT_RETAKE, so the caller opens the camera again.
 */
public class PreviewImageFromCameraActivity extends UI {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button retake = new Button(this);
        retake.setText(R.string.picker_preview_retake);
        Button send = new Button(this);
        send.setText(R.string.picker_preview_send);
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        bar.addView(retake, half);
        bar.addView(send, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        final String imagePath = getIntent().getStringExtra("ImageFilePath");
        Glide.with(this).load(new File(imagePath)).into(imageView);

        send.setOnClickListener(v -> {
            Intent result = new Intent(getIntent());
            result.setComponent(null);
            result.putExtra("RESULT_SEND", true);
            setResult(RESULT_OK, result);
            finish();
        });
        retake.setOnClickListener(v -> {
            new File(imagePath).delete();
            Intent result = new Intent();
            result.putExtra("RESULT_RETAKE", true);
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
