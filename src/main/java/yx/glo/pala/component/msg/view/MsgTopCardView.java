/*
 * Shows a profile card at the top of a chat. It covers the avatar with an optional head frame and
 * honor badge, a coloured nickname, age, VIP and verification marks, a popularity score, and up to
 * three Dynamic thumbnails. initView inflates the layout into this view, caches the child views
 * and starts a one-second slide-up and fade-in. setMsgCardData then fills each part from a
 * MsgCardResponse.MsgCardData, showing or hiding it as the data allows. It also wires the click
 * handlers that jump to help, post detail, video preview or the user's profile.
 */
package yx.glo.pala.component.msg.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.events.MessageTracker;

import app.urlconfig.DomainConfig;

import app.util.AppUtils;
import app.util.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.List;

import app.jump.JumpHelper;

import ui.colors.AvatarLoader;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.data.bean.RoomHonor;
import yx.glo.pala.data.bean.dynamic.Dynamic;
import yx.glo.pala.data.bean.http.MsgCardResponse;
import yx.glo.pala.utils.helper.picture.PictureHelper;
import yx.glo.pala.widget.view.CustomButtonView;
import yx.glo.pala.widget.view.GradientTextView;
import yx.glo.pala.widget.view.NicknameColorBinder;

public class MsgTopCardView extends LinearLayout{

    private Context context;

    private ImageView appFace;
    private ImageView webpIcon;
    private GradientTextView nicknameText;
    private TextView levelText;
    private TextView ageText;
    private LinearLayout realVerLayout;
    private View greetIcon; // 打招呼
    private ViewGroup showLayout; // 动态布局
    /**
     * The three arrays are parallel: index i of showLayouts, showImages and startShowImages
     * belongs to the same thumbnail slot.
     */
    private ViewGroup[] showLayouts = new ViewGroup[3];
    private ImageView[] showImages = new ImageView[3];
    private ImageView[] startShowImages = new ImageView[3];
    private ImageView vipIcon;
    private FrameLayout topCardLayout;
    private ConstraintLayout infoLayout;
    private ImageView honorIcon;
    private View popularityLayout;
    private TextView popularityText;
    private CustomButtonView popularityStar;

    public MsgTopCardView(Context context) {
        super(context);
        initView(context);
    }

    public MsgTopCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MsgTopCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Because attachToRoot is true, inflate returns this view itself. So the later
        // findViewById calls on this view find the same children as lookups through topView.
        View topView = LayoutInflater.from(context).inflate(R.layout.msg_list_top_card_layout, this, true);
        appFace = topView.findViewById(R.id.msg_list_top_card_appface);
        webpIcon = topView.findViewById(R.id.msg_t_webp);
        nicknameText = topView.findViewById(R.id.msg_list_top_card_nickname);
        ageText = topView.findViewById(R.id.msg_list_top_card_age);
        levelText = topView.findViewById(R.id.msg_list_top_card_level);
        // levelText is hidden here, and nothing in this class makes it visible again.
        levelText.setVisibility(GONE);
        realVerLayout = topView.findViewById(R.id.msg_list_top_card_real_ver);
        greetIcon = topView.findViewById(R.id.msg_top_card_greet_ic);
        
        infoLayout = topView.findViewById(R.id.msg_top_card_layout_info);

        showLayout = topView.findViewById(R.id.msg_list_top_card_show_layout);
        showLayouts[0] = topView.findViewById(R.id.msg_list_top_card_show_layout1);
        showLayouts[1] = topView.findViewById(R.id.msg_list_top_card_show_layout2);
        showLayouts[2] = topView.findViewById(R.id.msg_list_top_card_show_layout3);
        showImages[0] = topView.findViewById(R.id.msg_list_top_card_show1);
        showImages[1] = topView.findViewById(R.id.msg_list_top_card_show2);
        showImages[2] = topView.findViewById(R.id.msg_list_top_card_show3);

        startShowImages[0] = topView.findViewById(R.id.msg_list_top_card_start_show1);
        startShowImages[1] = topView.findViewById(R.id.msg_list_top_card_start_show2);
        startShowImages[2] = topView.findViewById(R.id.msg_list_top_card_start_show3);

        vipIcon = findViewById(R.id.my_vip_icon);
        topCardLayout = findViewById(R.id.top_card_layout);
        honorIcon = findViewById(R.id.msg_list_top_card_honor);

        popularityLayout = findViewById(R.id.msg_top_card_popularity_layout);
        popularityText = findViewById(R.id.msg_top_card_popularity_t);
        popularityStar = findViewById(R.id.my_popularity_star_content);

        // This must run after topCardLayout is looked up, because both animators target it. It
        // plays once per construction, not on each data bind.
        startEntryAnimation();
    }
    /**
     * This is only registered as the popularity click handler when getDating_main_index is
     * non-null, so that call is not checked here. The jump happens only when a help uri type
     * exists and its uri_type is non-empty. The context is passed wrapped in a WeakReference.
     */
    private void onHelpClick(MsgCardResponse.MsgCardData data, View view) {
        if (data.getDating_main_index().getHelp_uri_type() != null) {
            if (!TextUtils.isEmpty(data.getDating_main_index().getHelp_uri_type().getUri_type())) {
                JumpHelper.jumpByKey(new WeakReference<>(context), data.getDating_main_index().getHelp_uri_type().getUri_type(), data.getDating_main_index().getHelp_uri_type().getUri_param());
            }
        }
    }

    /**
     * Records the click event first, then opens the profile for appId with the avatar URL.
     */
    private void onCardClick(int appId, MsgCardResponse.MsgCardData data, View view) {
        MessageTracker.events.clickChatTopProfileCard();
        JumpHelper.openUserInfo(context, appId, data.getAppface());
    }

    private void startEntryAnimation() {
        // 定义平移动画
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(topCardLayout, "translationY", ScreenAdapter.widthPx(20.0f), 0f);
        translationAnimator.setDuration(1000); // 动画持续时间

        // 定义透明度动画
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(topCardLayout, "alpha", 0f, 1f);
        alphaAnimator.setDuration(1000); // 动画持续时间

        // 将所有动画一起播放
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(translationAnimator, alphaAnimator);
        animatorSet.start();
    }
    /**
     * Styles the popularity tag for status types 1 to 3. Each type gets a text colour plus a
     * background of the same colour at ARGB alpha 0x1A, about 10% opacity. Any other type changes
     * nothing, so the tag keeps its previous colours and text.
     */
    private void setPopularityStarType(int type) {
            switch (type) {
                case 1:
                    popularityStar.setSolidColor(android.graphics.Color.parseColor("#1AB65EFF"));
                    popularityStar.setEnableTextColor(android.graphics.Color.parseColor("#B65EFF"));
                    popularityStar.setText(AppUtils.getString(R.string.popularity_type_lv1));
                    break;
                case 2:
                    popularityStar.setSolidColor(android.graphics.Color.parseColor("#1A15B72D"));
                    popularityStar.setEnableTextColor(android.graphics.Color.parseColor("#15B72D"));
                    popularityStar.setText(AppUtils.getString(R.string.popularity_type_lv2));
                    break;
                case 3:
                    popularityStar.setSolidColor(android.graphics.Color.parseColor("#1AFF453A"));
                    popularityStar.setEnableTextColor(android.graphics.Color.parseColor("#FF453A"));
                    popularityStar.setText(AppUtils.getString(R.string.popularity_type_lv3));
                    break;
            }

    }
    /**
     * The type argument is ignored; every call only makes infoLayout visible.
     */
    public void changeCardType(int type) {
        infoLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Binds one card's data. Click listeners set here replace those from an earlier call, since
     * each view holds a single click listener.
     */
    public void setMsgCardData(int appId, MsgCardResponse.MsgCardData data) {
        ImageLoader.loadCircle(appFace, data.getAppface());
        if (data.getHonor() != null) {
            RoomHonor honor = data.getHonor();
            // Without a webp head frame, webpIcon is hidden so no earlier frame stays visible.
            if (honor.getHead() != null && !TextUtils.isEmpty(honor.getHead().getWebp())) {
                webpIcon.setVisibility(View.VISIBLE);
                AvatarLoader.getInstance().loadWebp(webpIcon, honor.getHead().getWebp());
            } else {
                webpIcon.setVisibility(View.INVISIBLE);
            }
            // The badge uses the last entry of the honor list. For example, with three entries,
            // the hid at index 2 builds the image URL; a null or empty list hides the badge.
            if (honor.getU() != null && honor.getU().size() > 0) {
                honorIcon.setVisibility(View.VISIBLE);
                ImageLoader.loadDefaultPlaceholder(honorIcon, DomainConfig.getHonorImageUrl("user", honor.getU().get(honor.getU().size() - 1).getHid()));
            } else {
                honorIcon.setVisibility(View.GONE);
            }
        } else {
            // Without honor data, the frame becomes INVISIBLE so it still takes its space, and the
            // badge becomes GONE.
            webpIcon.setVisibility(View.INVISIBLE);
            honorIcon.setVisibility(View.GONE);
        }
        nicknameText.setText(data.getNickname());
        // The nickname colour is chosen in order: the card's own nickname_colors, then the honor
        // text colour, then a fixed #333333.
        if (!TextUtils.isEmpty(data.getNickname_colors())) {
            NicknameColorBinder.applyNicknameColors(nicknameText, data.getNickname_colors());
        } else if (data.getHonor() != null && data.getHonor().getText() != null && !TextUtils.isEmpty(data.getHonor().getText().getColor())) {
            NicknameColorBinder.applyNicknameColors(nicknameText, data.getHonor().getText().getColor());
        } else {
            NicknameColorBinder.applyNicknameColors(nicknameText, "#333333");
        }
        AppUtils.bindAgeView(ageText, data.getSex(), data.getAge());

        if (data.getVip_info() != null && data.getVip_info().getVip_type() > 0) {// 所有的VIP都展示标识
            vipIcon.setVisibility(View.VISIBLE);
            AppUtils.setVipTitleIcon(vipIcon, data.getVip_info().getVip_type());
        } else {
            vipIcon.setVisibility(View.GONE);
        }
        // 真人认证
        if (data.getIsVerfy() == 1) {
            realVerLayout.setVisibility(View.VISIBLE);
        } else {
            realVerLayout.setVisibility(View.GONE);
        }
        
        // The score string is shown as given, and the tag is styled by user status type. Without
        // this data the whole block is hidden.
        if (data.getDating_main_index() != null) {
            popularityLayout.setVisibility(View.VISIBLE);
            popularityText.setText(data.getDating_main_index().getDisplay_score_str());
            setPopularityStarType(data.getDating_main_index().getUser_status_type());
            popularityLayout.setOnClickListener(v -> {
                onHelpClick(data, v);
            });
        } else {
            popularityLayout.setVisibility(View.GONE);
        }
        
        List<Dynamic> list = data.getDynamic();
        // With any Dynamic items, the greet icon is hidden and the thumbnail row is shown; a null
        // or empty list shows the greet icon instead.
        if (list != null && list.size() > 0) {
            greetIcon.setVisibility(GONE);
            showLayout.setVisibility(View.VISIBLE);
            int len = list.size();
            // Loops over the three slots rather than the list. With two items, slots 0 and 1 are
            // filled and slot 2 is hidden; items past the third are ignored.
            for (int i = 0; i < showImages.length; i++) {
                if (i < len) {
                    showLayouts[i].setVisibility(VISIBLE);
                    Dynamic item = list.get(i);
                    // An item without a uid gets appId as a string, and this sets it on the
                    // Dynamic object itself.
                    if (TextUtils.isEmpty(item.getUid())) {
                        item.setUid(appId + "");
                    }
                    // Each item needs at least one image, because the thumbnail always comes from
                    // the first image's url2, rounded with a ScreenAdapter.widthPx(6) radius.
                    new app.model.ImageLoader().loadUrlRounded(showImages[i], item.getImgs().get(0).getUrl2(),
                            ScreenAdapter.widthPx(6.0f));

			        String type = item.getType();

			        // type must be non-null here. The play overlay shows only for video items and
			        // is INVISIBLE rather than GONE otherwise, so the slot layout does not shift.
			        startShowImages[i].setVisibility(type.equals("video") ? VISIBLE : INVISIBLE);

                    showLayouts[i].setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // pic items open the post detail and video items preview the video
                            // URL; any other type does nothing on click.
                            if (type.equals("pic")) {
                                JumpHelper.openDynamicDetail(0, item, 0);
                            } else if (type.equals("video")) {
                                PictureHelper.Companion.getInstance().previewImage(context, item.getVideo().getUrl());// 预览视频;
                            }
                        }
                    });
                } else {
                    // Unused slots are hidden, and their old click listeners cannot fire while
                    // GONE.
                    showLayouts[i].setVisibility(GONE);
                }
            }
        } else {
            greetIcon.setVisibility(VISIBLE);
            showLayout.setVisibility(View.GONE);
        }
        // Tapping the card opens the profile, while the popularity block and thumbnails consume
        // their own clicks.
        setOnClickListener((view) -> {
            onCardClick(appId, data, view);
        });
    }
}
