/*
 * Binds one recommended user item to an inflated card: avatar, nickname, age, and up to four feed
 * thumbnails that open a picture detail or a video preview. A tap on the card opens the user's
 * profile. The greet button, debounced to 500 ms, first sends a greeting request; after a
 * successful reply it switches its label and opens a chat instead. The greeted flag and button
 * label are reset only when an item for a different uid is bound, so rebinding the same user keeps
 * the chat state.
 */
package com.common.other.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.events.MessageTracker;
import app.norsavia.PortraitAuthGuideDialog;
import app.jump.JumpHelper;
import app.listener.DialogListener;
import app.urlconfig.DomainConfig;
import app.storage.SettingKeys;
import app.util.AppUtils;
import app.util.ImageLoader;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import http.ApiClient;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import yx.glo.pala.R;
import pala.component.msg.session.SessionUtils;
import yx.glo.pala.data.bean.dynamic.Dynamic;
import yx.glo.pala.data.bean.dynamic.DynamicImg;
import yx.glo.pala.data.bean.http.dynamic.DynamicRecommendResponse;
import yx.glo.pala.utils.helper.picture.PictureHelper;

public class RecommendCardView extends LinearLayout {

    private ImageView avatarView;
    TextView mTvVideoChat;//打招呼
    private TextView nicknameView;
    private TextView ageView;
    private TextView levelView;
    private TextView positionView;
    private TextView featureView;
    private TextView featureKeyView;
    private TextView introView;
    private Context context;
    private ViewGroup showLayout;
    /**
     * Four fixed slots filled from the layout; feed entries beyond the fourth are never shown.
     */
    private ImageView[] showImages = new ImageView[4];
    private ViewGroup[] showLayouts = new ViewGroup[4];
    private ImageView[] startImages = new ImageView[4];
    /**
     * Last item bound by setMsgCardData; the greet button does nothing while it is null.
     */
    DynamicRecommendResponse.DynamicRecommendItem mData;
    View mFeetureGroup;

    public RecommendCardView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // attachToRoot is true, so the returned view is this card and the lookups below search its
        // new children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recommend, this, true);
        avatarView = view.findViewById(R.id.msg_list_top_card_appface);
        mTvVideoChat = view.findViewById(R.id.tv_video_chat);
        // Keeps the layout's original button text so setMsgCardData can restore it when a
        // different user is bound.
        greetLabel = mTvVideoChat.getText();
        nicknameView = view.findViewById(R.id.msg_list_top_card_nickname);
        ageView = view.findViewById(R.id.msg_list_top_card_age);
        levelView = view.findViewById(R.id.msg_list_top_card_level);
        positionView = view.findViewById(R.id.msg_list_top_card_position);
        featureView = view.findViewById(R.id.msg_list_top_card_feature);
        featureKeyView = view.findViewById(R.id.msg_list_top_card_tv_feature_key);
        mFeetureGroup = view.findViewById(R.id.interest_group);
        introView = view.findViewById(R.id.tv_user_intro);
        showLayout = view.findViewById(R.id.msg_list_top_card_show_layout);

        showLayouts[0] = view.findViewById(R.id.msg_list_top_card_show_layout1);
        showLayouts[1] = view.findViewById(R.id.msg_list_top_card_show_layout2);
        showLayouts[2] = view.findViewById(R.id.msg_list_top_card_show_layout3);
        showLayouts[3] = view.findViewById(R.id.msg_list_top_card_show_layout4);

        showImages[0] = view.findViewById(R.id.msg_list_top_card_show1);
        showImages[1] = view.findViewById(R.id.msg_list_top_card_show2);
        showImages[2] = view.findViewById(R.id.msg_list_top_card_show3);
        showImages[3] = view.findViewById(R.id.msg_list_top_card_show4);

        startImages[0] = view.findViewById(R.id.msg_list_top_card_start_show1);
        startImages[1] = view.findViewById(R.id.msg_list_top_card_start_show2);
        startImages[2] = view.findViewById(R.id.msg_list_top_card_start_show3);
        startImages[3] = view.findViewById(R.id.msg_list_top_card_start_show4);

        mTvVideoChat.setOnClickListener(new OnClickListener() {
            // Per-listener timestamp. A click is dropped if it comes within 500 ms of the last
            // accepted one: with clicks at 1000, 1300 and 1600 ms, the second is dropped and the
            // third, 600 ms after 1000, goes through.
            private Long lastClickTime = 0L;

            @Override
            public void onClick(View v) {
                long clickTime = System.currentTimeMillis();
                if (clickTime - lastClickTime < 500) {
                    return;
                }

                if (mData != null) {
                    // greeted is set only by a successful greet request. It is cleared when
                    // data for a different user is bound.
                    if (!greeted) {
                        sendGreetOnly(mData.getUid() + "");
                    } else {
                        SessionUtils.startChat(getContext(), mData.getUid() + "", null, mData.getNickname());
                    }
                }

                // Updated even when mData is null, so a click with no data still starts the
                // debounce window.
                lastClickTime = clickTime;
            }
        });
    }

    private void onCardClick(DynamicRecommendResponse.DynamicRecommendItem data, View v) {
        JumpHelper.openUserInfoWithSource(context, data.getUid(), data.getAppface(), 0);
    }

    private boolean greeted = false;

    private CharSequence greetLabel;

    /**
     * Logs the greeting event before the request, so it is tracked whether or not the request
     * succeeds. The uid is sent together with the common parameters.
     */
    private void sendGreetOnly(final String uid) {
        MessageTracker.events.sendGreeting(uid);
        HashMap params = AppUtils.getCommonParams();
        params.put(SettingKeys.KEY_UID, uid + "");
        ApiClient.get2(DomainConfig.prefixApiUrl("/social/autoreply/greetOnly"), new RequestParams(params), new JSONHttpResponseHandler<HttpBaseResponse>(HttpBaseResponse.class) {

            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(R.string.send_hi_failed);
            }

            @Override
            public void onSuccess(HttpBaseResponse result) {
                // Only a result code of 1 counts as success. It sets greeted so the next button
                // click opens a chat, and relabels the button.
                if (result != null && result.getResult() == 1) {
                    greeted = true;
                    mTvVideoChat.setText(AppUtils.getString(R.string.send_im_message));
                    AppUtils.showToast(R.string.send_hi_success);
                } else {
                    if (result == null) {
                        AppUtils.showToast(R.string.send_hi_failed);
                    } else if (result.getResult() == -5) {
                        JumpHelper.openAppPayDialog("msg_chat");
                    } else if (result.getResult() == 33) {
                        new PortraitAuthGuideDialog(getContext(), new DialogListener() {
                            @Override
                            public void onCancel(@NotNull String from) {

                            }

                            @Override
                            public void onConfirm() {

                            }
                        }).showDialog();

                    } else if (TextUtils.isEmpty(result.getMsg())) {
                        AppUtils.showToast(R.string.send_hi_failed);
                    } else {
                        AppUtils.showToast(result.getMsg() + "");
                    }
                }
                // Every reply other than code 1, including a null result, is tracked as
                // greetingLimited; a transport failure in onFailure is not.
                if (result != null && result.getResult() == 1) {

                } else {
                    MessageTracker.events.greetingLimited(uid);
                }
            }
        });
    }

    /**
     * Null data is ignored and leaves the previous binding in place.
     */
    public void setMsgCardData(final DynamicRecommendResponse.DynamicRecommendItem data) {

        if (data == null) {
            return;
        }

        // Uids are compared as strings, so only a change of user resets greeted and the button
        // label.
        if (mData == null || !(mData.getUid() + "").equals(data.getUid() + "")) {
            greeted = false;
            mTvVideoChat.setText(greetLabel);
        }

        mData = data;

        ImageLoader.loadCircle(avatarView, data.getAppface());
        nicknameView.setText(data.getNickname());

        // The sex value is parsed as an int before the age view is bound.
        AppUtils.bindAgeView(ageView,Integer.parseInt(data.getSex()),data.getAge());

        // The intro and interest views are hidden on every bind and never shown here.
        introView.setVisibility(View.GONE);
        mFeetureGroup.setVisibility(View.GONE);

        List<Dynamic> feed = data.getFeed();

        // With a feed of 2, slots 0 and 1 are shown and slots 2 and 3 are GONE. With 6 entries,
        // only the first 4 appear.
        if (feed != null && feed.size() > 0) {
            showLayout.setVisibility(View.VISIBLE);
            int feedSize = feed.size();
            for (int i = 0; i < showImages.length; i++) {
                if (i < feedSize) {
                    showLayouts[i].setVisibility(View.VISIBLE);
                    final Dynamic dynamic = feed.get(i);

                    // Fills a missing owner uid on the feed item itself, so the detail screen
                    // opened from it gets the card user's uid.
                    if (TextUtils.isEmpty(dynamic.getUid())) {
                        dynamic.setUid(data.getUid() + "");
                    }

                    // The thumbnail is the first image's url2.
                    ImageLoader.loadDefaultPlaceholder(showImages[i], dynamic.getImgs().get(0).getUrl2());

                    final String type = dynamic.getType();

                    // INVISIBLE rather than GONE keeps the play marker's space for non-video
                    // items.
                    startImages[i].setVisibility(type.equals("video") ? VISIBLE : INVISIBLE);

                    // "pic" opens the detail screen and "video" previews the video URL; any other
                    // type does nothing when tapped.
                    showLayouts[i].setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (type.equals("pic")) {
                                JumpHelper.openDynamicDetailForResult(0, dynamic, 0);
                            } else if (type.equals("video")) {
                                PictureHelper.instance.get().preview(context, dynamic.getVideo().getUrl());
                            }
                        }
                    });
                } else {
                    showLayouts[i].setVisibility(GONE);
                }
            }
        } else {
            showLayout.setVisibility(GONE);
        }

        // Replaced on each bind so the profile tap always uses the latest data.
        setOnClickListener(view -> onCardClick(data, view));
    }
}
