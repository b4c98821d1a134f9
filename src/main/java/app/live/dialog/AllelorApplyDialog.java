/*
 * Shows a full-width, top-anchored card for an incoming request, with the sender's name, age/sex
 * badge, optional flag, level badge and round avatar. It closes itself after four seconds, on a
 * tap or on an upward swipe. showApply is the entry point: it takes the RoomUserInfo out of the
 * ApplyMsg, sets mode 2 so that bindUser also makes the dialog non-cancelable, starts the
 * countdown and rebinds the card's click. The shared state is the timer and the callback. dismiss
 * cancels the timer and clears the callback, so calling it from any of the close paths leaves
 * nothing running.
 */
package app.live.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dialog.BaseDialog;

import xk.AlleLorStateListener;

import app.util.AppUtils;
import app.util.ImageLoader;

import room.view.RoomMenuView;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.livebean.ApplyMsg;

/**
 * 申请连麦
 */
public class AllelorApplyDialog extends BaseDialog implements View.OnClickListener {

    private Context context;

    AlleLorStateListener callback;


    private ImageView flagView;
    private TextView sexView;
    private TextView levelView;
    private ImageView avatarView;
    private TextView nameView;
    RoomUserInfo userInfo = null;
    private int mode;
    private String uid;
    RoomMenuView controller;
    private ConstraintLayout allelorLayout;
    private CountDownTimer countDownTimer;

    /**
     * The view fields are looked up here once, so showApply can be called on an already-built
     * instance and will reuse the same views.
     */
    public AllelorApplyDialog(Context context, AlleLorStateListener callback) {
        super(context, false, R.style.mTransparentAnimDialogTheme);
        this.callback = callback;
        this.context = context;
        initViews();
    }

    /**
     * Nulling the field makes later calls no-ops, and showApply calls this before creating a new
     * timer so a second request never leaves two timers running.
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    /**
     * The view fields are assigned only inside the window check; bindUser and showApply rely on
     * them being set.
     */
    private void initViews() {
        final Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_allelor_new);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.TOP);
            window.setAttributes(params);


            nameView = findViewById(R.id.tv_user_name);
            sexView = findViewById(R.id.live_user_sex);
            levelView = findViewById(R.id.live_user_rcostlevel);
            flagView = findViewById(R.id.iv_flag);
            avatarView = findViewById(R.id.dialog_room_pk_left_appface);
            allelorLayout = findViewById(R.id.allelor_layout);
            // The first click handler is the dialog itself, so a tap only dismisses; showApply
            // replaces it with a handler that also mutes.
            allelorLayout.setOnClickListener(this);
        }
    }


    /**
     * userInfo must be set before this runs. TextUtils.isEmpty treats both null and "" as no flag,
     * and the flag image is then hidden.
     */
    private void bindUser() {
        nameView.setText(userInfo.getNickname() + "");
        AppUtils.bindAgeView(sexView, userInfo.getSex(), userInfo.getAge());
        if (TextUtils.isEmpty(userInfo.getFlag())) {
            flagView.setVisibility(View.GONE);
        } else {
            flagView.setVisibility(View.VISIBLE);
            ImageLoader.loadDefaultPlaceholder(flagView, userInfo.getFlag());
        }
        AppUtils.bindLevelBadge(levelView, 1, userInfo.getLevel());
        // In mode 2 the back key and outside touches no longer close the dialog, leaving only the
        // timer, a tap or a swipe.
        if (mode == 2) {
            ImageLoader.loadCircle(avatarView, userInfo.getAppface());
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }


    /**
     * Clearing callback after closing means the dialog keeps no reference to the listener once it
     * is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        cancelTimer();
        callback = null;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * These hold the coordinates of the most recent down and up events; the swipe test below reads
     * only the Y values.
     */
    private Float downX = 0f;
    private Float downY = 0f;
    private Float upX = 0f;
    private Float upY = 0f;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }

        // The swipe test is in pixels: a press at y=300 released at y=270 gives 300-270=30, which
        // is above 20, so the dialog closes. A release at y=290 gives 10 and leaves it open.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = event.getX();
            upY = event.getY();

            // swipe up closes the dialog
            if (downY - upY > 20) {
                AllelorApplyDialog.this.dismiss();
            }
        }

        // The event is still passed on, so Dialog's default touch handling runs even after a swipe
        // has closed the dialog.
        return super.onTouchEvent(event);

    }

    /**
     * userInfo and mode must be assigned before bindUser, because bindUser reads both;
     * data.get_card() must not return null.
     */
    public void showApply(ApplyMsg data, RoomMenuView controller) {
        this.userInfo = data.get_card();

        this.controller = controller;
        mode = 2;
        uid = userInfo.getUid();
        bindUser();

        ImageLoader.loadCircle(avatarView, userInfo.getAppface());
        cancelTimer();

        // This runs for 4000 ms with a 1000 ms tick interval. onTick does nothing, so the only
        // effect is the dismiss in onFinish about four seconds after start.
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // 计时完毕时触发
                AllelorApplyDialog.this.dismiss();
            }
        };
        countDownTimer.start();

        // This replaces the listener set in initViews. A tap mutes through the controller passed
        // to showApply, if there is one, and then closes the dialog.
        allelorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(controller!=null){
                    controller.setLiveMuted(true);
                }
                AllelorApplyDialog.this.dismiss();
            }
        });
    }
}
