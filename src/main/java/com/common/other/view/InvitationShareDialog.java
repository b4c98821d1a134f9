/*
 * Shows an invitation image, downloaded from the share's URL, in a cancelable wrap-content dialog
 * and lets the user save it. The constructor starts the load at once: it shows the host activity's
 * loading indicator, keeps the close and save buttons hidden, and has Glide decode the image to a
 * bitmap with rounded corners. On success the bitmap is kept for saving and both buttons appear.
 * On failure a network toast is shown and the URL is reported, and the buttons stay hidden.
 */
package com.common.other.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import agora.GlobalHolder;

import anr.report.NetworkErrorReporter;

import app.util.AppUtils;
import app.util.Logger2;

import imagetarget.ImageTarget;

import com.bumptech.glide.request.transition.Transition;

import media.ImageSaver;

import dialog.BaseDialog;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.data.bean.http.InvitationShareResponse;

public class InvitationShareDialog extends BaseDialog implements View.OnClickListener {
    private BaseActivity activity;
    private ImageView bgImage;
    private View closeButton, saveButton;
    private Bitmap bitmap;

    /**
     * share must be non-null, since its image URL is read here and the request begins before the
     * dialog is shown.
     */
    public InvitationShareDialog(BaseActivity activity, InvitationShareResponse.InvitationShare share) {
        super(activity, true, R.style.msDialogTheme);
        this.activity = activity;
        loadImage(share.getImg());
    }

    private void loadImage(final String url) {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_invitation_share);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            // Close stays hidden until the image loads, so after a failed load, tapping outside or
            // pressing back is the only way to close the dialog.
            setCanceledOnTouchOutside(true);
            setCancelable(true);

            bgImage = findViewById(R.id.dialog_invitation_share_bg);
            closeButton = findViewById(R.id.dialog_close);
            saveButton = findViewById(R.id.dialog_save_picture_btn);
            closeButton.setOnClickListener(this);
            saveButton.setOnClickListener(this);
            closeButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);

            // Captured locally so the load callbacks can still reach the activity after dismiss
            // clears the field.
            final BaseActivity host = activity;
            // Paired with dismissProgressDialog in both load callbacks, so the indicator is
            // cleared whether the load succeeds or fails.
            activity.loading();

            // DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk;
            // RoundedCorners(15) rounds the corners with a 15 pixel radius.
            Glide.with(GlobalHolder.getContext()).asBitmap().load(url)
                    .apply((new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new RoundedCorners(15)))
                    .into(new ImageTarget<Bitmap>() {
                        @Override
                        public void onImageReady(@NonNull Bitmap resource, Transition transition) {
                            try {
                                host.dismissProgressDialog();
                                // Kept for the save button, which only becomes visible after this
                                // point.
                                bitmap = resource;
                                bgImage.setImageBitmap(resource);
                                host.dismissProgressDialog();
                                closeButton.setVisibility(View.VISIBLE);
                                saveButton.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                // An exception while showing the bitmap is handled like a failed
                                // load: it is logged, a toast is shown, and the URL is reported.
                                Logger2.getInstance().error(e);
                                AppUtils.showToast(R.string.fail_to_net);
                                try {
                                    NetworkErrorReporter.Companion.report(url, "图片loading失败");
                                } catch (Exception e1) {
                                    // reporting failures are ignored
                                }
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            host.dismissProgressDialog();
                            AppUtils.showToast(R.string.fail_to_net);
                            try {
                                NetworkErrorReporter.Companion.report(url, "图片loading失败");
                            } catch (Exception e) {
                                // reporting failures are ignored
                            }
                        }
                    });
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the activity reference once the dialog closes; onClick never reads it, so later
        // clicks are unaffected.
        activity = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_close:
                dismiss();
                break;
            case R.id.dialog_save_picture_btn:
                try {
                    // Only a successful load sets bitmap, and the save button is visible only
                    // after that. Any exception from saving becomes a short failure toast.
                    ImageSaver.saveBitmap(bitmap);
                } catch (Exception e) {
                    AppUtils.showToast("Save failed");
                }
                break;
            default:
                break;
        }
    }

}
