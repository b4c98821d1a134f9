/*
 * Builds a share card with the user's nickname, avatar and a QR code of the share URL that arrives
 * by intent. Below the card sits a horizontal row with a save item first, then one item per
 * configured platform, then a more item last. A platform tap snapshots the card, writes it as a
 * JPEG into the cache directory on an IO thread, then hands the file path to ShareHelper on the
 * main thread and finishes. Save puts the snapshot into the gallery through MediaStore on Android
 * Q and later, or through a cache file plus a media scan before Q. The screen finishes whenever it
 * stops.
 */
package yx.glo.pala.component.common.share;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.density.DensityUtils;
import app.model.ImageLoader;
import com.mt.sdk.core.utils.common.ScreenUtils;
import app.share.ClipboardHelper;
import app.share.ShareHelper;
import app.util.AppUtils;
import app.util.BitmapFileSaver;
import uithread.MainThreadScheduler;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.data.bean.ShareBean;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.thirds.nim.common.util.file.FileUtil;
import yx.glo.pala.utils.helper.share.adapter.ShareItemAdapter;

public class ShareActivity extends BaseActivity {
    private ConstraintLayout shareCardView;
    private ImageView appFaceView;
    private ImageView qrCodeView; // QR code
    private TextView userNameView;

    private RecyclerView shareListView;
    private ShareItemAdapter shareAdapter;
    /**
     * One list is both appended to by loadShareItems and passed to the adapter, so the adapter's
     * data and this list are the same entries.
     */
    private List<ShareBean> shareBeans = new ArrayList<>();

    private String shareContent;
    private String shareUrl;

    /**
     * Index i of this array, nameResIds and shareNames together describe one share item, so the
     * three arrays must stay in the same order.
     */
    private int[] iconResIds  = {
            R.drawable.line,
            R.drawable.fb,
            R.drawable.whatsapp
    };

    private int[] nameResIds = {
            R.string.app_name_line,
            R.string.app_name_facebook,
            R.string.app_name_whatsapp
    };


    /**
     * Each entry becomes a ShareBean type and is later passed to shareCardAsImage and ShareHelper
     * as the platform.
     */
    private String[] shareNames  = {
            "Line",
            "Facebook",
            "WhatsApp"
    };

    /**
     * Computed from iconResIds alone when the object is built, so it is 3 with the current arrays.
     */
    private int shareCount = iconResIds.length;

    /**
     * Set in onCreate before initView, so every get() in this class runs while the activity is
     * alive.
     */
    private WeakReference<Activity> activityRef;

    /**
     * The card is drawn into a bitmap on the calling thread, the UI thread for item clicks; only
     * the file write is moved to the IO scheduler.
     */
    private void shareCardAsImage(String platform) {
        // 将ConstraintLayout转换为Bitmap
        Bitmap bitmap = ClipboardHelper.createBitmapFromView(shareCardView);
        // 异步保存Bitmap到文件
        Observable<File> getUrlObservable = Observable.create(emitter->{
            // The file is named by the current epoch milliseconds plus ".jpg", so each share
            // writes a new file in the cache directory.
            File outputFile = BitmapFileSaver.save(bitmap,
                    FileUtil.getCacheDirPath()+"/" + System.currentTimeMillis() + ".jpg");
            if (outputFile != null) {
                emitter.onNext(outputFile);
            } else {
                // A null result from the saver is turned into an error so that the error branch
                // below handles it.
                emitter.onError(new IOException("Bitmap was not saved"));
            }
        });

        // subscribeOn keeps the disk write off the UI thread, and observeOn brings the result back
        // so shareToWeChat and finish run on the main thread.
        getUrlObservable.subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(response -> {
                    shareToWeChat(platform, response);
                }, throwable -> {
                    throwable.printStackTrace();
                    // A failed save still shares, passing a null file, which shareToWeChat turns
                    // into an empty photo path.
                    shareToWeChat(platform, null);
                });
    }

    /**
     * Needs shareUrl and activityRef already set, because the QR code and the header and footer
     * views read them.
     */
    private void initView() {

        shareCardView = findViewById(R.id.cl_share_card);

        appFaceView = findViewById(R.id.iv_app_face);
        qrCodeView = findViewById(R.id.iv_qr_code);

        userNameView = findViewById(R.id.tv_user_name);
        userNameView.setText(UserLoginInfo.getInstance().getNickname());

        ImageLoader imageLoader = new ImageLoader();
        imageLoader.loadUrl(appFaceView, UserLoginInfo.getInstance().getAppface());

        // The QR code is a 72dp square converted to pixels, for example 216 by 216 px at a density
        // of 3.
        Bitmap qrCodeBitmap = app.util.ImageLoader.createQrCode(shareUrl,
                DensityUtils.dip2px(activityRef.get(), 72),
                DensityUtils.dip2px(activityRef.get(), 72));
        qrCodeView.setImageBitmap(qrCodeBitmap);

        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);

        shareListView = findViewById(R.id.rv_share);


        shareListView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareListView.setLayoutManager(linearLayoutManager);
        shareAdapter = new ShareItemAdapter(shareBeans);
        shareListView.setAdapter(shareAdapter);
        // The first adapter position gets a 28dp left inset, and every child gets 26dp on its
        // right, spacing the row evenly after a wider leading margin.
        shareListView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = ScreenUtils.dp2px(28f);
                }
                outRect.right = ScreenUtils.dp2px(26f);
            }
        });

        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData holds only the platform beans; the save header and more footer have
                // their own click listeners in createSaveView and createMoreView.
                ShareBean bean = (ShareBean) adapter.getData().get(position);

                shareCardAsImage(bean.getType());
            }
        });
        // The header is placed before the platform items and the footer after them in the
        // horizontal row.
        shareAdapter.addHeaderView(createSaveView(), 0, LinearLayout.HORIZONTAL);

        shareAdapter.addFooterView(createMoreView(), 0, LinearLayout.HORIZONTAL);
        // Runs after the adapter is attached so setNewData updates the visible list.
        loadShareItems();
    }

    private View createMoreView() {
        // Inflating with the list as parent but not attaching gives the view correct layout params
        // while the adapter does the attaching.
        View moreView = LayoutInflater.from(activityRef.get()).inflate(R.layout.share_apps_item_layout, shareListView, false);
        ImageView appIcon  = moreView.findViewById(R.id.iv_app_icon);
        appIcon.setBackground(AppUtils.getDrawable(activityRef.get(), R.drawable.icon_share_more));
        TextView appName  = moreView.findViewById(R.id.tv_app_name);
        appName.setText(AppUtils.getString(R.string.share_more));

        moreView.setOnClickListener(this::onMoreClick);
        return moreView;
    }

    private View createSaveView() {
        View saveView = LayoutInflater.from(activityRef.get()).inflate(R.layout.share_apps_item_layout, shareListView, false);
        ImageView appIcon  = saveView.findViewById(R.id.iv_app_icon);
        appIcon.setBackground(AppUtils.getDrawable(activityRef.get(), R.drawable.icon_share_save));
        TextView appName  = saveView.findViewById(R.id.tv_app_name);
        appName.setText(AppUtils.getString(R.string.share_save));

        saveView.setOnClickListener(this::onSaveClick);
        return saveView;
    }

    private void loadShareItems() {
        // Uses the shortest of the three arrays, so an extra entry in any single array is skipped
        // rather than read out of bounds.
        int len = Math.min(iconResIds.length, nameResIds.length);
        len = Math.min(len, shareNames.length);
        for (int i = 0; i < len; ++i) {
            ShareBean bean = new ShareBean();
            bean.setAppNameId(nameResIds[i]);
            bean.setIcon(iconResIds[i]);
            bean.setType(shareNames[i]);

            shareBeans.add(bean);
        }

        shareAdapter.setNewData(shareBeans);
    }

    /**
     * Shares the card bitmap together with shareContent directly, without writing a file, and
     * keeps this screen open.
     */
    private void onMoreClick(View v) {

        ShareHelper.getInstance().shareImage(activityRef.get(),
                ClipboardHelper.createBitmapFromView(shareCardView), shareContent);
    }

    private void onSaveClick(View v) {

        saveImageToGallery();
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * photoUrl stays empty when no file was written; the avatar URL, share URL and content are
     * passed alongside, with a null listener, and the screen finishes right after handing off.
     */
    private void shareToWeChat(String platform, File outputFile) throws Exception {
        String photoUrl = "";
        if (outputFile != null) {
            photoUrl = outputFile.getPath();
        }

        ShareHelper.getInstance().shareWithPlatformAndListener(

                platform,
                AppUtils.getString(R.string.share_wechat_title),
                photoUrl,
                UserLoginInfo.getInstance().getAppface(),

                shareUrl,
                shareContent,
                null
        );
        finish();

    }

    private void saveImageToGallery() {

        Bitmap bitmap = ClipboardHelper.createBitmapFromView(shareCardView);
        // RELATIVE_PATH and MediaStore inserts without storage permission need API 29, so older
        // devices take the file path in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();

            values.put(MediaStore.Images.Media.DESCRIPTION, "This is an image");
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "Image.png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // Display name is always "Image.png"; only the title carries a per-save timestamp.
            values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis()+".png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");

            Uri uriTarget = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            ContentResolver contentResolver = activityRef.get().getContentResolver();

            // A null URI means the provider refused the insert, reported as a save failure below.
            Uri uri = contentResolver.insert(uriTarget, values);
            OutputStream imageOut = null;
            if (uri != null) {
                try {
                    imageOut = contentResolver.openOutputStream(uri);

                    // If compression fails the inserted row is deleted so the gallery keeps no
                    // empty entry; the quality value has no effect for PNG.
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, imageOut)) {
                        contentResolver.delete(uri, null, null);
                        AppUtils.showToast(AppUtils.getString(R.string.share_save_fail));
                        return;
                    }

                } catch (IOException e) {
                    // An IOException from opening or writing the stream also removes the row
                    // before reporting failure.
                    contentResolver.delete(uri, null, null);
                    AppUtils.showToast(AppUtils.getString(R.string.share_save_fail));
                    e.printStackTrace();
                    return;
                } finally {
                    if (imageOut != null) {
                        try {
                            imageOut.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                AppUtils.showToast(AppUtils.getString(R.string.share_save_fail));
                return;
            }

            // Reached only after a successful write and close; unlike the pre-Q path, this branch
            // leaves the screen open.
            AppUtils.showToast(AppUtils.getString(R.string.share_save_success));

        } else {

            try {
                File outputFile = BitmapFileSaver.save(bitmap,
                        FileUtil.getCacheDirPath()+"/" + System.currentTimeMillis() + ".jpg");
                if (outputFile != null) {
                    // The media scan broadcast makes the cache JPEG known to the gallery; the
                    // screen finishes only on this success path.
                    getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outputFile)));
                    AppUtils.showToast(AppUtils.getString(R.string.share_save_success));
                    finish();
                } else {
                    AppUtils.showToast(AppUtils.getString(R.string.share_save_fail));
                }
            } catch (Exception e) {
                // Exceptions here are only printed, with no toast shown.
                e.printStackTrace();
            }


        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // activityRef and both extras are set before initView, since the QR code needs shareUrl
        // and the header and footer inflation use activityRef.
        activityRef= new WeakReference<>(this);
        shareContent = getIntent().getStringExtra("share_content");

        shareUrl = getIntent().getStringExtra("share_url");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means that leaving for another app, such as a share target, closes
        // this screen.
        finish();
    }
}
