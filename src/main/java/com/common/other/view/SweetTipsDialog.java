/*
 * Shows a non-cancelable prompt, titled according to tipType, that offers to send a gift to user
 * uid. It shows the cached sweet gift's picture and wires three buttons: confirm sends a fixed
 * gift, another opens a web page, and close dismisses. The gift request shows a loading dialog,
 * and every response, success or failure, closes both dialogs. Only a result of 1 reaches
 * OnGiftSentListener.
 */
package com.common.other.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.lang.ref.WeakReference;
import java.util.Map;

import agora.GlobalHolder;

import app.jump.JumpHelper;
import app.storage.SettingKeys;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;

import dialog.BaseDialog;

import http.ApiClient;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import yx.glo.pala.R;
import yx.glo.pala.component.web.activity.H5WebViewActivity;
import yx.glo.pala.thirds.nim.bean.IMGiftBean;
import yx.glo.pala.thirds.nim.bean.IMSendGiftNewResponse;
import yx.glo.pala.thirds.nim.impl.cache.GiftCache;

public class SweetTipsDialog extends BaseDialog implements View.OnClickListener {
    /**
     * The activity is held weakly; the constructor, the web-page button and the request callbacks
     * each read it through get().
     */
    private WeakReference<Activity> activityRef;
    private String uid;
    private ImageView left_giftImage;
    private TextView titleText,confirmButton,toSweetButton;
    private ImageView closeButton;
    private LoadingDialog loadingDialog;
    private OnGiftSentListener listener;
    private IMGiftBean.IMGift imGift;
    private int tipType;//展示何种Tip 1/2
    /**
     * The activity is read from refActivity once and handed to the base dialog. uid is sent as the
     * gift recipient.
     */
    public SweetTipsDialog(WeakReference<Activity> refActivity, String uid, int tipType, OnGiftSentListener listener) {
        super(refActivity.get(), false, R.style.msDialogTheme);
        this.tipType = tipType;
        this.activityRef = refActivity;
        this.uid = uid;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_sweet_tips);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            left_giftImage = findViewById(R.id.left_giftimg);
            titleText = findViewById(R.id.top_title);
            confirmButton = findViewById(R.id.btn_text);
            toSweetButton = findViewById(R.id.to_sweet_page);
            closeButton = findViewById(R.id.dialog_close_btn);

            confirmButton.setOnClickListener(this);
            toSweetButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);

            // imGift is only assigned from the cache. The image load just below dereferences it,
            // so it is skipped when no sweet gift is cached.
            if (GiftCache.getInstance().getSweetGift() != null) {
                imGift = GiftCache.getInstance().getSweetGift();
            }

            if (imGift != null) {
                Glide.with(GlobalHolder.getContext()).load(imGift.getGiftUrl())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .transition(DrawableTransitionOptions.withCrossFade()).into(left_giftImage);
            }

            // Only tipType 1 and 2 set a title; any other value leaves the layout's own text in
            // place.
            if (tipType==1) {
                titleText.setText("成为Ta的密友即可查看");
            }else if (tipType == 2){
                titleText.setText("成为Ta的密友，才可发送数字或图片");
            }

            // With back-cancel and outside touches both disabled, the close button or a finished
            // gift request are the only ways this dialog closes.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_text:
                sendGift();
                break;
            case R.id.to_sweet_page:
                // Opens the API-prefixed sweet page in the web activity and leaves this dialog
                // open.
                Intent intent = new Intent(activityRef.get(), H5WebViewActivity.class);
                intent.putExtra(SettingKeys.settingKeyUrl, DomainConfig.prefixApiUrl( DomainConfig.sweetPagePath));
                activityRef.get().startActivity(intent);
                break;
            case R.id.dialog_close_btn:
                dismiss();
                break;
            default:
                break;
        }
    }

    //发送礼物鉴别密友
    private void sendGift() {
        // Created on the first send and reused after that. Cancel is disabled, so the user cannot
        // leave it while the request runs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityRef.get());
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();

        // The request carries the common app parameters plus the recipient uid, a fixed gift id
        // and a count of 1, and is sent through ApiClient.get2 to the send-gift path.
        Map<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.settingKeyUid, uid);
        params.put("giftId", "50014");//预设50014
        params.put("giftNum", "1");
        String url = DomainConfig.prefixApiUrl( DomainConfig.sendGiftPath);
        ApiClient.get2(url, new RequestParams(params), new JSONHttpResponseHandler(IMSendGiftNewResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                // On a network failure, this dialog closes before the loading dialog and a network
                // error toast is shown; the listener is not called.
                SweetTipsDialog.this.dismiss();
                loadingDialog.dismiss();
                AppUtils.showToast(activityRef.get().getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse httpBaseResponse) {
                // Result 1 notifies the listener, -5 opens the pay dialog, and any other result
                // shows the server message. Only result 1 calls the listener.
                if (httpBaseResponse.getResult() == 1) {
                    if (listener != null) {
                        listener.onGiftSent();
                    }

                } else if (httpBaseResponse.getResult() == -5) {
                    JumpHelper.openPayDialog();
                } else {
                    AppUtils.showToast(httpBaseResponse.getMsg());
                }
                // Both dialogs close after every successful response, whichever branch ran above.
                loadingDialog.dismiss();
                SweetTipsDialog.this.dismiss();
            }
        });
    }

    /**
     * Implemented by the caller to react when the server accepts the gift, meaning the result is
     * 1.
     */
    public interface OnGiftSentListener {
        public void onGiftSent();
    }
}
