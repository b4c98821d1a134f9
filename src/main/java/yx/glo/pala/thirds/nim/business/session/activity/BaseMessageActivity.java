/*
 * Base activity for a chat session screen: onCreate sets the subclass's layout, calls its
 * initViews, then reads the session account from the intent and the SessionCustomization from
 * SessionUtils, adding one toolbar icon per option button. Activity results go to the action
 * handler and then the customization, each only when non-null, and a back press closes the screen
 * unless the action handler intercepts it.
 */
package yx.glo.pala.thirds.nim.business.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import com.velnovo.component.renteza.view.DimenUtils;

import handler.ActivityResultHandler;

import pala.component.msg.session.SessionUtils;

import yx.glo.pala.R;
import yx.glo.pala.thirds.nim.api.model.session.SessionCustomization;
import yx.glo.pala.thirds.nim.common.activity.UI;

public abstract class BaseMessageActivity extends UI {

    // p2p对方Account或者群id
    protected String account;

    /**
     * Taken from SessionUtils rather than the intent, so the screen gets whichever customization
     * is registered there when it is created.
     */
    private SessionCustomization customization;

    // modules
    private ActivityResultHandler actionHandler;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        if (actionHandler != null) {
            actionHandler.onActivityResult(requestCode, resultCode, data);
        }

        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // With no handler the back press always goes to the superclass.
        if (actionHandler == null || !actionHandler.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // initViews runs before initCustomization, so account has not yet been read from the
        // intent while subclasses set up their views.
        initViews();
        initCustomization();
    }


    private void initCustomization() {
        account = getIntent().getStringExtra("account");
        // 从注册的地方获取到透传
        customization = SessionUtils.getSessionCustomization();
        if (customization != null) {
            addOptionButtons(this, customization.buttons);
        }
    }
    private void addOptionButtons(UI ui, List<SessionCustomization.OptionsButton> buttons) {
        // A null or empty list adds nothing, and so does a missing toolbar view.
        if (buttons == null || buttons.size() == 0) {
            return;
        }

        ViewGroup toolbar = getToolbarView();
        if (toolbar == null) {
            return;
        }

        // Inflated without a parent; its layout parameters come from the addView call at the end.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(ui).inflate(R.layout.nim_action_bar_custom_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (final SessionCustomization.OptionsButton option : buttons) {
            ImageView button = new ImageView(ui);
            button.setImageResource(option.iconId);
            button.setBackgroundResource(R.drawable.nim_nim_action_bar_button_selector);
            // 10dp of horizontal padding per icon; vertical padding is 0 and each icon fills the
            // toolbar height.
            int padding = DimenUtils.dp(10.0F);
            button.setPadding(padding, 0, padding, 0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // account is read when the button is clicked, so it passes the field's current
                    // value, not the one at setup.
                    option.onClick(BaseMessageActivity.this, v, account);
                }
            });

            layout.addView(button, params);
        }

        // The container sits at the toolbar's end, centred vertically.
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL);

        toolbar.addView(layout, layoutParams);
    }
}
