/*
 * Shows the PK start overlay in a live room: on the first show it inflates the ViewStub and looks
 * up its views, then fills a host side (seat 1) and a remote side with an avatar and a nickname.
 * When the PK is joined halfway, it plays the Lottie and slide-in animations and dismisses once
 * the Lottie animation ends or is cancelled. Otherwise it shows a per-second countdown and plays
 * the enter animation, and when the countdown ends it plays the animations in reverse before
 * hiding. Every play method first cancels the shared ObjectAnimator fields and replaces the Lottie
 * listener, so a stale run cannot hide the overlay. inflateView has to be called before show.
 */
package app.pk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.util.AppUtils;
import app.util.ImageLoader;
import room.view.DismissListener;
import room.view.ViewShowCallback;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.http.GaldeToStartResponse;
import yx.glo.pala.data.bean.live.BaseRoomUserInfo;

public class PkStartView implements ViewShowCallback<GaldeToStartResponse.GaldeToStartData> {

    /**
     * Root view passed to inflateView; show looks up the overlay's child views through it after
     * inflating the stub.
     */
    private View root;
    private LottieAnimationView animView;
    private LinearLayout hostLayout;
    private LinearLayout remoteLayout;
    private ImageView leftAvatar;
    private ImageView rightAvatar;
    private TextView leftNickname;
    private TextView rightNickname;
    private TextView timerText;
    /**
     * Inflated once in show and afterwards switched between visible and gone as the whole overlay.
     */
    private ViewStub stub;

    /**
     * Guards the one-time stub.inflate(), because a ViewStub cannot be inflated a second time.
     */
    private boolean inflated = false;
    private CountDownTimer countDownTimer;
    /**
     * The countdown callbacks post their UI work through this main-looper handler.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    private DismissListener callback;

    /**
     * Slide animations of the two user rows; each play method and dismiss cancel and null them
     * before starting new ones, so two slides never both drive translationX.
     */
    private ObjectAnimator hostAnim;
    private ObjectAnimator remoteAnim;
    private ObjectAnimator extraAnim;

    /**
     * Used when joining halfway: both rows slide in over 500 ms while the Lottie animation plays
     * forward, and the Lottie end or cancel callback calls dismiss, so the overlay stays only as
     * long as the Lottie animation.
     */
    private void playEnterAndDismiss() {
        animView.removeAllAnimatorListeners();
        animView.clearAnimation();
        if (hostAnim != null) {
            hostAnim.cancel();
            hostAnim = null;
        }
        if (remoteAnim != null) {
            remoteAnim.cancel();
            remoteAnim = null;
        }

        if (extraAnim != null) {
            extraAnim.cancel();
            extraAnim = null;
        }

        animView.setSpeed(1);

        // The host row starts off the left edge by its measured width plus
        // ScreenAdapter.widthPx(64) and slides to 0; for example, a 200 px row with widthPx(64)
        // returning 150 starts at -350, and the remote row mirrors this from +350. An unmeasured
        // row has width 0, so its offset is only widthPx(64).
        hostAnim = ObjectAnimator.ofFloat(hostLayout, "translationX", -(ScreenAdapter.widthPx(64) + hostLayout.getMeasuredWidth()), 0);
        remoteAnim = ObjectAnimator.ofFloat(remoteLayout, "translationX", ScreenAdapter.widthPx(64) + remoteLayout.getMeasuredWidth(), 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(hostAnim, remoteAnim);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animView.playAnimation();
        animatorSet.start();
    }

    /**
     * Countdown entry: the same slide-in and forward Lottie animation as playEnterAndDismiss, but
     * with a listener that does nothing, so the overlay stays up afterwards and hiding is left to
     * the countdown.
     */
    private void playEnter() {
        if (animView.isAnimating()) {
            animView.clearAnimation();
        }
        if (hostAnim != null) {
            hostAnim.cancel();
            hostAnim = null;
        }
        if (remoteAnim != null) {
            remoteAnim.cancel();
            remoteAnim = null;
        }

        if (extraAnim != null) {
            extraAnim.cancel();
            extraAnim = null;
        }

        animView.setSpeed(1);

        hostAnim = ObjectAnimator.ofFloat(hostLayout, "translationX", -(ScreenAdapter.widthPx(64) + hostLayout.getMeasuredWidth()), 0);
        remoteAnim = ObjectAnimator.ofFloat(remoteLayout, "translationX", ScreenAdapter.widthPx(64) + remoteLayout.getMeasuredWidth(), 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(hostAnim, remoteAnim);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // Removing the listeners drops any dismissing listener from an earlier show, which would
        // otherwise hide the overlay when this Lottie run ends.
        animView.removeAllAnimatorListeners();
        animView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
        animView.playAnimation();
    }

    /**
     * Exit: the Lottie animation plays backwards at speed -1 while the rows slide out after a 1000
     * ms delay over 500 ms; hiding the stub and notifying the listener wait for the Lottie end or
     * cancel, not for the slide.
     */
    private void playExitAndDismiss() {
        if (animView != null && animView.isAnimating()) {
            animView.clearAnimation();
        }
        if (hostAnim != null) {
            hostAnim.cancel();
            hostAnim = null;
        }
        if (remoteAnim != null) {
            remoteAnim.cancel();
            remoteAnim = null;
        }

        if (extraAnim != null) {
            extraAnim.cancel();
            extraAnim = null;
        }
        animView.setSpeed(-1);
        hostAnim = ObjectAnimator.ofFloat(hostLayout, "translationX", 0, -(ScreenAdapter.widthPx(64) + hostLayout.getMeasuredWidth()));
        remoteAnim = ObjectAnimator.ofFloat(remoteLayout, "translationX", 0, ScreenAdapter.widthPx(64) + remoteLayout.getMeasuredWidth());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(hostAnim, remoteAnim);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setStartDelay(1000);

        animView.removeAllAnimatorListeners();
        animView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                stub.setVisibility(View.GONE);
                if (callback != null) {
                    callback.onDismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                stub.setVisibility(View.GONE);
                if (callback != null) {
                    callback.onDismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
        animView.playAnimation();
    }

    /**
     * Immediate hide with no animation: cancels both slides, stops the Lottie animation, hides the
     * stub and notifies the callback.
     */
    private void dismiss() {
        if (hostAnim != null) {
            hostAnim.cancel();
            hostAnim = null;
        }
        if (remoteAnim != null) {
            remoteAnim.cancel();
            remoteAnim = null;
        }
        if (extraAnim != null) {
            extraAnim.cancel();
            extraAnim = null;
        }
        // The listener from playEnterAndDismiss calls dismiss on cancel, so listeners are removed
        // before clearAnimation and cannot run during the clear.
        animView.removeAllAnimatorListeners();
        animView.clearAnimation();

        stub.setVisibility(View.GONE);
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @Override
    public void inflateView(ViewStub stub, View root) {
        this.stub = stub;
        this.root = root;
    }

    @Override
    public void show(GaldeToStartResponse.GaldeToStartData startData, DismissListener callback) {
        // Replaced on each show, so only the latest caller's listener is notified.
        this.callback = callback;
        if (!inflated) {
            inflated = true;
            stub.inflate();
            animView = root.findViewById(R.id.pk_start_anim);
            hostLayout = root.findViewById(R.id.host_layout);
            remoteLayout = root.findViewById(R.id.remote_layout);
            leftAvatar = root.findViewById(R.id.dialog_room_pk_start_left_appface);
            rightAvatar = root.findViewById(R.id.dialog_room_pk_start_right_appface);
            leftNickname = root.findViewById(R.id.dialog_room_pk_start_left_nickname);
            rightNickname = root.findViewById(R.id.dialog_room_pk_start_right_nickname);
            timerText = root.findViewById(R.id.dialog_room_pk_start_timer);
        }

        // Resets alpha and visibility in case an earlier show left the overlay hidden.
        stub.setAlpha(1);
        stub.setVisibility(View.VISIBLE);

        // Cancels a countdown left over from an earlier show, so that two timers do not both
        // update the text and trigger the exit.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        BaseRoomUserInfo host = null;
        BaseRoomUserInfo remote = null;

        // Seat 1 is taken as the host and every other seat as the remote side; if several users
        // fall on one side, the last one in the map's iteration order wins.
        for (RoomUserInfo info : startData.getBroadcast_users().values()) {
            if (info.getSeat() == 1) {
                host = info;
            } else {
                remote = info;
            }
        }

        // If either side is missing, nothing is animated; the overlay is hidden and the dismiss
        // callback is called.
        if (host == null || remote == null) {
            dismiss();
            return;
        }

        ImageLoader.loadCircle(leftAvatar, host.getAppface());
        leftNickname.setText(host.getNickname());

        ImageLoader.loadCircle(rightAvatar, remote.getAppface());
        rightNickname.setText(remote.getNickname());

        //半路进入，播放动画...
        if (startData.isHalfway()) {
            timerText.setVisibility(View.GONE);
            playEnterAndDismiss();
            return;
        }

        timerText.setVisibility(View.VISIBLE);
        // Ticks every 1000 ms for getReady_time() seconds; for example, 5 gives a 5000 ms timer.
        countDownTimer = new CountDownTimer(startData.getReady_time() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the room has left PK state during the countdown, this stops the
                        // countdown (cancel here resolves to the enclosing CountDownTimer) and
                        // plays the exit at once.
                        if (!LiveRoomManager.getInstance().isPkState()) {
                            cancel();
                            playExitAndDismiss();
                            return;
                        }
                        // Adding 200 ms before dividing rounds up ticks that land just under a
                        // whole second: 4980 ms left shows 5s and 3990 ms shows 4s, where plain
                        // division would show 4s and 3s.
                        timerText.setText(String.valueOf(AppUtils.getString(R.string.pk_start_countdown_time) + ((millisUntilFinished + 200) / 1000) + "s"));
                    }
                });

            }

            @Override
            public void onFinish() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playExitAndDismiss();
                    }
                });


            }
        }.start();

        // Starts the slide-in only after the countdown is running; its listener does not hide the
        // overlay.
        playEnter();
    }
}
