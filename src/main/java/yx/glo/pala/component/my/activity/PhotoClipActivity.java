/*
 * Screen that crops the image at the given path to a fixed aspect ratio, lets the user rotate it
 * in 90-degree steps and saves the crop as a JPEG. init wires the views, sets the ratio from the
 * photo_ratio extra and fixes the output path once. The OK button takes the cropped bitmap from
 * ClipImageLayout, writes it with ImageSaver and returns the path in the result's path extra. The
 * bitmap is recycled right after saving and again in onDestroy, where a guard makes the second
 * call do nothing.
 */
package yx.glo.pala.component.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;
import media.ImageSaver;

import com.common.other.view.ClipImageLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import display.DisplayUtil;

import tj.PathUtils;

import config.AnimConfigProvider;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;

/**
 * 头像剪切页面
 */
public class PhotoClipActivity extends BaseActivity {

    private Context context;
    private ClipImageLayout clipLayout;
    private TextView titleView;
    private RelativeLayout rotateMenu;
    private Bitmap clippedBitmap;
    private String outputPath;
    /**
     * Cumulative angle passed to ClipImageLayout; the rotate handler cycles it so that each value
     * passed is 0, 90, 180 or 270.
     */
    private int rotation = 0;
    private Button okButton;
    private RelativeLayout cancelLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_clip);
        context = this;
        init();
    }

    /**
     * 初始化控件
     */
    private void init() {
        titleView = (TextView) findViewById(R.id.clip_title);
        titleView.setText(Html.fromHtml(AppUtils.getString(R.string.clip_photo_tips)));

        rotateMenu = (RelativeLayout) findViewById(R.id.rotate_menu);
        cancelLayout = (RelativeLayout) findViewById(R.id.bt_photo_cancle);
        okButton = (Button) findViewById(R.id.bt_photo_ok);

        Intent intent = getIntent();
        String path = (String) intent.getExtras().get("path");
        //输出图片比例，0：1:1   1:3:4
        int ratio = intent.getIntExtra("photo_ratio", 0);

        clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
        clipLayout.setHorizontalPadding(1);

        // Any photo_ratio other than 0 gives 3:4, not only the value 1.
        if (ratio == 0)
            clipLayout.setProportion(1, 1);
        else
            clipLayout.setProportion(3, 4);

        clipLayout.setImageDrawable(path);
        // The name is built once here, so its timestamp is the time the screen opened, not the
        // time of saving.
        outputPath = generateFileName();

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clippedBitmap = clipLayout.getClippedBitmap();
                ImageSaver imageSaver = new ImageSaver(getApplicationContext());
                // A null crop does nothing: no file is written, no result is set, and the screen
                // stays open.
                if (clippedBitmap != null) {
                    imageSaver.saveBitmap(outputPath, clippedBitmap);
                    final Intent intent = new Intent();
                    intent.putExtra("path", outputPath);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    // finish only schedules closing, so the bitmap is recycled after ImageSaver
                    // has written it; the later call in onDestroy then finds the field null and
                    // skips.
                    recycleClippedBitmap();
                }
            }
        });

        rotateMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotation = rotation + 90;
                Log.d("PhotoClip", "--------------setOnClickListener----------:" + rotation);
                clipLayout.setRotaingImageView(rotation);
                // Taps pass 90, 180 and 270. After 270 the counter becomes -90, so the next tap
                // passes 0 and the cycle restarts.
                if (rotation == 270) {
                    rotation = -90;
                }
            }
        });
    }

    /**
     * Concatenates the image directory from PathUtils, a yyyyMMdd_HHmmss timestamp and .jpg, with
     * nothing inserted between them.
     */
    public String generateFileName() {
        String fileName = getSaveDirectory();
        SimpleDateFormat sdfParseFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date mDate = new Date();
        fileName += sdfParseFormat.format(mDate);
        fileName += ".jpg";
        return fileName;
    }

    public String getSaveDirectory() {
        return PathUtils.getImageDir(AnimConfigProvider.getAppContext());
    }

    /**
     * 销毁bitmap
     */
    public void recycleClippedBitmap() {
        // The null and isRecycled checks make repeated calls do nothing; the field is nulled so
        // the bitmap can be collected.
        if (clippedBitmap != null && !clippedBitmap.isRecycled()) {
            clippedBitmap.recycle();
            clippedBitmap = null;
            System.gc();
        }
    }


    @Override
    protected void initImmersionBar() {
        DisplayUtil
                .with(this)
                .setDarkFont(false, 0.2f)
                .apply();
    }

    @Override
    protected void onDestroy() {
        recycleClippedBitmap();
        super.onDestroy();
    }
}
