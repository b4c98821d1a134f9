/*
 * Lets the user view and change per-message prices for text, voice and video chat, and turn a
 * chat-price switch on or off. On create it reads the stored switch state, binds views, then
 * fetches price data. applyPriceData fills the item labels and the tips list, and for each channel
 * the level list, picker titles, selected index and fallback index. Tapping an item opens a
 * picker, and the chosen level is checked against currentLevel before setMsgSetting(type, which)
 * sends it. That request's response runs applyPriceData again, and the switch is flipped locally
 * first and restored if the request fails.
 */
package yx.glo.pala.component.my.price;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.ConfirmDialog2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.other.view.MyItemLayout;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import http.ApiClient;

import app.urlconfig.DomainConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.jump.JumpHelper;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.my.dialog.PickerDialogHelper;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.PriceSettingResponse;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager;

public class PriceSettingActivity extends BaseActivity
        implements View.OnClickListener {

    private RecyclerView tipsRecycler;
    private PriceTipsAdapter tipsAdapter;
    private MyItemLayout textPriceItem, videoPriceItem, voicePriceItem;
    /**
     * Level lists from the server, one per channel; the picker position is also the index into
     * these, so titles and levels must stay in the same order.
     */
    private List<PriceSettingResponse.PriceData.LevelBean> textLevels;
    private List<PriceSettingResponse.PriceData.LevelBean> voiceLevels;
    private List<PriceSettingResponse.PriceData.LevelBean> videoLevels;
    private List<String> textTitles, voiceTitles, videoTitles;
    /**
     * Index of the last level flagged selected == 1, used as the picker's starting position; if no
     * level is flagged, the previous value stays (0 before the first load).
     */
    private int textSelectedIndex, videoSelectedIndex, voiceSelectedIndex;
    /**
     * Index of the last level with disabled == 0, sent instead of the pick when the picked level
     * is above currentLevel. For example, disabled flags [0, 0, 1] give 1.
     */
    private int textAvailableIndex, videoAvailableIndex, voiceAvailableIndex;
    /**
     * The user's level from the server; a picked level whose getLevel() is higher than this is
     * refused.
     */
    private int currentLevel;
    private ImageView priceSwitch;
    /**
     * Mirrors the switch and is persisted under "setting_price" only after the server accepts a
     * change.
     */
    private boolean priceSwitchOn;
    private TextView tipsTitleView;
    private LinearLayout ruleOptionsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_setting);
        // Defaults to true when nothing is stored, so a first visit shows the switch on and the
        // rule options visible.
        priceSwitchOn = (Boolean) UserLoginInfo.getInstance().getSpUtils().get("setting_price", true);
        initView();
        // Must run after initView, since it uses priceSwitch and ruleOptionsLayout, which are
        // assigned there.
        updateSwitchView(priceSwitch, priceSwitchOn);
        loadPriceData();
    }

    @SuppressWarnings("deprecation")
    private void updateSwitchView(ImageView imageView, boolean isOpen) {
        if (priceSwitchOn) {
            ruleOptionsLayout.setVisibility(View.VISIBLE);
        } else {
            ruleOptionsLayout.setVisibility(View.GONE);
        }
        if (isOpen) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.on));
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.off));
        }
    }

    private void initView() {
        TextView titleView = findViewById(R.id.top_title);
        titleView.setText(AppUtils.getString(R.string.setting_chat_price_title));
        findViewById(R.id.top_back).setOnClickListener(this);
        textPriceItem = findViewById(R.id.settings_text_price);
        voicePriceItem = findViewById(R.id.settings_voice_price);
        videoPriceItem = findViewById(R.id.settings_video_price);

        textPriceItem.setOnClickListener(this);
        voicePriceItem.setOnClickListener(this);
        videoPriceItem.setOnClickListener(this);

        tipsTitleView = findViewById(R.id.tv_tips_title);
        tipsRecycler = findViewById(R.id.rv_price_tips);
        tipsRecycler.setHasFixedSize(true);
        tipsRecycler.setLayoutManager(new LinearLayoutManager(this));

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect rect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(rect, view, parent, state);
            }
        };

        tipsRecycler.addItemDecoration(itemDecoration);
        // Starts empty and is filled by applyPriceData through setNewData.
        tipsAdapter = new PriceTipsAdapter(R.layout.layout_list_price_tips_layout, null);
        tipsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PriceSettingResponse.PriceData.TipsBean tipsBean =
                        (PriceSettingResponse.PriceData.TipsBean) adapter.getData().get(position);
                // Tips without a URL do nothing when tapped.
                if (!TextUtils.isEmpty(tipsBean.getUrl())) {
                    WeakReference<Context> mContext = new WeakReference<>(PriceSettingActivity.this);
                    JumpHelper.openWebViewWithFlags(
                            mContext.get(),
                            AppUtils.getString(R.string.settings_charm_level),
                            tipsBean.getUrl(), true, false
                    );
                }
            }
        });
        tipsRecycler.setAdapter(tipsAdapter);
        priceSwitch = findViewById(R.id.chat_price_switch);
        priceSwitch.setOnClickListener(this);

        ruleOptionsLayout = findViewById(R.id.ll_news_rule_options);
        // For any sex value other than 2, the three rows are disabled and lose their arrow, so
        // Android delivers none of their taps to onClick.
        if (UserLoginInfo.getInstance().getSex() != 2) {
            textPriceItem.setEnabled(false);
            videoPriceItem.setEnabled(false);
            voicePriceItem.setEnabled(false);
            textPriceItem.setRightImg(null);
            videoPriceItem.setRightImg(null);
            voicePriceItem.setRightImg(null);
        }
    }

    private void loadPriceData() {
        HashMap<String, String> map = AppUtils.getCommonParams();
        String url = DomainConfig.prefixApiUrl(DomainConfig.PRICE_SETTING);
        ApiClient.get2(url, new RequestParams(map), new JSONHttpResponseHandler(
                PriceSettingResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                // A result other than 1, or null data, leaves the screen unchanged without a
                // message; only network failures show a toast.
                if (response != null && response.getResult() == 1) {
                    PriceSettingResponse priceResponse = (PriceSettingResponse) response;
                    if (priceResponse.getData() != null) {
                        PriceSettingResponse.PriceData priceData = priceResponse.getData();
                        applyPriceData(priceData);
                    }
                }
            }
        });
    }

    private void applyPriceData(PriceSettingResponse.PriceData priceData) {
        tipsAdapter.setNewData(priceData.getTips());
        textPriceItem.setTextRightContent(priceData.getText_price());
        voicePriceItem.setTextRightContent(priceData.getVoice_price());
        videoPriceItem.setTextRightContent(priceData.getVideo_price());
        textLevels = new ArrayList<>();
        voiceLevels = new ArrayList<>();
        videoLevels = new ArrayList<>();
        textLevels = priceData.getText_items();
        voiceLevels = priceData.getVoice_items();
        videoLevels = priceData.getVideo_items();
        textTitles = new ArrayList<>();
        voiceTitles = new ArrayList<>();
        videoTitles = new ArrayList<>();
        // Each loop builds picker titles in list order and keeps the last matching index, so
        // selected flags [0, 1, 1] give a selected index of 2.
        currentLevel = priceData.getCurrent_level();
        for (int i = 0; i < textLevels.size(); i++) {
            textTitles.add(textLevels.get(i).getTitle());
            if (textLevels.get(i).getDisabled() == 0) {
                textAvailableIndex = i;
            }
            if (textLevels.get(i).getSelected() == 1) {
                textSelectedIndex = i;
            }
        }
        for (int i = 0; i < videoLevels.size(); i++) {
            videoTitles.add(videoLevels.get(i).getTitle());
            if (videoLevels.get(i).getDisabled() == 0) {
                videoAvailableIndex = i;
            }
            if (videoLevels.get(i).getSelected() == 1) {
                videoSelectedIndex = i;
            }
        }
        for (int i = 0; i < voiceLevels.size(); i++) {
            voiceTitles.add(voiceLevels.get(i).getTitle());
            if (voiceLevels.get(i).getDisabled() == 0) {
                voiceAvailableIndex = i;
            }
            if (voiceLevels.get(i).getSelected() == 1) {
                voiceSelectedIndex = i;
            }
        }
    }


    /**
     * If the picked level is above currentLevel, a dialog explains this and its button submits
     * textAvailableIndex; otherwise the pick is submitted as is. For example, with currentLevel 2,
     * picking a level of 3 shows the dialog.
     */
    private void onTextItemSelected(int which, int startPos, int endPos, View view) {
        if (currentLevel < textLevels.get(which).getLevel()) {
            WeakReference<Context> mContext = new WeakReference<>(PriceSettingActivity.this);
            ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(mContext.get());
            confirmDialog2.setMessage(AppUtils.getString(R.string.setting_price_fail));
            confirmDialog2.setPositiveButton(AppUtils.getString(R.string.understood), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog2.dismiss();
                    // Submits the fallback level, not the one the user picked.
                    setMsgSetting(1, textAvailableIndex);
                }
            });
            confirmDialog2.show();
        } else {
            setMsgSetting(1, which);
        }
    }

    /**
     * Same rule as for text, sent as type 3 with voiceAvailableIndex as the fallback.
     */
    private void onVoiceItemSelected(int which, int startPos, int endPos, View view) {
        if (currentLevel < voiceLevels.get(which).getLevel()) {
            WeakReference<Context> mContext = new WeakReference<>(PriceSettingActivity.this);
            ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(mContext.get());
            confirmDialog2.setMessage(AppUtils.getString(R.string.setting_price_fail));
            confirmDialog2.setPositiveButton(AppUtils.getString(R.string.understood), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog2.dismiss();
                    setMsgSetting(3, voiceAvailableIndex);
                }
            });
            confirmDialog2.show();
        } else {
            setMsgSetting(3, which);
        }
    }

    /**
     * Same rule as for text, sent as type 4 with videoAvailableIndex as the fallback.
     */
    private void onVideoItemSelected(int which, int startPos, int endPos, View view) {
        if (currentLevel < videoLevels.get(which).getLevel()) {
            WeakReference<Context> mContext = new WeakReference<>(PriceSettingActivity.this);
            ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(mContext.get());
            confirmDialog2.setMessage(AppUtils.getString(R.string.setting_price_fail));
            confirmDialog2.setPositiveButton(AppUtils.getString(R.string.understood), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog2.dismiss();
                    setMsgSetting(4, videoAvailableIndex);
                }
            });
            confirmDialog2.show();
        } else {
            setMsgSetting(4, which);
        }
    }

    @Override
    public void onClick(View v) {
        // Held so the picker lambdas call back into this activity.
        PriceSettingActivity self = this;
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;

            case R.id.settings_text_price:
                // Users with sex 2 whose user_level is not 2 get a toast instead of the picker.
                if (UserLoginInfo.getInstance().getSex() == 2
                        && UserLoginInfo.getInstance().getUser_level() != 2) {
                    AppUtils.showToast(AppUtils.getString(R.string.setting_price_tips));
                } else {
                    // The picker opens on textSelectedIndex, and the position it returns goes to
                    // onTextItemSelected.
                    new PickerDialogHelper().show(
                            this,
                            textTitles,
                            textSelectedIndex,
                            (which, startPos, endPos, view) -> self.onTextItemSelected(which, startPos, endPos, view)
                    );
                }
                break;

            case R.id.settings_video_price:
                if (UserLoginInfo.getInstance().getSex() == 2
                        && UserLoginInfo.getInstance().getUser_level() != 2) {
                    AppUtils.showToast(AppUtils.getString(R.string.setting_price_tips));
                } else if (AgoraAVChatManager.getInstance().isCallActive()) {
                    AppUtils.showToast(AppUtils.getString(R.string.setting_not_setting_price_tips));
                } else {
                    new PickerDialogHelper().show(
                            this,
                            videoTitles,
                            videoSelectedIndex,
                            (which, startPos, endPos, view) -> self.onVideoItemSelected(which, startPos, endPos, view)
                    );
                }
                break;

            case R.id.settings_voice_price:
                if (UserLoginInfo.getInstance().getSex() == 2
                        && UserLoginInfo.getInstance().getUser_level() != 2) {
                    AppUtils.showToast(AppUtils.getString(R.string.setting_price_tips));
                } else if (AgoraAVChatManager.getInstance().isCallActive()) {
                    AppUtils.showToast(AppUtils.getString(R.string.setting_not_setting_price_tips));
                } else {
                    new PickerDialogHelper().show(
                            this,
                            voiceTitles,
                            voiceSelectedIndex,
                            (which, startPos, endPos, view) -> self.onVoiceItemSelected(which, startPos, endPos, view)
                    );
                }
                break;

            case R.id.chat_price_switch:
                // Flipped before the request so that the new value is sent; the callbacks restore
                // it if the server does not accept it.
                priceSwitchOn = !priceSwitchOn;
                // 611 is the chat price switch setting
                setMsgSetting(611, priceSwitchOn, priceSwitch);
                break;
        }
    }

    /**
     * Sends status "0" when isOpen is true and "1" otherwise to MSG_SETTING. Only type 611 touches
     * the switch field, the icon and the stored preference.
     */
    public void setMsgSetting(final int type, final boolean isOpen, final ImageView imageView) {
        HashMap<String, String> map = AppUtils.getCommonParams();
        map.put("type", "" + type);
        map.put("status", isOpen ? "0" : "1");
        final String url2 = DomainConfig.prefixApiUrl(DomainConfig.MSG_SETTING);
        ApiClient.get2(url2, new RequestParams(map), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                if (type == 611) {
                    // The icon is only redrawn on success, so it still shows the old state and
                    // needs no redraw here.
                    priceSwitchOn = !isOpen;
                }
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {

                if (response.getResult() == 1) {
                    // modify msg setting success
                    if (type == 611) {
                        // The icon, row visibility and stored value change only here, after the
                        // server accepts the change.
                        updateSwitchView(imageView, priceSwitchOn);
                        UserLoginInfo.getInstance().getSpUtils().put("setting_price", isOpen);
                    }
                } else {
                    if (type == 611) {
                        priceSwitchOn = !isOpen;
                    }
                    // Shows the server's own message when it rejects the change.
                    AppUtils.showToast(response.getMsg());
                }
            }
        });
    }


    /**
     * Maps type 1, 3 and 4 to the text, voice and video lists and sends that level's price_id to
     * SET_PRICE; any other type sends no price.
     */
    public void setMsgSetting(final int type, int which) {
        HashMap<String, String> map = AppUtils.getCommonParams();
        map.put("type", "" + type);
        if (type == 1) {
            map.put("price", "" + (textLevels.get(which).getPrice_id()));
        } else if (type == 3) {
            map.put("price", "" + (voiceLevels.get(which).getPrice_id()));
        } else if (type == 4) {
            map.put("price", "" + (videoLevels.get(which).getPrice_id()));
        }
        final String url2 = DomainConfig.prefixApiUrl(DomainConfig.SET_PRICE);
        ApiClient.get2(url2, new RequestParams(map), new JSONHttpResponseHandler(
                PriceSettingResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response != null && response.getResult() == 1) {
                    PriceSettingResponse priceResponse = (PriceSettingResponse) response;
                    if (priceResponse.getData() != null) {
                        PriceSettingResponse.PriceData priceData = priceResponse.getData();
                        // The response carries the full price data, so labels, titles and indices
                        // are rebuilt and the next picker opens on the new selection.
                        applyPriceData(priceData);
                    }
                }
            }
        });
    }
}
