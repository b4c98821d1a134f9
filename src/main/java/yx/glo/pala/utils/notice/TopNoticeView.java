/*
 * Shows an in-app notice banner at the top of the screen in one of two ways: showOnDecorView adds
 * it to the current activity's decor view and hides it with a timer, and show adds it to a
 * WindowManager window that slides in and is removed two seconds later. Callers first bind a
 * TopNotify with setContent. It picks one of three layouts by notice type and stores the notice
 * and a weak context, which the click handlers and slideOutAndRemove read later. Touches pause the
 * timer and let an upward drag move the banner; on release it snaps back or slides out, and a
 * still tap counts as a click. The Handler, the RxJava disposables and cancel together stop
 * pending hides and detach the view.
 */
package yx.glo.pala.utils.notice;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import avatar.AvatarUrlResolver;

import app.density.DensityUtils;

import ui.colors.AvatarLoader;

import app.jump.JumpHelper;

import com.mt.logan.LogUtils;

import com.mt.sdk.core.utils.common.ScreenUtils;

import io.reactivex.Observable;

import uithread.MainThreadScheduler;

import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.Logger2;

import io.reactivex.schedulers.Schedulers;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.ActivityStack2;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.component.dynamic.activity.DynamicDetailActivity;
import pala.component.msg.session.SessionUtils;
import yx.glo.pala.utils.systembar.SystemBarHelper;

/**
 * Acts as its own OnClickListener, so action-button taps wired in init arrive in onClick. For type
 * 105 notices, bindChatNotice replaces that wiring with method references.
 */
public class TopNoticeView extends FrameLayout implements NoticeView, View.OnClickListener {

    /**
     * Held weakly so a pending timer or Rx callback does not keep an Activity reachable.
     * setContent replaces it and onDetachedFromWindow clears it, after which get() returns null.
     */
    private WeakReference<Context> contextRef;
    /**
     * True while the view has been added to a decor view by showOnDecorView; the slide-out end
     * listener resets it.
     */
    private boolean isAdded = false;

    /**
     * Holds the Rx chain started by show; cancel clears it so the delayed window removal does not
     * fire.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private TextView titleText;
    private TextView nameText;
    private TextView partNameText;
    private TextView contentText;
    private ImageView countryImage;
    private TextView actionButton;

    private ImageView unreadFace1;
    private ImageView unreadFace2;
    private ImageView unreadFace3;
    private RelativeLayout unreadFaceLayout;

    private ImageView appFaceIcon;
    /**
     * Indexes the three unread-face views so setContent can fill them in a loop; init fills it
     * after the individual lookups.
     */
    private ImageView[] unreadFaces = new ImageView[3];
    private ImageView appFaceImage;

    private FrameLayout appFaceOtherLayout;
    private TextView appFaceNumText;

    private TextView levelText;

    private FrameLayout contentLayout;

    private View levelLayout;
    private TextView sweetLevelText;

    /**
     * Set by setContent for type 0 notices with exactly one recent contact. onClick reads it to
     * choose between opening that single chat and opening the news list.
     */
    private boolean isSingleContact = false;

    /**
     * The notice last bound by setContent; while it is null, onClick does nothing.
     */
    private TopNotify notice;

    /**
     * The decor view this banner was last added to; cleared once the slide-out animation removes
     * the view.
     */
    private ViewGroup decorView;

    public TopNoticeView(Context context) {
        super(context);
        init(context);
    }

    public TopNoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * One Runnable per instance, so startTimerHandler and cancelTimerHandler post and remove the
     * same object; removeCallbacks matches by reference.
     */
    private final Runnable hideRunnable = this::onTimerExpired;

    /**
     * Inflates the layout into this view and caches child views. An inflation error or OOM is
     * logged and returns early, leaving every view field null and no touch listener set. A failed
     * lookup is logged, but the touch listener is still installed.
     */
    void init(Context context) {
        contextRef = new WeakReference<>(context);
        View contentView = null;
        try {
            contentView = LayoutInflater.from(context).inflate(R.layout.notice_top_view, this);
        } catch (OutOfMemoryError e) {
            LogUtils.e("TopNoticeView", "OOM when inflating notice_top_view", e);
            return;
        } catch (Exception e) {
            LogUtils.e("TopNoticeView", "Error inflating notice_top_view", e);
            return;
        }
        // Inflating with this view as root attaches the layout and returns this view, so the
        // lookups below search this view's own children.
        if (contentView == null) return;

        try {
            titleText = contentView.findViewById(R.id.tv_top_title);
            nameText = contentView.findViewById(R.id.tv_top_name);
            partNameText = contentView.findViewById(R.id.tv_top_part_name);
            contentText = contentView.findViewById(R.id.tv_top_content);
            appFaceIcon = contentView.findViewById(R.id.iv_appface);
            appFaceImage = contentView.findViewById(R.id.iv_app_face);
            actionButton = contentView.findViewById(R.id.bt_goto);
            appFaceOtherLayout = contentView.findViewById(R.id.fl_appface_other);
            appFaceNumText = contentView.findViewById(R.id.tv_appface_num);
            unreadFaceLayout = contentView.findViewById(R.id.unread_face_layout);
            unreadFace3 = contentView.findViewById(R.id.iv_unread_face3);
            unreadFace2 = contentView.findViewById(R.id.iv_unread_face2);
            unreadFace1 = contentView.findViewById(R.id.iv_unread_face1);
            countryImage = contentView.findViewById(R.id.tv_top_country);
            unreadFaces[0] = unreadFace1;
            unreadFaces[1] = unreadFace2;
            unreadFaces[2] = unreadFace3;
            levelLayout = contentView.findViewById(R.id.level_layout);
            sweetLevelText = contentView.findViewById(R.id.close_level);
            levelText = contentView.findViewById(R.id.tv_level);
            contentLayout = contentView.findViewById(R.id.fl_1);
            // The button reports to onClick with its own id, which is how onClick recognises the
            // bt_goto follow case.
            actionButton.setOnClickListener(this);
        } catch (Exception e) {
            LogUtils.e("TopNoticeView", "Error finding views", e);
        }


        // Upward swipe drags the notice away; a tap without movement opens it.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Coordinates are relative to this view, and every later delta is measured
                        // from this down point. Pausing the timer keeps the notice up while the
                        // finger rests on it.
                        downY = event.getY();
                        downX = event.getX();
                        cancelTimerHandler();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchY = event.getY();
                        touchX = event.getX();
                        deltaY = touchY - downY;
                        deltaX = touchX - downX;
                        int currentTop = (int) getY();

                        // Moving more than 3px on either axis ends tap status for the rest of the
                        // gesture; only ACTION_UP and ACTION_CANCEL restore it.
                        if (isTapping && (Math.abs(deltaX) > 3 || Math.abs(deltaY) > 3)) {
                            isTapping = false;
                        }

                        // Only an upward move of more than 3px enters drag mode. Once set,
                        // swipeState stays 1 until the finger lifts, so later downward moves still
                        // drag.
                        if (deltaY < -3) {
                            swipeState = 1;
                        }

                        if (swipeState == 1) {
                            // The new top is the current Y plus the offset from the down point,
                            // capped at maxTopMargin. Example: getY 100, deltaY -30 and
                            // maxTopMargin 100 give topMargin 70; deltaY +10 would give 110,
                            // clamped to 100.
                            topPosition = currentTop + deltaY;
                            // A fresh LayoutParams sized to the current width and height replaces
                            // the old one, so only topMargin carries the drag.
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getWidth(), getHeight());
                            if (topPosition >= maxTopMargin) {
                                params.topMargin = (int) maxTopMargin;
                            } else {
                                params.topMargin = (int) topPosition;
                            }
                            setLayoutParams(params);
                        }
                        break;
                    // A cancelled gesture counts as no gesture: state resets and the hide timer
                    // restarts from its full length.
                    case MotionEvent.ACTION_CANCEL:
                        swipeState = 0;
                        isTapping = true;
                        startTimerHandler();
                        break;
                    case MotionEvent.ACTION_UP:
                        swipeState = 0;
                        // isTapping is still true only when no move exceeded 3px, so this branch
                        // handles drags.
                        if (!isTapping) {
                            int top = getTop();
                            // A drag that leaves the top less than 20dp above maxTopMargin, where
                            // the notice rests, snaps back and restarts the hide timer. One pulled
                            // higher than that slides out instead.
                            if (top >= maxTopMargin - ScreenUtils.dp2px(20.0F)) {
                                // The animator's 0 to 1 value, also written to translationX,
                                // serves as a fraction: topMargin moves from top to maxTopMargin.
                                // Example: top 80, maxTopMargin 100 and value 0.5 give 90.
                                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", 0, 1).setDuration(300);
                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getWidth(), getHeight());
                                        Float value = (Float) animation.getAnimatedValue();
                                        params.topMargin = (int) (top + value * (maxTopMargin - top));
                                        setLayoutParams(params);
                                        invalidate();
                                    }
                                });
                                animator.start();
                                startTimerHandler();
                            } else {
                                // The timer is cancelled because the slide-out already removes the
                                // view.
                                slideOutAndRemove();
                                cancelTimerHandler();
                            }
                            // Restores tap status for the next gesture, since ACTION_DOWN does not
                            // reset it.
                            isTapping = true;
                        } else {
                            // Passes this view rather than the button, so onClick takes the
                            // per-type switch instead of the bt_goto follow case, unless this
                            // view's id is bt_goto.
                            onClick(TopNoticeView.this);
                            slideOutAndRemove();
                        }
                        break;
                }
                // Consuming every event, ACTION_DOWN included, keeps this listener receiving the
                // MOVE and UP events that follow.
                return true;
            }
        });
    }


    private float downX;
    private float downY;
    private float touchX;
    private float touchY;
    private float deltaX;
    private float deltaY;
    /**
     * 0 while idle and 1 once an upward drag starts; reset on UP and CANCEL.
     */
    private int swipeState = 0;
    private boolean isTapping = true;
    private float topPosition;
    /**
     * Largest topMargin a drag may set, so the lowest the banner can be pulled, and the target of
     * the snap-back animation.
     */
    private float maxTopMargin;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the hide timer and any other posted messages, so nothing fires after detach.
        // Clearing the weak reference makes later slideOutAndRemove calls return early until
        // setContent supplies a new context.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        this.contextRef.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    /**
     * Slides the banner up, fades it, then removes it from the decor view. It does nothing when
     * the context is gone or does not resolve to a live Activity, which includes a reference
     * cleared on detach.
     */
    private void slideOutAndRemove() {
        if (contextRef == null || !isActivityAlive(contextRef.get())) return;
        // ViewPropertyAnimator keeps only the last target per property, so the banner ends 64dp
        // above its laid-out position at alpha 0; the status-bar and alpha 1 targets are replaced.
        animate()
                .translationY(getStatusBarHeight()).alpha(1f)
                .translationY(-DensityUtils.dp2px(64.0F)).alpha(0f)
                .setDuration(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }


                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // decorView is null if the view was never added through showOnDecorView or
                        // was already removed. The catch absorbs that and any removal error, and
                        // isAdded is reset either way.
                        try {
                            decorView.removeView(TopNoticeView.this);
                            decorView = null;
                        } catch (Throwable e) {
                        }
                        isAdded = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                })
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }
    /**
     * Bound to the looper of the thread that builds the view, so the hide runnable runs on that
     * thread.
     */
    Handler mHandler = new Handler(Looper.myLooper());

    /**
     * Restarts the countdown, removing any pending hide first so repeated calls leave a single one
     * queued. Example: a config value of 5 posts the hide 5000 ms later; the long literal keeps
     * the product in long arithmetic.
     */
    public void startTimerHandler() {
        mHandler.removeCallbacks(hideRunnable);
        mHandler.postDelayed(hideRunnable, getShowSeconds() * 1000L);
    }

    /**
     * How long the notice stays, in seconds: the config value unless a subclass says otherwise.
     */
    protected int getShowSeconds() {
        // Read on every timer start, so the value in effect at each start applies.
        return AppConfigManager.getInstance().getSyncInitMatchConfig().getApp_inner_top_nitify_time();
    }

    /**
     * Runs on mHandler when the countdown ends; the slide-out itself checks that the activity is
     * still alive.
     */
    private void onTimerExpired() {
        slideOutAndRemove();
    }

    /**
     * Stops work from both display paths. Clearing the disposables prevents the delayed window
     * removal, and removing handler messages stops the hide timer. Then the parent, if any, is
     * cast to ViewGroup and asked to remove this view.
     */
    @Override
    public void cancel() {
        disposables.clear();
        this.mHandler.removeCallbacksAndMessages(null);
        if (null != this.getParent()) {
            ((ViewGroup) this.getParent()).removeView(this);
        }
        this.clearAnimation();

    }

    /**
     * Removes only the hide runnable; other posted messages stay queued.
     */
    public void cancelTimerHandler() {
        mHandler.removeCallbacks(hideRunnable);
    }

    /**
     * Maps null and empty strings to an empty string so setText never receives null.
     */
    public String getContent(String content) {
        return TextUtils.isEmpty(content) ? "" : content;
    }


    public WeakReference<Context> getmContext() {
        return contextRef;
    }

    public void setmContext(WeakReference<Context> mContext) {
        this.contextRef = mContext;
    }


    /**
     * Button handler for interactive_type 6 chat notices. If the user is already followed it opens
     * the chat. Otherwise it follows, marks the bound notice as followed and restyles the button
     * as a chat button, so the next tap takes the first branch.
     */
    private void onFollowClick(View view) {
        if (notice.getCare_flg() == 1) {
            SessionUtils.startChat(contextRef.get(), notice.getUid(), null, notice.getNickName());
            return;
        }
        NoticeActions.followUser(notice.getUid(), contextRef.get());
        notice.setCare_flg(1);
        actionButton.setText(AppUtils.getString(R.string.chat));
        actionButton.setBackgroundResource(R.drawable.bt_main_gradient);
        actionButton.setTextColor(Color.parseColor("#FFFFFF"));

    }

    /**
     * Opens the dynamic detail screen for the bound notice's dynamic_id. The stored weak context
     * serves both as the Intent's context and to start the activity.
     */
    private void onDynamicClick(View view) {
        Intent intent = new Intent(contextRef.get(), DynamicDetailActivity.class);
        intent.putExtra("dynamic_id", notice.getDynamic_id());
        contextRef.get().startActivity(intent);
    }

    /**
     * Built lazily by layoutParams and then shared. animateIn and animateOutAndRemove change its y
     * each frame, so layoutParams must run first, which addToWindow ensures.
     */
    WindowManager.LayoutParams mFloatingViewParams;

    /**
     * Returns the cached object after the first call. The flags keep the window from taking focus
     * and let touches outside it reach windows behind. Gravity TOP with y 0 places it at the top
     * edge before animateIn moves it down.
     */
    public WindowManager.LayoutParams layoutParams() {
        if (mFloatingViewParams != null) return mFloatingViewParams;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        mFloatingViewParams = layoutParams;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        layoutParams.gravity = Gravity.TOP;
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        layoutParams.y = 0;

        return layoutParams;
    }

    /**
     * Returns early while the view is attached, so a second show during display does nothing. An
     * exception thrown while building the chain is logged.
     */
    public void show(WindowManager windowManager) {
        if (isAttachedToWindow()) return;
        // The subscribeOn nearest the source decides where subscription runs, so addToWindow runs
        // on the main thread and the io scheduler has no effect. delay waits on RxJava's
        // computation scheduler, and observeOn brings the removal back to the main thread. An
        // addView error goes to the error logger and skips removal.
        try {
            // Adds the view on the main thread, then removes it again after two seconds.
            Disposable disposable = Observable.just("remove")
                    .doOnNext(tag -> addToWindow(windowManager, tag))
                    .subscribeOn(MainThreadScheduler.mainThread())
                    .delay(2L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(tag -> onShowFailed(windowManager, tag),
                            e -> LogUtils.e("TopNoticeView", "Error showing notice window", e));
            disposables.add(disposable);
        } catch (Exception e) {
            Logger2.getInstance().error(e);
        }
    }

    /**
     * Moves the window from y 0 to 64dp over 1000 ms and fades it in over the first 500 ms; the
     * set gives both the same interpolator. Each frame writes y into the shared params and pushes
     * them with updateViewLayout.
     */
    private void animateIn(WindowManager windowManager) {
        ValueAnimator animator = ValueAnimator.ofInt(0, DensityUtils.dp2px(64.0F));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (int) animation.getAnimatedValue();
                mFloatingViewParams.y = value;
                windowManager.updateViewLayout(TopNoticeView.this, mFloatingViewParams);
            }
        });
        animator.setDuration(1000);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(500);

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.playTogether(animator, animator1);
        set.start();
    }

    /**
     * Runs animateIn in reverse, y from 64dp to 0 and alpha from 1 to 0. The view is removed with
     * removeViewImmediate only when the whole set ends, so it stays in the window until the fade
     * finishes.
     */
    private void animateOutAndRemove(WindowManager windowManager) {
        ValueAnimator animator = ValueAnimator.ofInt(DensityUtils.dp2px(64.0F), 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (int) animation.getAnimatedValue();
                mFloatingViewParams.y = value;
                windowManager.updateViewLayout(TopNoticeView.this, mFloatingViewParams);
            }
        });
        animator.setDuration(1000);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(500);

        AnimatorSet set = new AnimatorSet();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }


            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                windowManager.removeViewImmediate(TopNoticeView.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.playTogether(animator, animator1);
        set.start();
    }

    /**
     * Receives the emitted value after the two-second delay, so every successful show reaches it,
     * and starts the exit animation.
     */
    private void onShowFailed(WindowManager windowManager, String message) throws Exception {
        animateOutAndRemove(windowManager);
    }

    /**
     * Called from doOnNext on the main thread; layoutParams() creates the shared params before
     * animateIn starts changing them. If addView throws, the error reaches the subscriber's error
     * handler.
     */
    private void addToWindow(WindowManager windowManager, String message) throws Exception {
        windowManager.addView(this, layoutParams());
        animateIn(windowManager);
    }

    /**
     * Binds a notice and returns true, or returns false without changing anything when either
     * argument is null. Types -1 and 105 use dedicated binders. Every other type uses the shared
     * layout below, where later branches override earlier visibility choices.
     */
    @Override
    public boolean setContent(TopNotify notify, Context context) {
        if (notify == null || context == null) {
            return false;
        }

        contextRef = new WeakReference<>(context);
        this.notice = notify;

        if (notify.getType() == -1) {
            bindMessageNotice();
        } else if (this.notice.getType() == 105) {
            bindChatNotice();
        } else {
            titleText.setText(getContent(notify.getTitle()));
            contentLayout.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(notify.getAppFaceUrl())) {
                appFaceIcon.setVisibility(VISIBLE);
                ImageLoader.loadCircle(appFaceIcon, notify.getAppFaceUrl());
            } else {
                appFaceIcon.setVisibility(GONE);
            }

            if(!TextUtils.isEmpty(notify.getAppfaceNum())){
                appFaceNumText.setText(notify.getAppfaceNum());
                appFaceOtherLayout.setVisibility(VISIBLE);
            }else{
                appFaceOtherLayout.setVisibility(GONE);
            }

            // An image takes the button's place, but for type 9 the care_flg check below can make
            // the button visible again.
            if (!TextUtils.isEmpty(notify.getImageUrl())) {
                appFaceImage.setVisibility(VISIBLE);
                actionButton.setVisibility(GONE);
                AvatarLoader.getInstance().loadRounded(appFaceImage, notify.getImageUrl(), ScreenAdapter.widthPx(4.0F));
            } else {
                appFaceImage.setVisibility(GONE);
                actionButton.setVisibility(VISIBLE);
            }
            notify.getType();

            contentText.setText(getContent(notify.getContent()));
            final List<RecentContact> recentContacts = notify.getRecentContacts();

            // Only type 0 notices show contact avatars. One contact puts its avatar in the
            // app-face icon, replacing any app face loaded above; two or more fill up to three
            // small faces in list order. Example: five contacts load faces for indices 0, 1 and 2,
            // and the loop stops at i = 3.
            if (notify.getType() == 0
                    && recentContacts != null
                    && recentContacts.size() > 0) {
                if (recentContacts.size() == 1) {
                    isSingleContact = true;
                    unreadFaceLayout.setVisibility(GONE);
                    appFaceIcon.setVisibility(VISIBLE);
                    ImageLoader.loadCircle(appFaceIcon, AvatarUrlResolver.getAvatarUrl(recentContacts.get(0).getContactId()));
                } else {
                    isSingleContact = false;
                    unreadFaceLayout.setVisibility(VISIBLE);
                    for (int i = 0; i < recentContacts.size(); ++i) {
                        if (i > 2) {
                            break;
                        }
                        ImageLoader.loadCircle(unreadFaces[i], AvatarUrlResolver.getAvatarUrl(recentContacts.get(i).getContactId()));
                    }
                }
            } else {
                // The reset matters because the field keeps its value from any earlier setContent
                // call.
                isSingleContact = false;
                unreadFaceLayout.setVisibility(GONE);
            }

            // Type 3 shows the nickname in partNameText with nameText hidden. Type 9 moves the
            // title into nameText and shows the button only while care_flg is 0. All other types
            // show the nickname and, when a flag value exists, a country flag.
            if (notify.getType() == 3) {
                actionButton.setText(getResources().getString(R.string.gudide_live_item_follow));
                nameText.setVisibility(View.GONE);
                nameText.setText("");
                partNameText.setText(getContent(notify.getNickName()));
            } else if (notify.getType() == 9) {
                actionButton.setText(getResources().getString(R.string.notice_follow));
                titleText.setText("");
                nameText.setVisibility(View.VISIBLE);
                nameText.setText(getContent(notify.getTitle()));
                if (notify.getCare_flg() == 0) {
                    actionButton.setVisibility(View.VISIBLE);
                } else {
                    actionButton.setVisibility(View.GONE);
                }
            } else {
                actionButton.setText(getResources().getString(R.string.top_msg_btn_tips));
                partNameText.setText("");
                nameText.setVisibility(View.VISIBLE);
                nameText.setText(getContent(notify.getNickName()));
                if (!TextUtils.isEmpty(notify.getFlag())) {
                    countryImage.setVisibility(VISIBLE);
                    AvatarLoader.getInstance().loadFlag(countryImage, notify.getFlag());
                } else {
                    countryImage.setVisibility(GONE);
                }
            }
        }
        return true;
    }

    /**
     * Used for type -1: a fixed message icon, the nickname, the content and a button labelled with
     * url_action.
     */
    private void bindMessageNotice() {
        appFaceIcon.setImageResource(R.drawable.icon_message_inform);
        nameText.setVisibility(View.VISIBLE);
        nameText.setText(this.notice.getNickName());
        contentText.setText(this.notice.getContent());
        actionButton.setText(this.notice.getUrl_action());
    }

    /**
     * Used for type 105. Content appears in a fixed orange colour. The sweet-level badge shows for
     * levels above 0 (level 3 reads "Lv3"), and the level badge only for levels above 10.
     */
    private void bindChatNotice() {
        appFaceIcon.setVisibility(VISIBLE);
        ImageLoader.loadCircle(appFaceIcon, this.notice.getAppFaceUrl());
        nameText.setVisibility(View.VISIBLE);
        nameText.setText(this.notice.getNickName());
        titleText.setVisibility(GONE);
        contentText.setText(getContent(this.notice.getContent()));
        contentText.setTextColor(Color.parseColor("#FF9B00"));
        if(this.notice.getSweet_level()>0){
            levelLayout.setVisibility(VISIBLE);
            sweetLevelText.setText("Lv"+this.notice.getSweet_level());
        }else{
            levelLayout.setVisibility(GONE);
        }
        if (this.notice.getLevel() > 10) {
            levelText.setVisibility(VISIBLE);
            AppUtils.bindLevelBadge(levelText, this.notice.getSex(), this.notice.getLevel());
        } else {
            levelText.setVisibility(GONE);
        }
        actionButton.setVisibility(View.VISIBLE);
        // Replacing the button's listener here means its taps no longer reach onClick.
        // interactive_type 6 gets the follow-or-chat button; any other value gets a button that
        // opens the dynamic detail screen.
        if (this.notice.getInteractive_type() == 6) {
            if (this.notice.getCare_flg() == 1) {
                actionButton.setText(AppUtils.getString(R.string.chat));
                actionButton.setBackgroundResource(R.drawable.bt_main_gradient);
                actionButton.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                actionButton.setText(AppUtils.getString(R.string.follow));
                actionButton.setBackgroundResource(R.drawable.shape_rect_corners_50_storke_1_main);
                actionButton.setTextColor(AppUtils.getAppColor(R.color.main_color));
            }
            actionButton.setOnClickListener(this::onFollowClick);
        } else {
            actionButton.setText(AppUtils.getString(R.string.top_msg_btn_tips));
            actionButton.setBackgroundResource(R.drawable.bt_main_gradient);
            actionButton.setTextColor(Color.parseColor("#FFFFFF"));
            actionButton.setOnClickListener(this::onDynamicClick);
        }
    }

    /**
     * Handles button taps routed here by init and whole-banner taps from the touch listener. The
     * button on a type 9 notice only follows. Other taps dispatch by type, and types without a
     * case, including 105, do nothing.
     */
    @Override
    public void onClick(View v) {
        if (notice == null) {
            return;
        }
        if (v.getId() == R.id.bt_goto && notice.getType() == 9) {
            NoticeActions.followUser(notice.getUid(), contextRef.get());
            return;
        }
        switch (notice.getType()) {
            case -1:
                // JumpHelper receives the weak reference itself rather than the Context.
                JumpHelper.jumpByKey(contextRef, notice.getUri_type(), notice.getUri_param());
                break;
            case 0:
                // isSingleContact is false both for several contacts and for none, so both open
                // the list with the "news" key. A single contact opens its chat by contact id.
                if (!isSingleContact) {
                    NoticeActions.handleNoticeClick(contextRef.get(), 0, "news", null);
                } else if (notice.getRecentContacts() != null && notice.getRecentContacts().size() > 0) {
                    NoticeActions.handleNoticeClick(contextRef.get(), 2, notice.getRecentContacts().get(0).getContactId(), notice.getNickName());
                }
                break;
            case 2:
                NoticeActions.handleNoticeClick(contextRef.get(), 2, notice.getUid(), notice.getNickName());
                break;
            case 3:
                NoticeActions.handleNoticeClick(contextRef.get(), 3, notice.getValue(), null);
                break;
            case 6:
                NoticeActions.handleNoticeClick(contextRef.get(), 6, notice.getValue(), null);
                break;
            case 9:
                NoticeActions.handleNoticeClick(contextRef.get(), 9, notice.getUid(), null);
                break;

            default:
                return;
        }
    }

    /**
     * Returns false for null, for contexts that do not unwrap to an Activity, such as an
     * application context, and for finishing or destroyed activities.
     */
    protected boolean isActivityAlive(Context context) {
        final Activity activity = getActivityFromContext(context);

        return activity != null
                && !activity.isFinishing()
                && !activity.isDestroyed();

    }

    /**
     * Follows the getBaseContext chain until it reaches an Activity, returning null once it
     * reaches a context that is not a ContextWrapper.
     */
    private Activity getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Shows the banner over the activity ActivityStack reports as current, skipping one that is
     * finishing or destroyed. Any mission view on a BaseActivity is closed first.
     */
    @Override
    public void showOnDecorView() {
        Activity activity = ActivityStack.getCurrentActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).forceCloseMissionView();
        }
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        try {
            try {
                // A view can have only one parent, so a banner still attached elsewhere is
                // detached before being added again. Any failure there is printed and ignored.
                if (isAdded) {
                    ((ViewGroup) getParent()).removeView((View) this);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            decorView.addView((View) this, params);
            isAdded = true;
            // As in slideOutAndRemove, the last target per property wins, so this animates to a Y
            // offset equal to the status-bar height at alpha 1 over 300 ms.
            this.animate()
                    .translationY(-DensityUtils.dp2px(64.0F)).alpha(0.5f)
                    .translationY(getStatusBarHeight()).alpha(1f)
                    .setDuration(300)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }
                    })
                    .start();
        } catch (Exception e) {
            Logger2.getInstance().error(e);
        }
        // Sits after the try block, so the countdown starts even if adding or animating threw.
        startTimerHandler();

    }

    /**
     * Takes the height from the activity ActivityStack2 reports as current, looked up separately
     * from the activity in showOnDecorView.
     */
    private int getStatusBarHeight() {
        return SystemBarHelper.INSTANCE.getStatusBarHeight(ActivityStack2.INSTANCE.getCurrentActivity());
    }
}
