/*
 * Base for the call screen's video views. It binds the shared layout, switches between the waiting
 * and in-call panels as the call state changes, and handles the follow and gift buttons. The
 * constructor prepares the layout and asks the subclass to set up its own views through
 * initLayout. bindUser and updateCallState then drive what is shown. A follow click sends one
 * request, and the followClicked flag together with the button's visibility blocks repeats until
 * that request fails.
 */
package app.avchat.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;

import avchat.AvChatHelper;
import app.ui.binding.AgoraAvchatLayoutBinding;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.Logger2;

import http.ApiClient;

import ui.colors.AvatarLoader;

import yx.glo.pala.R;
import yx.glo.pala.component.common.AppConstants;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatState;
import yx.glo.pala.utils.systembar.SystemBarHelper;

/**
 * 说明：音视频页面基类
 */
public abstract class AvChatBaseController implements View.OnClickListener {
    private AgoraAvchatLayoutBinding binding;
    /**
     * True while a follow is pending or already done. bindUser resets it from the follow tag, and
     * a failed follow request clears it.
     */
    private boolean followClicked;//我是否点击关注对方
    protected AvChatPopup viewHelper;
    /**
     * Set by setCallback and dropped again in release.
     */
    protected AvChatHelper callback;
    protected Context context;

    public AvChatBaseController(AgoraAvchatLayoutBinding binding) {
        this.binding = binding;
        context = binding.getRoot().getContext();
        // initLayout runs inside this constructor, so a subclass's own field initializers have not
        // run yet when it is called.
        initLayout(binding);
        binding.videoLayout.setVisibility(View.VISIBLE);
        Logger2.getInstance().debug("测试黑屏", "VISIBLE");
        // The next/hangup icon only appears for the match page type, and the page type is read
        // only once, at construction.
        if (AgoraAVChatManager.getInstance().getPageType() == AppConstants.P2PChatPageType.BoyMatch.getValue()) {
            binding.videoNextOrHangupIcon.setVisibility(View.VISIBLE);
        } else {
            binding.videoNextOrHangupIcon.setVisibility(View.GONE);
        }
        binding.callingTopFollow.setOnClickListener(this);

        View chattingLayout = binding.videoChattingLayout;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) chattingLayout.getLayoutParams();
        // The context must be an Activity, since it is cast to one here. The bottom margin lifts
        // the in-call controls above the navigation bar.
        params.bottomMargin = SystemBarHelper.INSTANCE.getNavigationBarHeight((Activity) context);
        chattingLayout.setLayoutParams(params);
    }

    protected abstract void initLayout(AgoraAvchatLayoutBinding binding);

    /**
     * 绑定用户信息
     */
    public void bindUser(String remoteName, String remoteAvatar, int followTag) {
        // A follow tag of 1 means the peer is already followed, so the button is hidden and the
        // flag is set so a click cannot send another request.
        if (followTag == 1) {
            followClicked = true;
            binding.callingTopFollow.setVisibility(View.GONE);
        } else {
            followClicked = false;
            binding.callingTopFollow.setVisibility(View.VISIBLE);
        }

        binding.videoWaitNickname.setText(remoteName);
        AvatarLoader.getInstance().loadAvatar(binding.videoWaitAppface, remoteAvatar, yx.glo.pala.component.common.ScreenAdapter.widthPx(15f), null,
                R.drawable.ic_placeholder_head_15dp);
    }

    /**
     * Only the two calling states and VIDEO change which panel shows; any other state hides both.
     */
    void updateCallState(AgoraAVChatState callType) {
        if (callType == AgoraAVChatState.OUTGOING_VIDEO_CALLING || callType == AgoraAVChatState.INCOMING_VIDEO_CALLING) {
            binding.videoChattingLayout.setVisibility(View.GONE);
            // Once the call is accepted the waiting panel is hidden even in a calling state, so
            // neither panel shows until VIDEO arrives.
            if (AgoraAVChatManager.getInstance().isAccepted()) {
                binding.videoWaitLayout.setVisibility(View.GONE);
            } else {
                binding.videoWaitLayout.setVisibility(View.VISIBLE);
                if (callType == AgoraAVChatState.OUTGOING_VIDEO_CALLING) {
                    binding.videoWaitTip.setText(AppUtils.getString(R.string.wait_to_receive));
                } else {
                    binding.videoWaitTip.setText(AppUtils.getString(R.string.invite_video));
                }
            }
        } else if (callType == AgoraAVChatState.VIDEO) {
            binding.videoWaitLayout.setVisibility(View.GONE);
            binding.videoChattingLayout.setVisibility(View.VISIBLE);
            // onVideoShown is a hook for subclasses, run each time VIDEO is applied.
            onVideoShown();
        } else {
            binding.videoWaitLayout.setVisibility(View.GONE);
            binding.videoChattingLayout.setVisibility(View.GONE);
        }
    }

    void onVideoShown() {
    }

    /**
     * Only the callback is dropped; the binding and context stay referenced.
     */
    void release() {
        callback = null;
    }

    public void setCallback(AvChatHelper callback) {
        this.callback = callback;
    }

    /**
     * 关注对方
     */

    protected void followUser(String targetID) {
        // The common request parameters are extended with the peer id under rt_id.
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("rt_id", targetID);
        ApiClient.get2(DomainConfig.prefixApiUrl("/social/im/likes"), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                // Only a successful follow marks the invite as accepted. A failure restores the
                // follow button.
                AgoraAVChatManager.getInstance().setInviteAccepted(true);
            }

            @Override
            public void onFailure(Throwable e) {
                followClicked = false;
                binding.callingTopFollow.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agora_avchat_calling_top_follow:
                // The flag and the hidden button stop repeat requests. They are set before the
                // response arrives and reset if the follow fails, so it can be retried.
                if (!followClicked) {
                    followUser(AgoraAVChatManager.getInstance().getPeerUid());
                    binding.callingTopFollow.setVisibility(View.GONE);
                    followClicked = true;
                }
                break;
            // Both gift ids lead to the same action, asking the call manager for the gift dialog.
            case R.id.fast_avchat_video_send_gift://发送礼物
            case R.id.video_new_send_gift:
                AgoraAVChatManager.getInstance().requestGiftDialog();
                break;
        }
    }
}
