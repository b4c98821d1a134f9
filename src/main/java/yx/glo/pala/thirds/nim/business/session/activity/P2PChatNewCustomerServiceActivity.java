/*
 * One-to-one chat screen for a customer service account that embeds a MessageFragment and owns the
 * top bar around it. onCreate reads account and pageType from the launch extras, forces pageType
 * to 3, passes the same bundle to the fragment, then binds views and chooses a noble or regular
 * background. The activity registers for unread-count changes and message-list changes and
 * unregisters both in onDestroy. The title comes from the remark name or a resolved display name
 * and is recolored each time it refreshes. Back presses and activity results go to the fragment.
 */
package yx.glo.pala.thirds.nim.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.List;

import avatar.AvatarUrlResolver;

import chat.ChatFacade;

import observer.MessageListObserver;

import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.msg.SessionMsgState;
import yx.glo.pala.component.msg.newmsg.manager.NewMsgManager;
import yx.glo.pala.component.msg.newmsg.manager.UnReadChangeListener;
import yx.glo.pala.component.msg.newmsg.manager.UnReadState;
import yx.glo.pala.component.msg.newmsg.manager.UserShipManager;
import yx.glo.pala.component.vlive.room.constants.SoundPlayer;
import yx.glo.pala.thirds.nim.bean.CustomerServiceHelper;
import yx.glo.pala.thirds.nim.bean.EnergyQMDBean;
import yx.glo.pala.thirds.nim.business.session.fragment.MessageFragment;
import yx.glo.pala.widget.view.GradientTextView;
import yx.glo.pala.widget.view.NicknameColorBinder;

public class P2PChatNewCustomerServiceActivity extends BaseActivity implements View.OnClickListener, UnReadChangeListener, MessageListObserver {
    protected String account;
    private String displayName;
    private GradientTextView topTitle;
    private View onlinePoint;
    private boolean resumed = false;
    private TextView unreadText;
    /**
     * Starts at 0, is read from the extras, then set to 3 in onCreate; setOnlineState only acts
     * when this is not 1, so after onCreate it always acts.
     */
    private int pageType = 0;
    private TextView topContent;
    private RelativeLayout topBarLayout;
    private ImageView customerServiceBg;
    private ImageView nobleCustomerServiceBg;
    private ImageView nobleCustomerServiceBgSmall;
    private FrameLayout rootLayout;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Created in onCreate before any view is bound; back handling and onActivityResult forward to
     * it, so both assume onCreate has run.
     */
    MessageFragment messageFragment;

    /**
     * Must run after setContentView and after account is read, because updateBackground inside
     * picks the layout from account.
     */
    private void initViews() {
        topTitle = findViewById(R.id.p2p_top_title);
        unreadText = findViewById(R.id.p2p_top_back_unread);
        onlinePoint = findViewById(R.id.p2p_top_point);
        topContent = findViewById(R.id.p2p_top_content);
        findViewById(R.id.p2p_top_back).setOnClickListener(this);
        topBarLayout = findViewById(R.id.mes_topbar_layout);
        customerServiceBg = findViewById(R.id.ivCustomerServiceBg);
        nobleCustomerServiceBg = findViewById(R.id.ivNobleCustomerServiceBg);
        nobleCustomerServiceBgSmall = findViewById(R.id.ivNobleCustomerServiceBgSmall);
        rootLayout = findViewById(R.id.p2pactivity_root);
        updateBackground();
        topTitle.setTextSize(17);
    }


    /**
     * commitAllowingStateLoss lets the replace go through even after state was saved, at the cost
     * that the change may not survive a restore.
     */
    private void replaceFragment(Fragment fragment, int containerViewId) {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(containerViewId, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * A non-empty remark name always wins; otherwise any earlier displayName is shown first and
     * replaced only if the resolver returns a non-empty name that differs from the raw account.
     * Example: no remark and the resolver returns the account id itself, so the title keeps the
     * previous displayName, or stays untouched if there was none.
     */
    private void refreshTitle() {
        String conversationName = UserShipManager.Companion.getInstance().getRemarkName(account);
        if (!TextUtils.isEmpty(conversationName)) {
            displayName = conversationName;
            topTitle.setText(displayName);
        } else {
            if (!TextUtils.isEmpty(displayName)) {
                topTitle.setText(displayName);
            }
            String _peerName = AvatarUrlResolver.getDisplayName(account, SessionTypeEnum.P2P);

            if (!TextUtils.isEmpty(_peerName) && !_peerName.equals(account)) {
                displayName = _peerName;
                topTitle.setText(displayName);
            }
        }

        // Color order: nickname colors, then the honor color parsed with Color.parseColor, then
        // #333333; a null or empty account goes straight to #333333.
        if (account != null && !TextUtils.isEmpty(account)) {
            String nicknamColor = UserShipManager.Companion.getInstance().getNicknameColors(account);
            String hornColor = UserShipManager.Companion.getInstance().getHonorColor(account);
            if (!TextUtils.isEmpty(nicknamColor)) {
                NicknameColorBinder.applyNicknameColors(topTitle, nicknamColor);
            } else if (!TextUtils.isEmpty(hornColor)) {
                topTitle.setTextColor(Color.parseColor(hornColor));
            } else {
                NicknameColorBinder.applyNicknameColors(topTitle, "#333333");
            }
        } else {
            NicknameColorBinder.applyNicknameColors(topTitle, "#333333");
        }
    }

    /**
     * Noble accounts show the noble image and the small image with its noble drawable, hide the
     * regular image and use a warm solid root color; other accounts reverse the large images,
     * reuse the small view with another drawable and use a gray root color. The top bar is
     * transparent either way.
     */
    private void updateBackground() {
        if (CustomerServiceHelper.isNobleCustomerService(account)) {
            if (nobleCustomerServiceBg != null) {
                nobleCustomerServiceBg.setVisibility(View.VISIBLE);
            }
            if (nobleCustomerServiceBg != null) {
                nobleCustomerServiceBgSmall.setVisibility(View.VISIBLE);
                nobleCustomerServiceBgSmall.setImageResource(R.drawable.customer_service_noble_activity_small_bg);
            }
            if (customerServiceBg != null) {
                customerServiceBg.setVisibility(View.GONE);
            }
            if (rootLayout != null) {
                rootLayout.setBackgroundColor(Color.parseColor("#F7F3EE"));
            }
            topBarLayout.setBackgroundResource(R.drawable.transparent_img);
        } else {
            if (customerServiceBg != null) {
                customerServiceBg.setVisibility(View.VISIBLE);
            }
            if (nobleCustomerServiceBg != null) {
                nobleCustomerServiceBg.setVisibility(View.GONE);
            }
            if (nobleCustomerServiceBgSmall != null) {
                nobleCustomerServiceBgSmall.setVisibility(View.VISIBLE);
                nobleCustomerServiceBgSmall.setImageResource(R.drawable.customer_service_activity_bg2);
            }
            if (rootLayout != null) {
                rootLayout.setBackgroundResource(R.color.color_f7f7f7);
            }
            topBarLayout.setBackgroundResource(R.drawable.transparent_img);
        }
    }

    /**
     * Extras use the keys account and pageType that onCreate reads back; whatever pageType is
     * passed here is replaced by 3 once the screen starts.
     */
    public static void start(Context context, String contactId, int pageType) {
        Intent intent = new Intent(context, P2PChatNewCustomerServiceActivity.class);
        intent.putExtra("account", contactId);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    /**
     * The fragment gets the first chance: when its onBackPressed returns true the event is
     * consumed, otherwise the base handling runs.
     */
    @Override
    public void OnBackPressedDispatcher() {
        if (messageFragment != null && messageFragment.onBackPressed()) {
            return;
        } else {
            super.OnBackPressedDispatcher();
        }
    }

    /**
     * The base hook is left empty here because onCreate configures ImmersionBar directly with the
     * placeholder view.
     */
    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // messageFragment is assigned in onCreate, so results arriving after creation reach the
        // embedded fragment.
        messageFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.p2p_top_back) {
            // getCurrentFocus can return null when no view has focus; the catch keeps that case
            // from stopping finish below.
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_customer_service_message_activity);

        // titleBar pads the placeholder by the status bar height, keyboardEnable lets the layout
        // move for the soft keyboard, and the status bar uses dark icons.
        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.view_placeholder))
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
        messageFragment = new MessageFragment();
        Bundle bundle = getIntent().getExtras();
        // Without extras, account stays null and the fragment later receives null arguments.
        if (bundle != null) {
            account = bundle.getString("account");
            pageType = bundle.getInt("pageType");
        }
        try {
            // this screen always runs as the customer service page type
            if (pageType != 3) {
                pageType = 3;
                // Writing 3 back into the bundle matters because this same bundle becomes the
                // fragment's arguments below, so the fragment sees the forced value too.
                if (bundle != null) {
                    bundle.putInt("pageType", pageType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        messageFragment.setArguments(bundle);

        replaceFragment(messageFragment, R.id.message_fragment_container);

        // Views are bound only after account is parsed, since the background choice in initViews
        // depends on it.
        initViews();
        // Both registrations pass true here and are undone with false in onDestroy; refreshUnRead
        // runs right after registering so this listener can receive the current state.
        NewMsgManager.Companion.getInstance().registerUnReadListener(this, true);
        NewMsgManager.Companion.getInstance().refreshUnRead();
        ChatFacade.getMessageStore().observeMessageList(this, true);
    }

    @Override
    protected void onDestroy() {
        // Clears the view model store and the fragment list before super.onDestroy, then after it
        // releases the SoundPlayer singleton and resets the class-level message state and active
        // flag that SessionMsgState holds.
        getViewModelStore().clear();
        getSupportFragmentManager().getFragments().clear();
        super.onDestroy();
        SoundPlayer.getInstance().release();
        SessionMsgState.messages.clear();
        SessionMsgState.setSessionActive(false);
        NewMsgManager.Companion.getInstance().registerUnReadListener(this, false);
        ChatFacade.getMessageStore().observeMessageList(this, false);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPageStayEvent() {
        super.onPageStayEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // The title is recomputed on every resume so that a remark name changed while this screen
        // was hidden shows up.
        refreshTitle();
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    public void onUnReadChange(@NonNull UnReadState unReadState) {
        // Zero or a negative count hides the badge; otherwise the count is shown as plain text,
        // for example 5 becomes "5".
        if (unReadState.getUnreadCount() > 0) {
            unreadText.setVisibility(View.VISIBLE);
            unreadText.setText("" + unReadState.getUnreadCount());
        } else {
            unreadText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChanged(List<String> accounts) {
        // A null list is ignored; the title is redrawn only when the changed accounts include this
        // chat's peer.
        if (accounts != null && accounts.contains(account)) {
            refreshTitle();
        }
    }

    public void setOnlineState(int isOnline, EnergyQMDBean energyQMDBean) {
        // With isOnline 2 the dot shows with its background cleared and the status text is left as
        // it was; with 1 the dot turns green and the localized online text shows in green; any
        // other value hides the dot and shows the bean's online_state text in gray.
        if (pageType != 1) {
            if (isOnline == 2) {
                onlinePoint.setVisibility(View.VISIBLE);
                onlinePoint.setBackgroundResource(0);
            } else if (isOnline == 1) {
                onlinePoint.setVisibility(View.VISIBLE);
                onlinePoint.setBackgroundResource(0);
                onlinePoint.setBackgroundResource(R.drawable.shape_oval_58dad2);
                topContent.setTextColor(Color.parseColor("#1DD26E"));
                topContent.setText(AppUtils.getString(R.string.on_line));
            } else {
                onlinePoint.setVisibility(View.GONE);
                topContent.setTextColor(Color.parseColor("#aaaaaa"));
                topContent.setText(energyQMDBean.getOnline_state());
            }
        }
    }

    /**
     * Takes the online flag from the bean and passes the bean along, which is only read for the
     * offline text.
     */
    public void setTopData(EnergyQMDBean energyQMDBean) {
        setOnlineState(energyQMDBean.getIs_online(), energyQMDBean);
    }
}
