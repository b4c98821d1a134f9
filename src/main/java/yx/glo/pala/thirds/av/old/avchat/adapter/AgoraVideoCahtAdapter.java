/*
 * Binds video-call chat messages (AvChatMesBean) into list rows: convert reads each bean's type
 * and, for types 1 to 7, shows one of the text, follow, system, pay-guide or green-tips
 * sub-layouts and fills it from the bean. The follow button in type 3 rows calls onFollowClick,
 * which finds the bean's index and hands it to follow; follow posts to /live/fans/follow and, on
 * success, marks AgoraAVChatManager as followed, sets the bean's followState to 1 and rebinds that
 * row. Type 6 bindings also store their text view and HTML in two fields shared by all rows.
 */
package yx.glo.pala.thirds.av.old.avchat.adapter;

import android.text.Html;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.HttpClient;

import app.util.AppUtils;

import chat.ChatFacade;

import cn.iwgang.simplifyspan.view.NetTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.HashMap;

import com.velnovo.component.renteza.view.DimenUtils;

import ui.colors.AvatarLoader;

import item.TappableSpanItem;

import span.SpannableBuilder;

import navigation.RoomNavigator;

import constants.ParamKeys;

import api.ApiUrls;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.data.bean.AvChatMesBean;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager;

/**
 * 声网视频adapter
 *
 * @deprecated
 */
@Deprecated
public class AgoraVideoCahtAdapter extends BaseQuickAdapter<AvChatMesBean, BaseViewHolder> {


    /**
     * Points at the guide TextView of the most recently bound type 6 row; each later type 6
     * binding replaces it, and its holder may since have been rebound to another type.
     */
    private TextView guidePayTextView;

    /**
     * The HTML formatted for that same most recent type 6 binding.
     */
    private String guidePayHtml;


    /**
     * Rows inflate item_video_chat_msg_layout. The constructor is protected, so only subclasses or
     * classes in this package can create one.
     */
    protected AgoraVideoCahtAdapter() {

        super(R.layout.item_video_chat_msg_layout);
    }

    /**
     * 关注
     *
     * @param position
     */
    private void follow(int position) {

        // Nothing is taken from the clicked bean: the uid sent is always the current call peer
        // from AgoraAVChatManager, and position is used only to update the row after success.
        HashMap<String, String> hashMap = AppUtils.commonParams();
        hashMap.put(ParamKeys.UID, AgoraAVChatManager.getInstance().getPeerUid());


        // The response is parsed as a bare HttpBaseResponse, so only its result and msg are read.
        HttpClient.post(ApiUrls.build("/live/fans/follow"), new RequestParams(hashMap), new JSONHttpResponseHandler(HttpBaseResponse.class) {

            @Override
            public void onSuccess(HttpBaseResponse response) {
                // Result 1 is the only success value; any other result shows the server's msg as a
                // toast and changes nothing.
                if (response.getResult() == 1) {
                    AppUtils.showToast(R.string.follow_success);
                    AgoraAVChatManager.getInstance().setFollowed(true);
                    // position is the index taken at click time, so the data list must still hold
                    // the same bean at that index when the response arrives.
                    AvChatMesBean avChatMesBean = getData().get(position);
                    avChatMesBean.setFollowState(1);
                    // Rebinding just this row runs convert again, and a type 3 bean with
                    // followState 1 now shows an empty button text.
                    notifyItemRangeChanged(position, 1);
                } else {
                    AppUtils.showToast(response.getMsg());
                }

            }
        });


    }

    /**
     * 当关注按钮点击
     *
     * @param bean
     */
    private void onFollowClick(AvChatMesBean bean, View view) {
        // Follow targets the position of this bean in the data.
        follow(getData().indexOf(bean));
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, AvChatMesBean avChatMesBean) {
        // The sender's user info, used only for the avatars in types 1 and 2; when it is null
        // those cases load a null url.
        final UserInfo callerInfo = ChatFacade.getMessageQuery().getUserInfo(avChatMesBean.getFromAccount());
        ImageView headImageView = baseViewHolder.getView(R.id.msg_headimg);
        View contentLayout = baseViewHolder.getView(R.id.msg_content_layout);
        View followLayout = baseViewHolder.getView(R.id.msg_follow_layout);
        View msgSysLayout = baseViewHolder.getView(R.id.msg_sysnotice_layout);

        NetTextView contentTextView = baseViewHolder.getView(R.id.msg_content);
        TextView followButton = baseViewHolder.getView(R.id.msg_follow_bt);
        TextView msgSysTextView = baseViewHolder.getView(R.id.msg_sysnotice_tv);

        View guideLayout = baseViewHolder.getView(R.id.msg_guide_pay_layout);
        TextView guideTextView = baseViewHolder.getView(R.id.msg_guide_pay_text);

        View greenTipsLayout = baseViewHolder.getView(R.id.msg_green_tips_layout);
        TextView greenTipsTv = baseViewHolder.getView(R.id.msg_green_tips_text);


        // Set on every binding so a recycled button's listener points at the bean now shown, not
        // the one bound before.
        followButton.setOnClickListener(v -> AgoraVideoCahtAdapter.this.onFollowClick(avChatMesBean, v));

        // Assigned only in types 1, 2 and 4, the cases that load an avatar.
        String url;

        // Each type sets which layouts are visible, because recycled holders keep the visibility
        // from their last binding. Types outside 1 to 7 match no case and leave the other views as
        // they were; greenTipsLayout is hidden first for every type.
        greenTipsLayout.setVisibility(View.GONE);
        switch (avChatMesBean.getType()) {

            case 1: {//文字消息
                followLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                msgSysLayout.setVisibility(View.GONE);
                guideLayout.setVisibility(View.GONE);

                url = (callerInfo != null) ? callerInfo.getAvatar() : null;
                (new AvatarLoader()).load(headImageView, url);

                //如果是自己
                if (1 == avChatMesBean.isSelf()) {
                    // isSelf is an int flag: 1 gives white text for the user's own message, any
                    // other value turquoise_blue.
                    contentTextView.setTextColor(AppUtils.getColor(ActivityStack.top(), R.color.white));
                } else {
                    contentTextView.setTextColor(AppUtils.getColor(ActivityStack.top(), R.color.turquoise_blue));
                }

                contentTextView.setText(avChatMesBean.getContent());
            }
            break;
            case 2: {//礼物消息
                followLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                msgSysLayout.setVisibility(View.GONE);
                guideLayout.setVisibility(View.GONE);

                url = (callerInfo != null) ? callerInfo.getAvatar() : null;
                (new AvatarLoader()).load(headImageView, url);

                //如果是自己
                if (1 == avChatMesBean.isSelf()) {
                    contentTextView.setTextColor(AppUtils.getColor(ActivityStack.top(), R.color.white));
                } else {
                    contentTextView.setTextColor(AppUtils.getColor(ActivityStack.top(), R.color.turquoise_blue));
                }

                //文字后面拼接礼物图片
                SpannableBuilder spanBuilder = new SpannableBuilder();
                spanBuilder.append(avChatMesBean.getContent());
                // Appends after the content a 20dp by 20dp span holding the image at the gift id's
                // URL, 2dp from the text and centred on the line.
                spanBuilder.addSpan(new TappableSpanItem(contentTextView, ApiUrls.giftImageUrl(avChatMesBean.getGiftId()), DimenUtils.dp(20.0F), DimenUtils.dp(20.0F)).setMarginStart(DimenUtils.dp(2.0F)).setGravity(DynamicDrawableSpan.ALIGN_CENTER));
                contentTextView.setText(spanBuilder.build());
            }
            break;
            case 3:
                // Follow prompt: the row shows only the follow button, so no avatar or content is
                // set.
                followLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                msgSysLayout.setVisibility(View.GONE);
                guideLayout.setVisibility(View.GONE);
                // Shown again here because types 5, 6 and 7 hide the button itself, and a recycled
                // holder may still carry that state.
                followButton.setVisibility(View.VISIBLE);
                // A followed bean (followState 1, set by follow after success) keeps the button
                // visible but with empty text; any other state shows av_click_follow.
                if (avChatMesBean.getFollowState() == 1) {
                    ((TextView) baseViewHolder.getView(R.id.msg_follow_bt)).setText("");
                } else {
                    ((TextView) baseViewHolder.getView(R.id.msg_follow_bt)).setText(AppUtils.getString(R.string.av_click_follow));
                }
                break;
            case 4: {//关注消息
                followLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                msgSysLayout.setVisibility(View.GONE);
                guideLayout.setVisibility(View.GONE);

                // The avatar here is the call peer's, looked up by uid rather than by the message
                // sender, and the text is the fixed av_followed string instead of the bean's
                // content.
                UserInfo userInfo = ChatFacade.getMessageQuery().getUserInfo(AgoraAVChatManager.getInstance().getPeerUid());
                url = (userInfo != null) ? userInfo.getAvatar() : null;
                (new AvatarLoader()).load(headImageView, url);

                //如果是自己
                if (1 == avChatMesBean.isSelf()) {
                    contentTextView.setTextColor(AppUtils.getColor(ActivityStack.top(), R.color.white));
                } else {
                    contentTextView.setTextColor(AppUtils.getColor(ActivityStack.top(), R.color.turquoise_blue));
                }
                contentTextView.setText(AppUtils.getString(R.string.av_followed));
            }
            break;

            case 5://系统消息
                followLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                msgSysLayout.setVisibility(View.VISIBLE);
                followButton.setVisibility(View.GONE);
                guideLayout.setVisibility(View.GONE);
                msgSysTextView.setText(avChatMesBean.getContent());
                break;
            case 6: {//push to pay  guide view
                followLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                msgSysLayout.setVisibility(View.GONE);
                followButton.setVisibility(View.GONE);
                guideLayout.setVisibility(View.VISIBLE);
                // The message's content holds the guide's HTML with the seconds left, counted from
                // 60 by the message's delay.
                guidePayHtml = String.format(avChatMesBean.getContent(), 60 - avChatMesBean.getDelay());
                // Example: a delay of 15 puts 45 into the HTML; a content with no format specifier
                // comes through unchanged, since String.format ignores extra arguments.
                guideTextView.setText(Html.fromHtml(guidePayHtml));
                guidePayTextView = guideTextView;
                // Replaced on each binding; tapping anywhere in the guide layout opens the pay
                // guide, and the listener stays on the holder while that layout is hidden for
                // other types.
                guideLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RoomNavigator.openPayGuide();
                    }
                });
            }
            break;
            case 7: {//绿色 温馨提示文本
                followLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                msgSysLayout.setVisibility(View.GONE);
                followButton.setVisibility(View.GONE);
                guideLayout.setVisibility(View.GONE);
                // Only visibility changes here; greenTipsTv keeps whatever text it already holds.
                greenTipsLayout.setVisibility(View.VISIBLE);

            }
            break;

        }
    }
}
