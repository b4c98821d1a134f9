/*
 * Shows a sign-in reward grid from a SignListBean and, after a claim, a result panel with
 * follow-up buttons and an optional first-purchase offer. The constructor runs initViews, which
 * binds views, copies the reward list, widens the entry at index 6, sets a 4-column grid and
 * starts checkFirstPayState. That request chains to fetchFirstPayPrice and then to
 * ProductDetailsLoader, which fills the price on the UI thread. The sign button only hands a
 * reward id to OnSignInRewardListener. showReward switches to the result panel and stores
 * rewardStatus, which onClick reads to choose where the second button leads.
 */
package yx.glo.pala.component.home.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.other.menu.HomeMenu;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.mt.libpay.model.AppProductDetails;

import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.ImageLoader;

import app.thread.ThreadUtils;
import app.log.Logger2;

import dialog.BaseDialog;

import http.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.colors.AvatarLoader;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.home.activity.HomeActivity;
import yx.glo.pala.component.home.dialog.adapter.SignInDialogAdapter;
import yx.glo.pala.data.bean.http.NewRewardResponse;
import yx.glo.pala.data.bean.http.sign.SignListBean;
import yx.glo.pala.data.bean.http.sign.SignRewardOld;
import yx.glo.pala.data.bean.pay.IsShowFirstPayResponse;
import yx.glo.pala.data.bean.pay.PayFirstNewResponse;
import yx.glo.pala.thirds.av.old.match.activity.MissionMatchActivity;
import yx.glo.pala.thirds.pay.ProductDetailsCallback;
import yx.glo.pala.thirds.pay.ProductDetailsLoader;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;
import app.storage.SettingKeys;

public class SignInDialog extends BaseDialog implements View.OnClickListener {

    private Window window;
    private TextView dayText;
    private TextView signButton;
    private RecyclerView rewardRecycler;
    /**
     * A new list holding references to signList's items; the adapter and the span lookup both
     * index into it.
     */
    private List<SignRewardOld> rewardList;
    private SignInDialogAdapter adapter;
    private Context ownerContext;
    private ConstraintLayout okLayout;
    private ImageView okImage;
    private TextView okText, okTextTop;
    private SignListBean signList;
    /**
     * Stays 0 unless signList supplies a day; showReward displays today + 1.
     */
    private int today;
    /**
     * Stays 0 until showReward sets it; onClick only acts on 1, 2 and 3, so any other value just
     * dismisses.
     */
    private int rewardStatus;
    private LinearLayout firstPayLayout;
    private ImageView firstPayImage;
    private TextView firstPayContent;
    private TextView firstPayPriceText;
    private LinearLayout firstPayButtonLayout;
    private TextView secondButton;
    private TextView thirdButton;
    private FirstRechargeDialog firstPayDialog;
    /**
     * May stay null; the sign button then only dismisses the dialog.
     */
    private OnSignInRewardListener listener;

    /**
     * Receives the id of the reward at index today when the sign button is pressed.
     */
    public interface OnSignInRewardListener {
        void onRewardSelected(int rewardId);
    }

    public void setListener(OnSignInRewardListener listener) {
        this.listener = listener;
    }

    /**
     * bean may be null; initViews then leaves the day text as laid out and the grid empty.
     */
    public SignInDialog(Context context,SignListBean bean) {
        super(context, false, R.style.msDialogTheme);
        this.signList = bean;
        this.ownerContext = context;
        this.initViews();
    }

    private void initViews() {
        this.window = this.getWindow();
        // Content view and wrap-content size are applied only when a window exists, and the dialog
        // can be closed by back or by a touch outside.
        if (this.window != null) {
            this.window.setContentView(R.layout.dialog_signin);
            WindowManager.LayoutParams lp = this.window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            this.window.setAttributes(lp);
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
        }

        this.dayText = this.findViewById(R.id.dialog_signin_day);
        this.signButton = this.findViewById(R.id.dialog_signin_btn);
        this.secondButton = this.findViewById(R.id.dialog_signin_btn2);
        this.thirdButton = this.findViewById(R.id.dialog_signin_btn3);
        if(ownerContext !=null){
            this.signButton.setText(ownerContext.getResources().getString(R.string.get_reword));
        }
        this.signButton.setOnClickListener(this);
        this.secondButton.setOnClickListener(this);
        this.thirdButton.setOnClickListener(this);
        firstPayImage = this.findViewById(R.id.dialog_signin_firstpay_img);
        firstPayContent = this.findViewById(R.id.dialog_signin_firstpay_content);
        firstPayPriceText = this.findViewById(R.id.dialog_signin_firstpay_bt_price);
        firstPayButtonLayout=this.findViewById(R.id.dialog_signin_firstpay_bt_layout);
        firstPayLayout = findViewById(R.id.dialog_signin_firstpay_layout);
        firstPayButtonLayout.setOnClickListener(this);

        this.rewardRecycler = this.findViewById(R.id.dialog_signin_rec);
        this.okLayout=this.findViewById(R.id.dialog_signin_ok_Layout);
        this.okImage=this.findViewById(R.id.dialog_signin_ok_img);
        this.okTextTop=this.findViewById(R.id.dialog_signin_ok_text_top);
        this.okText=this.findViewById(R.id.dialog_signin_ok_text);

        this.rewardList = new ArrayList<>();
        // Both checks are needed because getToday returns a boxed Integer that may be null.
        if (this.signList != null&&this.signList.getToday()!=null) {
            today = this.signList.getToday();
            this.dayText.setText("" + this.signList.getToday());
        }
        // The dialog starts in grid mode; the result panel stays hidden until showReward.
        this.rewardRecycler.setVisibility(View.VISIBLE);
        this.okLayout.setVisibility(View.GONE);
        this.rewardList.clear();
        if(this.signList!=null&&this.signList.getReward_list()!=null){
            // addAll copies references, so setShowType below also changes the item inside
            // signList.
            this.rewardList.addAll(this.signList.getReward_list());
            // 标记第7天为大奖励
            if (rewardList.size() > 6) {
                SignRewardOld lastDay = rewardList.get(6);
                if (lastDay.getValue() != null && !lastDay.getValue().isEmpty()) {
                    lastDay.getValue().get(0).setShowType(1);
                }
            }
        }

        // Four columns. With six 1-span items and a 2-span seventh, row one holds items 1 to 4 and
        // row two holds 5, 6 and the wide item (1 + 1 + 2 = 4).
        GridLayoutManager gridlayoutManager = new GridLayoutManager(this.ownerContext, 4);
        this.adapter = new SignInDialogAdapter(0, this.rewardList);
        this.rewardRecycler.setAdapter(this.adapter);
        // 设置 spanSizeLookup
        gridlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                SignRewardOld item = rewardList.get(position);
                // The null check on getShowType prevents unboxing a null Integer in the == 1
                // comparison.
                if (item.getValue()!=null&&!item.getValue().isEmpty () && item.getValue().get(0).getShowType()!=null&&item.getValue().get(0).getShowType() == 1) {
                    // 占两列
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        this.rewardRecycler.setLayoutManager(gridlayoutManager);

        // The network check starts while the dialog is being built, before show is called.
        checkFirstPayState();
    }

    /**
     * Sends a PUT with the common params. On result 1 it reads can_buy: 1 goes on to fetch the
     * price, and any other value hides firstPayLayout. Other results toast the server message, and
     * a failure is ignored, leaving the layout as it was. showReward also sets firstPayLayout
     * visibility, so whichever runs last decides it.
     */
    private void checkFirstPayState() {
        HashMap<String, String> params = AppUtils.getCommonParams();

        String url = DomainConfig.prefixApiUrl("/pay/checkFirstPayV2");
        ApiClient.put(url, new RequestParams(params), new JSONHttpResponseHandler(IsShowFirstPayResponse.class) {
            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    con(((IsShowFirstPayResponse) response).getData().getCan_buy());
                } else {
                    AppUtils.showToast(response.getMsg());
                }
            }

            private void con(Integer can_buy) {
                if (can_buy == 1) {
                    fetchFirstPayPrice();
                }else {
                    firstPayLayout.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * Sends a GET with the common params, takes product_id from the pay config, and asks
     * ProductDetailsLoader for the store details. A failed request toasts a network error, and a
     * non-1 result toasts the server message.
     */
    private void fetchFirstPayPrice() {
        HashMap<String, String> params = AppUtils.getCommonParams();

        String url = DomainConfig.prefixApiUrl("/pay/getPackageInfo");
        ApiClient.get2(url, new RequestParams(params), new JSONHttpResponseHandler(PayFirstNewResponse.class) {
            @Override
            public void onFailure(Throwable e) {
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    con(((PayFirstNewResponse) response).getData().getPay_cfg().getProduct_id());
                } else {
                    AppUtils.showToast(response.getMsg());
                }
            }

            private void con(String product_id) {
                ProductDetailsLoader.loadProductDetails(product_id, new ProductDetailsCallback() {
                    @Override
                    public void onResult(@Nullable AppProductDetails details) {
                        // Posting through ThreadUtils.runOnUiThread makes the setText run on the
                        // UI thread, whatever thread onResult arrives on.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With no details the price reads "-" and an error is logged;
                                // otherwise it shows the formatted store price.
                                if (details == null){
                                    firstPayPriceText.setText("-");
                                    Logger2.e("Pay","queryProductDetailsAsync 返回 null");
                                }else {
                                    firstPayPriceText.setText(details.getFormattedPrice());
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void dismiss() {
        // The first-pay dialog is closed after this one and then nulled, so a repeated dismiss
        // does not touch it again.
        super.dismiss();
        if(firstPayDialog!=null){
            firstPayDialog.dismiss();
            firstPayDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        int index;
        switch (v.getId()) {
            // rewardStatus 1 switches HomeActivity to the message tab when ownerContext is one.
            // Values 2 and 3 open MissionMatchActivity with the video type and from = 2. Every
            // path then dismisses.
            case R.id.dialog_signin_btn2:
                if(rewardStatus==1){
                    Context context = this.ownerContext;
                    if (context instanceof HomeActivity) {
                        ((HomeActivity) context).toSelectTab(HomeMenu.HOME_IM_MSG);
                    }
                }else if(rewardStatus==2||rewardStatus==3){
                    Intent intent = new Intent(ownerContext, MissionMatchActivity.class);
                    intent.putExtra(SettingKeys.settingKeyS, AgoraAVChatType.VIDEO.getValue());
                    intent.putExtra("from",2);
                    ownerContext.startActivity(intent);
                }
                this.dismiss();
                break;
            // This button is made visible only when rewardStatus is 3, and it always leads to the
            // message tab.
            case R.id.dialog_signin_btn3:
                Context context = this.ownerContext;
                if (context instanceof HomeActivity) {
                    ((HomeActivity) context).toSelectTab(HomeMenu.HOME_IM_MSG);
                }
                this.dismiss();
                break;
            case R.id.dialog_signin_btn:
                boolean done = false;
                // Uses the day as an index into rewardList. With today = 2 and seven rewards, the
                // item at index 2 is passed on; with today = 7 the bound check fails and the
                // dialog just dismisses.
                String todayStr = (this.signList != null && this.signList.getToday() != null) ? this.signList.getToday() + "" : null;
                if (todayStr != null) {
                    index = Integer.parseInt(todayStr);
                    if (index < this.rewardList.size()) {
                        SignRewardOld item = this.rewardList.get(index);
                        Integer rewardID = item.getId();
                        if (rewardID != null && listener != null) {
                            listener.onRewardSelected(rewardID);
                            done = true;
                        }
                    }
                }
                // The dialog stays open only after the listener got an id, leaving room for
                // showReward to switch it to the result panel.
                if (!done) {
                    this.dismiss();
                }
                break;
            case R.id.dialog_signin_firstpay_bt_layout:
                // Opened on the current activity from ActivityStack, not ownerContext. It is not kept
                // in firstPayDialog, so dismiss() here does not close it.
                FirstRechargeDialog dialog = new FirstRechargeDialog(ActivityStack.getCurrentActivity(), "");
                dialog.setSuccessListener(new FirstRechargeDialog.PaySuccessListener() {
                    @Override
                    public void onSuccess() {

                    }
                });
                dialog.show();
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public void showReward(NewRewardResponse.NewReward reward){
        if(reward!=null) {
            dayText.setText(String.valueOf(today + 1));
            ImageLoader.loadDefaultPlaceholder(okImage, reward.getIcon());
            okTextTop.setText(reward.getReward_desc());
            if (!TextUtils.isEmpty(reward.getDesc())) {
                okText.setVisibility(View.VISIBLE);
                okText.setText(reward.getDesc());
            } else {
                okText.setVisibility(View.GONE);
            }
            okLayout.setVisibility(View.VISIBLE);
            rewardRecycler.setVisibility(View.GONE);
            signButton.setVisibility(View.GONE);
            rewardStatus = reward.getReward_status();
            if (rewardStatus == 1) {
                secondButton.setVisibility(View.VISIBLE);
                thirdButton.setVisibility(View.GONE);
                secondButton.setText(ownerContext.getResources().getString(R.string.match_coupon_to_chat));
            } else if (rewardStatus == 2) {
                secondButton.setVisibility(View.VISIBLE);
                thirdButton.setVisibility(View.GONE);
                secondButton.setText(ownerContext.getResources().getString(R.string.match_coupon_to_match));
            } else if( rewardStatus == 3){
                secondButton.setVisibility(View.VISIBLE);
                thirdButton.setVisibility(View.VISIBLE);
                secondButton.setText(ownerContext.getResources().getString(R.string.match_coupon_to_match));
                thirdButton.setText(ownerContext.getResources().getString(R.string.match_coupon_to_chat));
            }else{
                secondButton.setVisibility(View.VISIBLE);
                thirdButton.setVisibility(View.GONE);
                secondButton.setText(ownerContext.getResources().getString(R.string.iknow));
            }

            // The recharge offer appears only when recharge exists and both its icon and tips are
            // non-empty; the tips are rendered as HTML.
            if(reward.getRecharge()==null||reward.getRecharge().getMatch_coupon_tips()==null||TextUtils.isEmpty(reward.getRecharge().getMatch_coupon_icon())||TextUtils.isEmpty(reward.getRecharge().getMatch_coupon_tips())){
                firstPayLayout.setVisibility(View.GONE);
            }else {
                firstPayLayout.setVisibility(View.VISIBLE);
                AvatarLoader.getInstance().loadImage(this.firstPayImage, reward.getRecharge().getMatch_coupon_icon());
                firstPayContent.setText(Html.fromHtml(reward.getRecharge().getMatch_coupon_tips()));
            }
        }
    }

}
