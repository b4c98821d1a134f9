package com.bramerel.picker.ui;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.bramerel.picker.PhotoLayouts;

/**
 * 图片预览: the picker's full-screen picture page; notices are not shown over it.
 */
public class ImagePreViewActivity extends ComponentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PhotoLayouts.activity_image_preview);
    }
}
