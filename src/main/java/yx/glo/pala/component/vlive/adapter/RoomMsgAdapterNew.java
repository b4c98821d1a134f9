/*
 * Binds the chat messages of a live room to rows in a multi-type list, one layout per item type.
 * convert() picks a branch by item type. Branches that show user text call buildContent(), which
 * picks a branch by message type. buildContent() calls buildMessage() to put together the
 * nickname, the badges and the message body as one SpannableBuilder. Bubble rows load a nine-patch
 * background from ProductCache through Glide, with the URL kept as a view tag so that a late load
 * for a reused view is dropped. A tap on the translate strip sets the bean to TRANSLATING, posts
 * it to the translation endpoint, and sends back the result with notifyItemChanged(position,
 * 1001). onBindViewHolder() sends that payload to updateTranslationViews(), so only the
 * translation views are redrawn.
 */
package yx.glo.pala.component.vlive.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BaseFragment;

import app.click.ClickGuard;

import cn.iwgang.simplifyspan.view.NetTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import app.urlconfig.DomainConfig;

import html.ImageGetter;

import net.HttpClient;

import java.util.List;
import java.util.Map;

import agora.LanguageManager;

import com.mt.logan.LogUtils;

import app.ninepatch.NinePatchUtils;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.glide2.ProductCache;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import span.SpannableBuilder;

import item.ClickableSpanItem;
import item.ColorTextTip;
import item.IconTipDrawable;
import item.SpanStyleItem;
import item.TappableSpanItem;

import app.density.DensityUtils;

import app.util.AppUtils;
import app.util.DeviceUtils;
import app.util.ImageLoader;
import app.util.Logger2;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.room.view.constants.RoomMsgType;
import yx.glo.pala.data.bean.HonorRoom;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.TranslateResponse;
import yx.glo.pala.data.bean.live.MarqueeMessage;
import yx.glo.pala.data.bean.live.RoomMsgBean;
import yx.glo.pala.data.bean.noble.NobelBean;
import yx.glo.pala.widget.view.GradientTextView;
import yx.glo.pala.widget.view.NicknameColorBinder;

/**
 * Every visual state, such as alpha, background, text, tags and translation status, is set again
 * on each bind because rows are reused. The only per-message state that lasts is held in the
 * RoomMsgBean objects.
 */
public class RoomMsgAdapterNew extends BaseMultiItemQuickAdapter<RoomMsgBean, BaseViewHolder> {

    private Context context;
    private Resources resources;
    /**
     * Receives every span click, nickname click, long press, HTML link click and game-win click
     * made from the rows.
     */
    private BaseFragment listener;
    /**
     * Only BG_TYPE_DEFAULT is referenced, as the start value of a local variable in
     * buildContent().
     */
    enum BackgroundType {
        BG_TYPE_DEFAULT, // 默认背景
        BG_TYPE_BUBBLE,
        BG_TYPE_PURPLE_BORDER, // 紫色边框背景
        BG_TYPE_BLUE_BORDER    // 蓝色边框背景
    }


    /**
     * The item types are the keys that RoomMsgBean.getItemType() must return. Type 1 has a layout
     * but no case of its own in convert(), so it is built by the default branch.
     */
    public RoomMsgAdapterNew(Context context, List<RoomMsgBean> data, BaseFragment listener) {
        super(data);
        // 注册不同 item 类型的布局资源
        addItemType(0, R.layout.room_msg_item);
        addItemType(1, R.layout.room_msg_item_red_bg);
        addItemType(2, R.layout.room_msg_item_guid);
        addItemType(3, R.layout.room_msg_item_guid_follow);
        addItemType(4, R.layout.room_msg_item_bubble);
        addItemType(5, R.layout.room_msg_item_height_boys);
        addItemType(9, R.layout.room_msg_item_text_new);

        this.context = context;
        resources = context.getResources();
        this.listener = listener;
    }

    /**
     * Applied to the main text view on every bind, in sp units, so a change takes effect on the
     * next bind of each row.
     */
    private int textSize = 13;    // 默认的字体大小
    private boolean boldText = false;    // 是否加粗显示

    /**
     * The whole body runs inside one try/catch that logs the error. A bad colour string or a null
     * view in one row leaves that row half bound and does not crash the list.
     */
    @Override
    protected void convert(BaseViewHolder helper, RoomMsgBean bean) {
        // Not every layout has every view. Views missing from the current layout come back as
        // null, which is why llMessage and the web text view are null-checked.
        try {
        NetTextView tvContent = helper.getView(R.id.room_msg_item_text);
        HtmlTextView tvContentWeb = helper.getView(R.id.room_msg_item_text_h5);
        GradientTextView tvNickName = helper.getView(R.id.room_msg_item_nickname);
        LinearLayout llTranslation = helper.getView(R.id.room_msg_item_transition_layout);
        View vDivider = helper.getView(R.id.room_msg_item_line);
        TextView tvTranslationTip = helper.getView(R.id.room_msg_item_transition_tv);
        ImageView ivLoading = helper.getView(R.id.room_msg_item_transition_iv);
        LinearLayout llMessage = helper.getView(R.id.room_msg_item_layout);
        // Clearing the tag makes any Glide load still running for this reused row fail the URL
        // check in setBubbleBackground(), so it cannot paint over the new content.
        if (llMessage != null) {
            llMessage.setTag(R.id.span_tag_bean, null);
            llMessage.setBackgroundResource(R.drawable.bg_room_msg_default);
        }
        // Follow and apply rows are dimmed to 0.5 after their button was used. The full alpha is
        // restored here before any branch runs so that the dimming does not carry over to another
        // message.
        helper.itemView.setAlpha(1.0f);

        // 设置文本尺寸
        if (tvContent != null) {
            // The typeface is set in both branches so that a bold setting from a previous bind
            // cannot remain.
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (boldText) {
                tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

        LogUtils.debug("测试礼物搬迁", "item类型：" + bean.getItemType());

        SpannableBuilder spBuidler;
        // Each case either fills spBuidler or leaves it null. Null means the row has no text to
        // set, as in case 5, or that buildContent() did not recognise the message type.
        switch (bean.getItemType()) {
            // Follow-the-host guide row. Only a FollowMaster message gets content. For any other
            // message type the builder stays empty and the text is cleared to an empty span.
            case 3: // FollowMaster
                spBuidler = new SpannableBuilder();
                ImageView leftIcon = helper.getView(R.id.left_icon);
                ImageView rightIcon = helper.getView(R.id.right_icon);
                if (bean.getType() == RoomMsgType.FollowMaster) {
                    // The tag is the enum ordinal plus "_guid". For example, ordinal 7 gives
                    // "7_guid", which the span click handler reads from tvContent.
                    tvContent.setTag(R.id.span_tag_uid, bean.getType().ordinal() + "_guid");

                    if (!TextUtils.isEmpty(bean.getAppface())) {
                        ImageLoader.loadCircle(rightIcon, bean.getAppface());
                    }

                    // NONE means the follow button has not been used yet. Any other status hides
                    // the add icon and dims the whole row.
                    if (bean.getBtnStatus() == RoomMsgBean.NONE) {
                        leftIcon.setVisibility(View.VISIBLE);
                        leftIcon.setImageResource(R.drawable.icon_party_follow_add);
                    } else {
                        helper.itemView.setAlpha(0.5f);
                        leftIcon.setVisibility(View.GONE);
                    }

                    spBuidler.addSpan(new ColorTextTip(bean.getMsg(), AppUtils.getAppColor(R.color.main_primary_text_color))
                            .setClickSpan(new ClickableSpanItem(tvContent, listener)));
                }
                break;
            // Guest-invite or apply guide row. INVITE is drawn in white. APPLY uses the primary
            // text colour and is dimmed once its button status leaves NONE.
            case 2: // 引导桌嘉宾或申请
                tvContent.setTag(R.id.span_tag_uid, bean.getType().ordinal() + "_guid");
                spBuidler = new SpannableBuilder();
                if (bean.getType() == RoomMsgType.INVITE) {
                    spBuidler.addSpan(new ColorTextTip(bean.getMsg(), Color.parseColor("#ffffff"))
                            .setClickSpan(new ClickableSpanItem(tvContent, listener)));
                } else if (bean.getType() == RoomMsgType.APPLY) {
                    if (bean.getBtnStatus() == RoomMsgBean.NONE) {
                        helper.itemView.setAlpha(1.0f);
                    } else {
                        helper.itemView.setAlpha(0.5f);
                    }

                    spBuidler.addSpan(new ColorTextTip(bean.getMsg(), AppUtils.getAppColor(R.color.main_primary_text_color))
                            .setClickSpan(new ClickableSpanItem(tvContent, listener)));
                }
                break;
            // Plain chat layout. It has no HTML view and no separate nickname view, so
            // buildMessage() writes the nickname inline as a span.
            case 0:
                spBuidler = buildContent(helper, bean, tvContent, null, llMessage, true, null);
                break;
            // Bubble row. The background image URL comes from ProductCache by product id with
            // variant 1. When the bean has no product, the URL stays null and the default
            // background is used.
            case 4:
                String backgroundUrl = null;

                if (bean.getProductsBean() != null) {
                    backgroundUrl = ProductCache.getInstance().getImageUrl(bean.getProductsBean().getId(), 1);
                }

                setBubbleBackground(llMessage, backgroundUrl, R.drawable.bg_room_msg_default);

                spBuidler = buildContent(helper, bean, tvContent, null, llMessage, false, null);
                break;
            // Row showing the hosts' avatars. Only the first three entries of getMcUids() are
            // drawn. Extra entries are ignored, and with fewer entries the remaining avatars keep
            // whatever they showed before.
            case 5:
                View rlBoys = helper.getView(R.id.rl_boys);
                ImageView ivAvatar1 = helper.getView(R.id.iv_height_avatar1);
                ImageView ivAvatar2 = helper.getView(R.id.iv_height_avatar2);
                ImageView ivAvatar3 = helper.getView(R.id.iv_height_avatar3);

                List<String> mcUids = LiveRoomManager.getInstance().getMcUids();
                if (mcUids != null && mcUids.size() > 0) {
                    for (int i = 0; i < mcUids.size(); i++) {
                        if (i == 0) {
                            ImageLoader.loadCircleWithPlaceholder(ivAvatar1, mcUids.get(i),
                                    R.drawable.icon_unread_msg_face);
                        } else if (i == 1) {
                            ImageLoader.loadCircleWithPlaceholder(ivAvatar2, mcUids.get(i),
                                    R.drawable.icon_unread_msg_face);
                        } else if (i == 2) {
                            ImageLoader.loadCircleWithPlaceholder(ivAvatar3, mcUids.get(i),
                                    R.drawable.icon_unread_msg_face);
                        }
                    }
                }
                // Registers the container for the adapter's child-click callback, so taps on it
                // reach the owner of the adapter and do not open a span.
                helper.addOnClickListener(rlBoys.getId());
                // This layout has no message text, so setText is skipped.
                spBuidler = null;
                break;
            // H5 bubble layout, the only case that passes the HTML view and the nickname view to
            // buildContent().
            case 9:
                // Lucky-win messages get a fixed award background and never load a product bubble.
                if (bean.getType() == RoomMsgType.Win) {
                    if (llMessage != null) {
                        llMessage.setBackgroundResource(R.drawable.bg_room_msg_lucky_award);
                    }
                } else {
                    String bubbleUrl = null;

                    if (bean.getProductsBean() != null) {
                        bubbleUrl = ProductCache.getInstance().getImageUrl(bean.getProductsBean().getId(), 1);
                    }

                    setBubbleBackground(llMessage, bubbleUrl, R.drawable.bg_room_msg_default);

                    LogUtils.debug("测试礼物搬迁","气泡地址："+bubbleUrl);
                }

                // wrapName is false here and in case 4. The nickname view is passed so the name is
                // drawn outside the text span.
                spBuidler = buildContent(helper, bean, tvContent, tvContentWeb, llMessage,
                        false, tvNickName);
                break;
            default:
                // Share messages use fixed text after the nickname and the "unit_share" tag, which
                // tells the span click handler what was tapped.
                if (bean.getType() == RoomMsgType.Share) {
                    spBuidler = new SpannableBuilder();
                    spBuidler.addSpan(new ColorTextTip(bean.getNickname()
                            + "  分享了直播间成功助力主播，还有机会赢取6万元奖励 >", Color.WHITE)
                            .setClickSpan(new ClickableSpanItem(tvContent, listener)));

                    tvContent.setTag(R.id.span_tag_uid, "unit_share");
                } else {
                    // Any other message type shows its raw message in white. Only red-packet and
                    // wheel messages get a tag that routes their clicks.
                    spBuidler = new SpannableBuilder();
                    spBuidler.addSpan(new ColorTextTip(bean.getMsg(), Color.WHITE).setClickSpan(new ClickableSpanItem(tvContent, listener)));

                    if (bean.getType() == RoomMsgType.RedBagSended) {
                        tvContent.setTag(R.id.span_tag_uid, "unit_red_bag_get");
                    } else if (bean.getType() == RoomMsgType.WheelSurfBao) {
                        tvContent.setTag(R.id.span_tag_uid, "unit_wheel_surf_bao");
                    }
                }
                break;
        }

        // When buildContent() returns null for a type it does not handle, the text view is not
        // updated on this bind.
        if (spBuidler != null) tvContent.setText(spBuidler.build());

        // The translate strip is shown only for Normal and Danmu messages, and only when
        // getAudienceCount() returns exactly 2.
        if ((bean.getType() == RoomMsgType.Normal || bean.getType() == RoomMsgType.Danmu) && LiveRoomManager.getInstance().getAudienceCount() == 2) {
            // Messages from the signed-in user are never offered a translation. The uid is
            // compared as text against the login uid turned into a string.
            if (!TextUtils.isEmpty(bean.getUid()) && !bean.getUid().equals("" + UserLoginInfo.getInstance().getUid())) {
                updateTranslateButton(bean, vDivider, llTranslation, tvTranslationTip);

                // The listener is set again on every bind, so it always closes over the bean and
                // holder of the current message.
                llTranslation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skips the tap when ClickGuard.quickCheck(800L) returns true. The 800 is
                        // passed as a long in milliseconds.
                        if (ClickGuard.INSTANCE.quickCheck(800L)) return;
                        int status = bean.getTranslateStatus();
                        // A tap while a request is in flight does nothing, so one message never
                        // has two translation requests in progress at once.
                        switch (status) {
                            case RoomMsgBean.TRANSLATING: // 翻译中
                                break;
                            default:
                                // The position is taken at tap time. Both the immediate refresh
                                // and the later refresh of the result target this index.
                                int position = helper.getLayoutPosition();
                                bean.setHasTranslateClicked(true);
                                // 已有翻译过的，重置显示
                                if (status == RoomMsgBean.TRANSLATED)
                                    bean.setMsg_translate(null);

                                // The status must change before notifyItemChanged. The 1001
                                // payload rebind reads it, so the strip switches to the
                                // "translating" text at once.
                                bean.setTranslateStatus(RoomMsgBean.TRANSLATING);
                                notifyItemChanged(position, 1001);

                                // On a second tap after a result, the old translation was cleared
                                // above and the message is sent again.
                                translateMessage(bean, position);
                                break;
                        }
                    }
                });
            } else {
                vDivider.setVisibility(View.GONE);
                llTranslation.setVisibility(View.GONE);
            }
        } else {
            vDivider.setVisibility(View.GONE);
            llTranslation.setVisibility(View.GONE);
        }
        } catch (Exception e) {
            // Any exception thrown while binding is logged here, and the row keeps whatever state
            // it had reached.
            Logger2.getInstance().error(e);
        }
    }

    public int countItems() {
        return this.getItemCount();
    }

    /**
     * Used on a full bind. The strip is always made visible. The divider shows once the message
     * has left NONE or has ever been tapped, so a reset after a failed request keeps the divider.
     */
    private void updateTranslateButton(RoomMsgBean bean, View vDivider, LinearLayout llTranslation, TextView tvTranslationTip) {
        int status = bean.getTranslateStatus();
        llTranslation.setVisibility(View.VISIBLE);

        if (status != RoomMsgBean.NONE || bean.isHasTranslateClicked()) {
            vDivider.setVisibility(View.VISIBLE);
        } else {
            vDivider.setVisibility(View.GONE);
        }

        // TRANSLATED shows the translated text in white. Every other status shows a prompt in the
        // button colour.
        switch (status) {
            case RoomMsgBean.TRANSLATING:
                tvTranslationTip.setText(R.string.translating);
                tvTranslationTip.setTextColor(AppUtils.getAppColor(R.color.room_tran_bt));
                break;
            case RoomMsgBean.TRANSLATED:
                tvTranslationTip.setText(bean.getMsg_translate());
                tvTranslationTip.setTextColor(AppUtils.getAppColor(R.color.text_white));
                break;
            default:
                tvTranslationTip.setText(R.string.translation_full_text);
                tvTranslationTip.setTextColor(AppUtils.getAppColor(R.color.room_tran_bt));
                break;
        }
    }

    /**
     * Partial-rebind version of updateTranslateButton(), reached only through the 1001 payload. It
     * looks up its views from the holder and uses text_primary, where the full bind uses
     * room_tran_bt for the prompt colours.
     */
    private void updateTranslationViews(RoomMsgBean bean, BaseViewHolder helper) {
        LinearLayout llTranslation = helper.getView(R.id.room_msg_item_transition_layout);
        View line = helper.getView(R.id.room_msg_item_line);
        TextView tvTranslationTip = helper.getView(R.id.room_msg_item_transition_tv);

        int status = bean.getTranslateStatus();
        llTranslation.setVisibility(View.VISIBLE);
        // The divider is hidden only when the status is neither TRANSLATING nor TRANSLATED and the
        // message was never tapped.
        if (status != RoomMsgBean.TRANSLATING && status != RoomMsgBean.TRANSLATED && !bean.isHasTranslateClicked()) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        switch (status) {
            case RoomMsgBean.TRANSLATING:
                tvTranslationTip.setText(R.string.translating);
                tvTranslationTip.setTextColor(AppUtils.getAppColor(R.color.text_primary));
                break;
            case RoomMsgBean.TRANSLATED:
                tvTranslationTip.setText(bean.getMsg_translate());
                tvTranslationTip.setTextColor(AppUtils.getAppColor(R.color.text_white));
                break;
            default:
                tvTranslationTip.setText(R.string.translation_full_text);
                tvTranslationTip.setTextColor(AppUtils.getAppColor(R.color.text_primary));
                break;
        }
    }

    /**
     * Payload 1001 is the translation refresh sent by the click handler and by translateMessage().
     * It skips convert(), so the spans, images and background are not rebuilt while the status
     * changes.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Any other payload, or none, goes to the library's normal bind, which calls convert().
        if (!payloads.isEmpty() && payloads.contains(1001)) {
            updateTranslationViews(getItem(position), holder);
        } else {
            // 没有部分刷新数据（消息正常显示）
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Picks how to build the text from bean.getType(). It returns null for any type it does not
     * list. Some branches also set tvContent's uid tag and a whole-view click listener, which then
     * stays on the reused view.
     */
    private SpannableBuilder buildContent(BaseViewHolder helper,
                                                 RoomMsgBean bean,
                                                 NetTextView tvContent,
                                                 HtmlTextView tvContentWeb,
                                                 View linearLayout,
                                                 boolean wrapName,
                                                 GradientTextView tvNickName) {
        @NonNull BackgroundType backgroundType = BackgroundType.BG_TYPE_DEFAULT;

        SpannableBuilder spBuidler;
        // Normal, Danmu and NormalNew use the same path. The body colour is msg_color when it is
        // set and white otherwise. A string Color.parseColor cannot read throws an exception,
        // which is caught in convert().
        if (bean.getType() == RoomMsgType.Normal || bean.getType() == RoomMsgType.Danmu) {
            int messageTextColor = Color.WHITE;
            spBuidler = buildMessage(tvContent, tvContentWeb, linearLayout, bean, bean.getMsg(),
                    !TextUtils.isEmpty(bean.getMsg_color()) ? Color.parseColor(bean.getMsg_color()) : messageTextColor,
                    tvNickName);
        } else if(bean.getType() == RoomMsgType.NormalNew){
            int messageTextColor = Color.WHITE ;
            spBuidler = buildMessage(tvContent, tvContentWeb, linearLayout, bean, bean.getMsg(),
                    !TextUtils.isEmpty(bean.getMsg_color()) ? Color.parseColor(bean.getMsg_color()) : messageTextColor,
                    tvNickName);
        }  else if (bean.getType() == RoomMsgType.Win) {
            // The body is the gift-send prefix, then the gift name, then the win template with the
            // coin count formatted short by formatCountShort.
            spBuidler = buildMessage(tvContent, tvContentWeb, linearLayout, bean, AppUtils.getString(R.string.gift_send_push) + bean.getGiftName() + String.format(AppUtils.getString(R.string.gift_win_content), AppUtils.formatCountShort(bean.getWinCoin())), 0xFF98ECD6,
                    tvNickName);
        } else if (bean.getType() == RoomMsgType.WinSuper) {
            // Super-win text comes only from the marquee content, so a WinSuper bean must have
            // getMarqueeContent() set, or the calls below throw an exception.
            MarqueeMessage.SuperMarqueeContent superMarqueeContent = bean.getMarqueeContent();
            spBuidler = new SpannableBuilder();
            // Pieces are added in reading order: greeting, winner name in gold, verb, gift name
            // times count, super-win text, a 12 dp coin icon with 2 dp margins, the formatted coin
            // amount, and the call to play.
            spBuidler.addSpan(new ColorTextTip(AppUtils.getString(R.string.live_luck_congratulations), Color.parseColor("#FFFFFF")).bindTo(tvContent, 2)).
                    addSpan(new ColorTextTip(superMarqueeContent.getNickname(), Color.parseColor("#DE9C00")).bindTo(tvContent, 2)).
                    addSpan(new ColorTextTip(AppUtils.getString(R.string.live_luck_send), Color.parseColor("#FFFFFF")).bindTo(tvContent, 2)).
                    addSpan(new ColorTextTip(superMarqueeContent.getGiftName() + "x" + superMarqueeContent.getGiftNum(), Color.parseColor("#DE9C00")).bindTo(tvContent, 2)).
                    addSpan(new ColorTextTip(AppUtils.getString(R.string.live_luck_get_super_win), Color.parseColor("#FFFFFF")).bindTo(tvContent, 2)).
                    addSpan(new IconTipDrawable(context, AppUtils.decodeScaledBitmap(resources, R.drawable.icon_coin1, DensityUtils.dp(12), DensityUtils.dp(12)), DensityUtils.dp(12), DensityUtils.dp(12)).setMarginEnd(DensityUtils.dp(2)).setMarginStart(DensityUtils.dp(2)).setGravity(2)).
                    addSpan(new ColorTextTip(AppUtils.formatCountShort(superMarqueeContent.getWin_coin()) + ", ", Color.parseColor("#DE9C00")).bindTo(tvContent, 2)).
                    addSpan(new ColorTextTip(AppUtils.getString(R.string.live_luck_to_play), Color.parseColor("#DE9C00")).bindTo(tvContent, 2));
            // The tag names the unit for listener.onSpanClick(). The listener is on the whole
            // view, so a tap anywhere on the text opens it.
            tvContent.setTag(R.id.span_tag_uid, "unit_super_win");
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSpanClick(tvContent);
                }
            });
        } else if (bean.getType() == RoomMsgType.Follow) {
            spBuidler = buildMessage(tvContent, tvContentWeb, linearLayout, bean, AppUtils.getString(R.string.flowed_ta), 0xFF98ECD6, tvNickName);
        } else if (bean.getType() == RoomMsgType.Gift) {
            spBuidler = buildMessage(tvContent, tvContentWeb, linearLayout, bean, bean.getMsg(), 0xFFF8D996, tvNickName);

            // The gift image is added after the message unless the gift id equals the bao gift id.
            if (bean.getBaoGiftId() != bean.getGiftId()) {
                spBuidler.addSpan(new TappableSpanItem(tvContent, DomainConfig.getGiftImageUrl(String.valueOf(bean.getGiftId())), DensityUtils.dp(20), DensityUtils.dp(20)).setMarginStart(DensityUtils.dp(2)).setGravity(DynamicDrawableSpan.ALIGN_CENTER));
            }
        } else if (bean.getType() == RoomMsgType.LiveShare) {
            spBuidler = buildMessage(tvContent, tvContentWeb, linearLayout, bean, bean.getMsg(), Color.parseColor("#FFDF79"), tvNickName);
        } else if (bean.getType() == RoomMsgType.Thumbsup) {
            spBuidler = buildMessage(tvContent, tvContentWeb, linearLayout, bean, AppUtils.getString(R.string.live_like_msg), 0xFF98ECD6, tvNickName);
            // A 10 dp like icon follows the like text.
            spBuidler.addSpan(new IconTipDrawable(context, AppUtils.decodeScaledBitmap(resources, R.drawable.room_like_icon, DensityUtils.dp(10), DensityUtils.dp(10)), DensityUtils.dp(10), DensityUtils.dp(10)).setMarginEnd(DensityUtils.dp(2)).setGravity(2));
        } else if (bean.getType() == RoomMsgType.InRoom) {
            spBuidler = buildMessage(tvContent, tvContentWeb, linearLayout, bean, bean.getMsg(), 0xFF98ECD6, tvNickName);
            // The uid tag is set to an empty string, which replaces the uid that buildMessage()
            // stored a moment before.
            tvContent.setTag(R.id.span_tag_uid, "");
        } else if (bean.getType() == RoomMsgType.System || bean.getType() == RoomMsgType.Master) {
            // System and host notices do not go through buildMessage(), so they show no badges.
            // With a nickname they read "name: msg". Without one, the message is bound to the text
            // view alone.
            spBuidler = new SpannableBuilder();
            if (!TextUtils.isEmpty(bean.getNickname())) {
                spBuidler.addSpan(new ColorTextTip(bean.getNickname() + ": ", 0xFFF8D996)).addSpan(new ColorTextTip(bean.getMsg(), 0xFFF8D996));
            } else {
                spBuidler.addSpan(new ColorTextTip(bean.getMsg(), 0xFFF8D996).bindTo(tvContent, 80));
            }
            tvContent.setTag(R.id.span_tag_uid, "");
        } else if (bean.getType() == RoomMsgType.SystemNoble) {
            // The nickname colour defaults to a fixed cyan when the bean has none. Every piece is
            // clickable and sends the tags set below to the listener.
            int color = Color.parseColor(TextUtils.isEmpty(bean.getNicknameColor()) ? "#9EF9FF" : bean.getNicknameColor());
            // The message must carry a room, or getRoom() returns null and this line throws an
            // exception.
            String roomName = bean.getRoom().getTitle();
            String nickname = bean.getNickname();
            spBuidler = new SpannableBuilder();
            spBuidler.addSpan(new ColorTextTip(AppUtils.getString(R.string.room_system_title) + ": ", 0xFFF8D996).setClickSpan(new ClickableSpanItem(tvContent, listener))).
                    addSpan(new ColorTextTip(roomName, 0xFFF8D996).setClickSpan(new ClickableSpanItem(tvContent, listener))).
                    addSpan(new ColorTextTip(nickname, color).setClickSpan(new ClickableSpanItem(tvContent, listener))).
                    addSpan(new ColorTextTip(bean.getMsg(), 0xFFF8D996).setClickSpan(new ClickableSpanItem(tvContent, listener)));
            tvContent.setTag(R.id.span_tag_uid, bean.getUid());
            tvContent.setTag(R.id.span_tag_mystery, bean.getMystery());
            tvContent.setTag(R.id.span_tag_nickname, bean.getNickname());
        } else if (bean.getType() == RoomMsgType.PKMsg) {
            spBuidler = new SpannableBuilder();
            spBuidler.addSpan(new ColorTextTip(bean.getMsg(), 0xFFF8D996));
            tvContent.setTag(R.id.span_tag_uid, "");
        } else if (bean.getType() == RoomMsgType.WheelSurfAward) {
            // Wheel award: the message, then the gift image, then a gold comma, then a blue call
            // to play. The whole view routes to onSpanClick() with its unit tag.
            spBuidler = new SpannableBuilder();
            spBuidler.addSpan(new ColorTextTip(bean.getMsg(), 0xFFF8D996).bindTo(tvContent, 2)).
                    addSpan(new TappableSpanItem(tvContent, DomainConfig.getGiftImageUrl(String.valueOf(bean.getGiftId())), DensityUtils.dp(20), DensityUtils.dp(20)).setMarginStart(DensityUtils.dp(2)).setGravity(DynamicDrawableSpan.ALIGN_CENTER)).
                    addSpan(new ColorTextTip(", ", Color.parseColor("#DE9C00")).bindTo(tvContent, 2)).
                    addSpan(new ColorTextTip(AppUtils.getString(R.string.live_luck_to_play), Color.parseColor("#6171FE")).bindTo(tvContent, 2));

            tvContent.setTag(R.id.span_tag_uid, "unit_wheel_surf_award");
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSpanClick(tvContent);
                }
            });
        } else if (bean.getType() == RoomMsgType.LuckNumGameAward) {
            // Lucky-number award is built like the wheel award without the gift image, and has its
            // own unit tag.
            spBuidler = new SpannableBuilder();
            spBuidler.addSpan(new ColorTextTip(bean.getMsg(), 0xFFF8D996).bindTo(tvContent, 2)).
                    addSpan(new ColorTextTip(", ", Color.parseColor("#DE9C00")).bindTo(tvContent, 2)).
                    addSpan(new ColorTextTip(AppUtils.getString(R.string.live_luck_to_play), Color.parseColor("#6171FE")).bindTo(tvContent, 2));

            tvContent.setTag(R.id.span_tag_uid, "unit_luck_game_award");
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSpanClick(tvContent);
                }
            });
        } else if (bean.getType() == RoomMsgType.GameRaceAward) {
            // Same layout as the lucky-number award, with a race unit tag.
            spBuidler = new SpannableBuilder();
            spBuidler.addSpan(new ColorTextTip(bean.getMsg(), 0xFFF8D996).bindTo(tvContent, 2)).
                    addSpan(new ColorTextTip(", ", Color.parseColor("#DE9C00")).bindTo(tvContent, 2)).
                    addSpan(new ColorTextTip(AppUtils.getString(R.string.live_luck_to_play), Color.parseColor("#6171FE")).bindTo(tvContent, 2));

            tvContent.setTag(R.id.span_tag_uid, "unit_game_race_award");
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSpanClick(tvContent);
                }
            });
        } else if (bean.getType() == RoomMsgType.LuckGiftBao) {
            // Bao notice: fixed prefix, coin icon, the message as the amount in gold, then the
            // start text and the call to play.
            spBuidler = new SpannableBuilder();
            spBuidler.addSpan(new ColorTextTip(AppUtils.getString(R.string.live_luck_super_win), Color.parseColor("#FFFFFF")).bindTo(tvContent, 2)).
                    addSpan(new IconTipDrawable(context, AppUtils.decodeScaledBitmap(resources, R.drawable.icon_coin1, DensityUtils.dp(12), DensityUtils.dp(12)), DensityUtils.dp(12), DensityUtils.dp(12)).setMarginEnd(DensityUtils.dp(2)).setMarginStart(DensityUtils.dp(2)).setGravity(2)).
                    addSpan(new ColorTextTip(bean.getMsg(), Color.parseColor("#DE9C00")).bindTo(tvContent, 2)).
                    addSpan(new ColorTextTip(AppUtils.getString(R.string.live_luck_super_win_start), Color.parseColor("#FFFFFF")).bindTo(tvContent, 2)).
                    addSpan(new ColorTextTip(AppUtils.getString(R.string.live_luck_to_play), Color.parseColor("#DE9C00")).bindTo(tvContent, 2));

            tvContent.setTag(R.id.span_tag_uid, "unit_luck_gift_bao");
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSpanClick(tvContent);
                }
            });
        } else if (bean.getType() == RoomMsgType.GameWin) {
            // Same text layout as the other award rows.
            spBuidler = new SpannableBuilder();
            spBuidler.addSpan(new ColorTextTip(bean.getMsg(), 0xFFF8D996).bindTo(tvContent, 2)).
                    addSpan(new ColorTextTip(", ", Color.parseColor("#DE9C00")).bindTo(tvContent, 2)).
                    addSpan(new ColorTextTip(AppUtils.getString(R.string.live_luck_to_play), Color.parseColor("#6171FE")).bindTo(tvContent, 2));

            tvContent.setTag(R.id.span_tag_uid, "unit_game_luck_win");
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other award rows, a tap goes to onGameWinClick() with the bean,
                    // not to onSpanClick().
                    listener.onGameWinClick(tvContent, bean);
                }
            });
        } else if (bean.getType() == RoomMsgType.PKStart) {
            spBuidler = new SpannableBuilder();
            // The PK intro image and its click route are added only in video-live style. The image
            // picked depends on whether LanguageManager reports Chinese.
            if (LiveRoomManager.getInstance().isVideoLiveStyle()) {
                spBuidler.addSpan(new ColorTextTip(bean.getMsg(), 0xFFF8D996)).
                    addSpan(new IconTipDrawable(context, AppUtils.decodeScaledBitmap(resources,
                            LanguageManager.getInstance().isChinese() ? R.drawable.room_msg_item_to_pk : R.drawable.room_msg_item_to_pk_en,
                            DensityUtils.dp(40.5f), DensityUtils.dp(15f)), DensityUtils.dp(40.5f), DensityUtils.dp(15f))
                            .setGravity(2).setMarginEnd(DensityUtils.dp(2)));
                tvContent.setTag(R.id.span_tag_uid, "unit_pk_intro");
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSpanClick(tvContent);
                    }
                });
            } else {
                // In other live styles the PK start row is plain gold text with no tag and no
                // listener.
                spBuidler.addSpan(new ColorTextTip(bean.getMsg(), 0xFFF8D996));
            }

        } else {
            // A null return leaves the row's text as it was. See convert().
            return null;
        }

        return spBuidler;
    }

    /**
     * Click type used by the message-body span. LiveShare messages get their own type so the click
     * handler can tell them apart. All other messages are treated as nickname-type clicks.
     */
    private String typeTag(RoomMsgType type) {
        if (type == RoomMsgType.LiveShare) {
            return "live_share";
        }
        return "commonmes_nickname";
    }

    /**
     * Lays out one user message as an optional spacer, the nickname, then the noble, custom, VIP,
     * honour and level badges, then the body, then the followed name for Follow messages. When
     * tvNickName is given, the nickname goes into that separate view. For item type 9 the body
     * goes into the HTML view. The tags it sets on tvContent are what the span click handlers
     * read.
     */
    private @NonNull SpannableBuilder buildMessage(NetTextView tvContent,
                                               HtmlTextView tvContentWeb,
                                               View linearLayout,
                                               RoomMsgBean bean,
                                               String msg,
                                               int messageTextColor,
                                               GradientTextView tvNickName) {
        // The body colour is messageTextColor unless a bubble text colour was found, which takes
        // its place.
        SpannableBuilder span = new SpannableBuilder();

        String appendNickName = "";
        int nickNameColor = 0;
        // 气泡配置的消息颜色，0 表示未配置
        int bubbleTextColor = 0;

        // On phones, a fully transparent "i" is added first. It cannot be seen but still takes the
        // width of one character at the start of the line.
        if (!DeviceUtils.isTablet()) {
            span.addSpan(new ColorTextTip("i", Color.parseColor("#00FFFFFF")).bindTo(tvContent, 2).setScale(1.0f));
        }

        // Bubble rows take the nickname colour and the text colour from ProductCache by product
        // id. The bean's own nicknameColor is ignored for them.
        if (bean.getItemType() == 4 || bean.getItemType()==9) { // 气泡消息
            String chatMsgTextColor = null;
            if (bean.getProductsBean() != null) {
                chatMsgTextColor = ProductCache.getInstance().getTextColor(bean.getProductsBean().getId());
                appendNickName = ProductCache.getInstance().getNameColor(bean.getProductsBean().getId());
            }

            // appendNickName here holds the bubble's name colour, not a name. Without one, the
            // fixed cyan default is used.
            if (!TextUtils.isEmpty(appendNickName))
                nickNameColor = Color.parseColor(appendNickName);
            else
                nickNameColor = Color.parseColor("#9EF9FF");


            // When the bubble has no text colour, bubbleTextColor stays 0, and 0 means the
            // caller's colour is used.
            if (!TextUtils.isEmpty(chatMsgTextColor)) {
                bubbleTextColor = Color.parseColor(chatMsgTextColor);
            }
        } else {
            // Other rows use the bean's nickname colour, or cyan when it is empty. A malformed
            // value throws an exception, which reaches convert()'s catch.
            if (TextUtils.isEmpty(bean.getNicknameColor()))
                nickNameColor = Color.parseColor("#9EF9FF");
            else
                nickNameColor = Color.parseColor(bean.getNicknameColor());
        }

        int level = bean.getLevel();

        String followMasterNaem = null;
        if (bean.getType() == RoomMsgType.Follow) {
            // Follow nicknames hold two names separated by a comma. For example, "Ann,Bob" shows
            // "Ann: " then the follow text then "Bob". With only one name, nothing is added after
            // the body.
            String[] splitName = bean.getNickname().split(",");

            if (splitName.length >= 2) followMasterNaem = splitName[1];

            // With a separate nickname view, the whole raw nickname string is shown there, comma
            // and both names included, and splitName[0] is not used.
            if (tvNickName != null) {
                String nickname = bean.getNickname();
                if (!TextUtils.isEmpty(nickname)) { // Follow
                    tvNickName.setVisibility(View.VISIBLE);

                    // The multi-colour list is preferred, the single nickname colour is the
                    // fallback, and cyan is used when both are empty.
                    String nickNameColors = bean.getNickname_colors();
                    if(TextUtils.isEmpty(nickNameColors)) nickNameColors = bean.getNicknameColor();

                    tvNickName.setText(nickname);
                    if (!TextUtils.isEmpty(nickNameColors)) {
                        NicknameColorBinder.applyNicknameColors(tvNickName, nickNameColors);
                    } else {
                        NicknameColorBinder.applyNicknameColors(tvNickName, "#9EF9FF");
                    }

                    // Tapping the nickname view sends the sender's uid to the fragment, for
                    // example to open a profile.
                    tvNickName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onNicknameClick(tvNickName, bean.getUid());
                        }
                    });
                } else {
                    tvNickName.setVisibility(View.GONE);
                }
            } else {
                // Inline form. The first name and ": " carry a nickname click type so a tap is
                // handled as a tap on the user.
                span.addSpan(new ColorTextTip(splitName[0] + ": ", nickNameColor).bindTo(tvContent, 2).
                        setClickSpan(new ClickableSpanItem(tvContent, listener).setUriType("commonmes_nickname")));
            }
        } else if (bean.getType() == RoomMsgType.InRoom) {
        } else if (tvNickName != null) {
            // Reached for every type except Follow and InRoom. InRoom messages get no nickname at
            // all, neither inline nor in a view.
            LogUtils.debug("测试彩色昵称","tvNickName不为空");
            String nickname = bean.getNickname();
            if (!TextUtils.isEmpty(nickname)) {
                tvNickName.setVisibility(View.VISIBLE);
                String nickNameColors = bean.getNickname_colors();
                if(TextUtils.isEmpty(nickNameColors)) nickNameColors = bean.getNicknameColor();

                tvNickName.setText(nickname);
                if (!TextUtils.isEmpty(nickNameColors)) {
                    LogUtils.debug("测试彩色昵称","setNobelNickName");
                    NicknameColorBinder.applyNicknameColors(tvNickName, nickNameColors);
                } else {
                    NicknameColorBinder.applyNicknameColors(tvNickName, "#9EF9FF");
                }

                tvNickName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onNicknameClick(tvNickName, bean.getUid());
                    }
                });
            } else {
                tvNickName.setVisibility(View.GONE);
            }
        } else {
            // Layouts without a nickname view show the name inline, followed by ": ".
            LogUtils.debug("测试彩色昵称","走旧逻辑了");
            span.addSpan(new ColorTextTip(bean.getNickname() + ": ", nickNameColor).bindTo(tvContent, 2).
                    setClickSpan(new ClickableSpanItem(tvContent, listener).setUriType("commonmes_nickname")));
        }

        // Only a positive noble type gets a badge. Zero and negative values add nothing.
        if (bean.getNoble_type_id() > 0) {
            LogUtils.debug("测试贵族","noble_type_id:"+bean.getNoble_type_id());
            span.addSpan(buildNobelBadge(bean.getNoble_type_id()));
        }
        else {
            LogUtils.debug("测试贵族","noble_type_id:null");
        }

        // The custom auth icon is loaded from the URL in the bean and sized 14 by 14 in
        // screen-adapted pixels.
        if (!TextUtils.isEmpty(bean.getNoble_custom_auth_icon())) {
            span.addSpan(new TappableSpanItem(tvContent, bean.getNoble_custom_auth_icon(), ScreenAdapter.widthPx(14), ScreenAdapter.widthPx(14))
                    .setGravity(DynamicDrawableSpan.ALIGN_CENTER)
                    .setMarginEnd(DensityUtils.dp(4))
                    .setGravity(DynamicDrawableSpan.ALIGN_CENTER));
        }

        // VIP徽章
        if (bean.getVip_type() > 0) {
            // The VIP icon is chosen by getVipTitleIcon() and shown at 34 by 14 dp.
            span.addSpan(new IconTipDrawable(context, AppUtils.decodeScaledBitmap(resources, AppUtils.getVipTitleIcon(bean.getVip_type()), DensityUtils.dp(34), DensityUtils.dp(14)), DensityUtils.dp(34), DensityUtils.dp(14)).setMarginStart(DensityUtils.dp(4)).setGravity(2));
        }

        // One honour icon is added per entry, in list order. The width is half the honour's width
        // value in screen-adapted pixels, so a width of 96 gives widthPx(48). The height is always
        // 14.
        if (bean.getHonor() != null && bean.getHonor().size() > 0) {
            for (HonorRoom honor : bean.getHonor()) {
                honor.getHid();

                String honorIconUrl = DomainConfig.getHonorImageUrl("user", honor.getHid());

                span.addSpan(new TappableSpanItem(tvContent, honorIconUrl, ScreenAdapter.widthPx((float) (honor.getWidth() * 0.5)), ScreenAdapter.widthPx(14))
                        .setGravity(DynamicDrawableSpan.ALIGN_CENTER)
                        .setMarginEnd(DensityUtils.dp(4))
                        .setGravity(DynamicDrawableSpan.ALIGN_CENTER));
            }
        }

        // The level badge appears only for sex 1 or 2. Any other value shows no level.
        if (bean.getSex() == 1)
            span.addSpan(this.buildLevelBadge(1, level, 0));
        else if (bean.getSex() == 2)
            span.addSpan(this.buildLevelBadge(2, level, 0));

        // H5 bubble rows show the body as HTML in tvContentWeb. The spans built so far still go to
        // tvContent through convert(), so badges and body sit in two views.
        if (bean.getItemType() == 9) { // 气泡消息(H5)
            String content = bean.getMsg();
            if (bean.getType() == RoomMsgType.Gift) {
                // Gift messages get the gift image added as an HTML img tag. The ImageGetter below
                // loads it at 16 dp.
                content += "<img src='" + DomainConfig.getGiftImageUrl(String.valueOf(bean.getGiftId())) + "'/>";
            }
            try {
                // The HTML view uses the bubble text colour when it is set, and the caller's
                // colour otherwise.
                if (bubbleTextColor == 0) {
                    tvContentWeb.setTextColor(messageTextColor);
                } else {
                    tvContentWeb.setTextColor(bubbleTextColor);
                }

                tvContentWeb.setVisibility(View.VISIBLE);
                tvContentWeb.setHtml(content, new ImageGetter(tvContentWeb, DensityUtils.dp(16)));
                // A message with both uriType and uriParam becomes a link. The bean is stored as a
                // tag so onLinkClick can find its target.
                if (bean.uriType != null && bean.uriParam != null) {
                    tvContentWeb.setOnClickListener(view -> onHtmlClick(tvContentWeb, view));
                    tvContentWeb.setTag(R.id.span_tag_bean, bean);
                } else {
                    // Other HTML messages only react to a long press, which sends the sender's uid
                    // and nickname.
                    tvContentWeb.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            listener.onMessageLongClick(tvContentWeb, bean.getUid(), bean.getNickname());
                            // Returning false marks the long press as not consumed, so other
                            // handlers still receive it.
                            return false;
                        }
                    });
                }
            } catch (Exception e) {
                // HTML errors are logged here so the badge spans are still returned and shown.
                Logger2.getInstance().error(e);
            }
        } else {
            // Non-HTML rows get the body as one clickable span. Its click type comes from
            // typeTag().
            span.addSpan(new ColorTextTip(msg, bubbleTextColor != 0 ? bubbleTextColor : messageTextColor).setClickSpan(new ClickableSpanItem(tvContent, listener).setUriType(typeTag(bean.getType()))).bindTo(tvContent, 2));
        }

        // The followed user's name goes after the follow text in the nickname colour, and is
        // clickable like a nickname.
        if (bean.getType() == RoomMsgType.Follow && !TextUtils.isEmpty(followMasterNaem)) {
            span.addSpan(new ColorTextTip(followMasterNaem, nickNameColor).bindTo(tvContent, 2).setClickSpan(new ClickableSpanItem(tvContent, listener).setUriType("commonmes_nickname")));
        }

        // These tags go on tvContent, the view passed to every ClickableSpanItem and listener
        // callback, so a click can tell which user and which message it came from.
        tvContent.setTag(R.id.span_tag_uid, bean.getUid());
        tvContent.setTag(R.id.span_tag_mystery, bean.getMystery());
        tvContent.setTag(R.id.span_tag_nickname, bean.getNickname());
        tvContent.setTag(R.id.span_tag_bean, bean);

        return span;
    }

    /**
     * The clicked view is not used. The listener is always given the HTML view.
     */
    private void onHtmlClick(HtmlTextView tvContentWeb, View viewClicked) {
        this.listener.onLinkClick(tvContentWeb);
    }

    // 设置背景
    private void setBubbleBackground(View target, String backgroundUrl, int defaultBackgroundId) {
        // Some layouts have no message container, in which case the request is skipped.
        if (target == null) return;

        // The URL tag marks the load this view is waiting for. Callbacks compare against it,
        // because by the time Glide finishes the row may have been reused for another message or
        // cleared by convert().
        target.setTag(R.id.span_tag_bean, backgroundUrl);
        // A null or empty URL uses the default background at once, without a request.
        if (TextUtils.isEmpty(backgroundUrl)) {
            target.setBackgroundResource(defaultBackgroundId);
        } else {
            // The request is tied to the activity that ActivityStack reports as current.
            // DiskCacheStrategy.RESOURCE stores the decoded image on disk, not the source data.
            Glide.with(ActivityStack.getCurrentActivity())
                    .asBitmap()
                    .load(backgroundUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A failure for a URL this view no longer waits for is ignored, so it
                            // cannot reset a newer background.
                            if (!backgroundUrl.equals(target.getTag(R.id.span_tag_bean))) return;
                            target.setBackgroundResource(defaultBackgroundId);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (!backgroundUrl.equals(target.getTag(R.id.span_tag_bean))) return;
                            try {
                                // The bitmap is turned into a nine-patch so the bubble stretches
                                // with the message. When NinePatchUtils.create returns null, the
                                // default background is used.
                                NinePatchDrawable ninePatchDrawable = NinePatchUtils.create(context.getResources(), resource, null);
                                if (ninePatchDrawable != null) {
                                    target.setBackground(ninePatchDrawable);
                                } else {
                                    target.setBackgroundResource(defaultBackgroundId);
                                }
                            } catch (Exception e) {
                                Logger2.getInstance().error(e);

                                // If building the nine-patch throws an exception, the error is
                                // logged and the default background is used.
                                target.setBackgroundResource(defaultBackgroundId);
                            }
                        }
                    });
        }

    }

    /**
     * Draws the level number on the user-level icon chosen by sex and level. A textColor of 0
     * means white, and every call in this class passes 0.
     */
    private SpanStyleItem buildLevelBadge(int sex, int level, int textColor) {
        // Wider numbers get less end margin: 17 for one digit, 15 for 10 to 99, 14 for 100 and up.
        // Tablets always use 4.
        float spacingRight = 17.0f;
        if (level >= 100) {
            spacingRight = 14.0f;
        } else if (level >= 10) {
            spacingRight = 15.0f;
        }
        // The icon is 2.15 times as wide as it is tall. At 3x density dp(14) is 42 px, so the
        // width is (int)(42 × 2.15) = 90 px.
        return new SpanStyleItem("" + level, textColor == 0 ? Color.WHITE : textColor, ScreenAdapter.widthPx(8.0f),
                AppUtils.decodeScaledBitmap(resources, AppUtils.getUserLevelIcon(sex, level),
                        (int) (DensityUtils.dp(14f) * 2.15f), DensityUtils.dp(14f))).setBackgroundEnabled()
                .setGravity(2).setIconSize((int) (DensityUtils.dp(14f) * 2.15f),
                        DensityUtils.dp(14f)).setMarginEnd(ScreenAdapter.widthPx(DeviceUtils.isTablet() ? 4 : spacingRight))
                .setMarginStart(ScreenAdapter.widthPx(4)).setGravity(2);
    }

    // 获取贵族徽章
    private IconTipDrawable buildNobelBadge(int nobel_type) {
        // Builds the noble badge as a new bitmap: the noble background stretched to fit, with the
        // noble's name drawn on it.
        LogUtils.debug("测试贵族", "nobel_type："+nobel_type);

        // The noble bean supplies a drawable resource id, the text colour and the name shown.
        NobelBean nobelBean = AppUtils.getNobleBean(nobel_type);

        // getNobel_type() is used as a drawable resource id here, not as the type number passed
        // in.
        Drawable drawable = context.getResources().getDrawable(nobelBean.getNobel_type(), null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(nobelBean.getText_color());
        paint.setTextSize(ScreenAdapter.widthPx(9));
        paint.setFilterBitmap(true);
        paint.setDither(true);

        // The width is the measured name plus 23 screen-adapted pixels. This leaves room before
        // the text, which starts at 17, and some padding after it.
        int width = (int) paint.measureText(nobelBean.getNobel_name()) + ScreenAdapter.widthPx(23);
        int height = ScreenAdapter.widthPx(14);

        // Opaque drawables use RGB_565. Any other opacity needs ARGB_8888 to keep transparency.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The baseline is set so the text sits centred in the badge height. With height 42, top
        // −30 and bottom 8, this gives 21 + (38/2 − 8) = 32.
        float baseline = height / 2f + ((fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom);
        float startX = ScreenAdapter.widthPx(17);

        canvas.drawText(nobelBean.getNobel_name(), startX, baseline, paint);
        return new IconTipDrawable(context, bitmap, width, height).setMarginStart(DensityUtils.dp(4)).setGravity(2);
    }

    /**
     * Sends the original message text and the signed-in uid to the translation endpoint. It always
     * ends by setting the status to TRANSLATED or NONE and posting a 1001 refresh for the given
     * position on the main thread.
     */
    public void translateMessage(RoomMsgBean bean, int position) {
        // The common parameters come first, and the two keys below are added to that map.
        Map<String, String> params = AppUtils.getCommonParams();
        params.put("input", bean.getMsg());
        params.put("target_uid", UserLoginInfo.getInstance().getUid() + "");

        // The callbacks may arrive off the main thread. Each one changes the bean first and then
        // posts notifyItemChanged to the main looper.
        HttpClient.post(DomainConfig.prefixApiUrl("/live/chat/msg_trans"), new RequestParams(params), new JSONHttpResponseHandler(TranslateResponse.class) {
            @Override
            public void onFailure(Throwable e) {
                // On failure the status goes back to NONE. The tapped flag stays set, so the
                // divider remains and the prompt can be tapped again.
                bean.setTranslateStatus(RoomMsgBean.NONE);
                new Handler(Looper.getMainLooper()).post(() -> notifyTranslating(position));
            }

            private void notifyTranslating(int position) {
                notifyItemChanged(position, 1001);
            }

            private void notifyTranslated(int position) {
                notifyItemChanged(position, 1001);
            }

            @Override
            public void onSuccess(HttpBaseResponse res) {
                try {
                    TranslateResponse response = (TranslateResponse) res;
                    // A translation is kept only when the result is 1, the data is present, the
                    // output is not empty, and is_same is not 1. In every other case the message
                    // goes back to NONE and no text is stored.
                    if (response.getResult() == 1 && response.getData() != null && !TextUtils.isEmpty(response.getData().getOutput())
                            && response.getData().getIs_same() != 1) {
                        bean.setMsg_translate(response.getData().getOutput());
                        bean.setTranslateStatus(RoomMsgBean.TRANSLATED);
                    } else {
                        bean.setTranslateStatus(RoomMsgBean.NONE);
                    }
                } catch (Exception e) {
                    // A response that cannot be cast or read also ends in NONE, so the row never
                    // stays stuck at TRANSLATING.
                    bean.setTranslateStatus(RoomMsgBean.NONE);
                }

                // The position is the one captured at tap time, so the refresh goes to that index
                // even if rows were added or removed meanwhile.
                new Handler(Looper.getMainLooper()).post(() -> notifyTranslated(position));
            }
        });
    }
}
