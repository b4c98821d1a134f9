/*
 * Base activity that screens extend to share lifecycle handling. It wraps the context with the
 * language manager and sets up the system bars. It also reads the "from" extra, sends back presses
 * to finish, and adds slide transitions to starts and finishes. It owns at most one loading
 * dialog, which each loading call replaces and which dismissProgressDialog or onDestroy releases.
 * Several lifecycle methods log framework exceptions instead of letting them propagate, and
 * onSaveInstanceState empties state that grows past a size limit.
 */
package yx.glo.pala.base.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import com.common.other.activity.start.StartActivity;
import com.common.other.view.LoadingDialog;
import org.greenrobot.eventbus.EventBus;
import agora.LanguageManager;
import app.log.Logger2;
import app.login.LoginHelper;
import app.jump.ActivityTransitions2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.utils.notice.NoticeView;
import yx.glo.pala.utils.notice.TopNoticeView;
import yx.glo.pala.utils.notice.NoticeViewManager;
import yx.glo.pala.utils.systembar.SystemBarHelper;

public class BaseActivity extends FragmentActivity{

    /**
     * Null until a loading call creates a dialog, and null again after dismissProgressDialog; each
     * loading call replaces it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set in onResume from System.currentTimeMillis, so it pairs with onPauseTime to measure time
     * on screen.
     */
    protected long onResumeTime;
    protected long onPauseTime;
    /**
     * The "from" string extra of the latest intent, refreshed in onCreate and onNewIntent; null
     * when the extra is absent.
     */
    protected String page_from;
    /**
     * Only read and written through getPopIsShow and setPopIsShow; nothing else here uses it.
     */
    private boolean popIsShow = false;

    /**
     * Checked in onDestroy, which unregisters from the default EventBus only when it is true.
     */
    private boolean eventBusRegistered = false;

    /**
     * When savedInstanceState is non-null the activity is being recreated from saved state, so it
     * starts StartActivity in a new, cleared task, which discards the task's existing activities.
     * The no-title feature is requested here because a window only accepts it before content is
     * added.
     */
    private void redirectToStartActivity(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, StartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Reads the theme's window attributes through the hidden styleable array and passes them to
     * the hidden ActivityInfo.isTranslucentOrFloating. Any reflection failure is printed and
     * yields false, so the window is then treated as opaque.
     */
    private boolean isWindowTranslucent() {
        boolean result = false;
        try {
            @SuppressLint("PrivateApi") Class styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] windowK = (int[]) windowField.get(null);
            //noinspection ResourceType
            TypedArray a = obtainStyledAttributes(windowK);
            @SuppressLint("DiscouragedPrivateApi") Method isTranslucentAttrValueMethod = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            isTranslucentAttrValueMethod.setAccessible(true);
            result = (boolean) isTranslucentAttrValueMethod.invoke(null, a);
            a.recycle();
            isTranslucentAttrValueMethod.setAccessible(false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The back callback registered in onCreate calls this, so overriding it changes what a back
     * press does; by default it finishes the activity.
     */
    public void OnBackPressedDispatcher(){
        finish();
    }

    /**
     * Has an effect only while a dialog exists, and the next loading call clears the listener and
     * builds a new dialog, so it must be called after loading.
     */
    public void addLoadingDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (loadingDialog != null) {
            loadingDialog.setOnDismissListener(onDismissListener);
        }
    }


    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Keeps only uiMode from the incoming override and copies every other field from the base
        // context's configuration. For example, an override with a larger font scale and night
        // mode ends up with the base font scale but still in night mode.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before any resource is read, makes the language manager's context the
        // base of all lookups in this activity.
        super.attachBaseContext(LanguageManager.getInstance().wrapContext(newBase));
    }

    /**
     * Does nothing when no dialog exists. Dismiss errors are printed, and the reference is dropped
     * either way, so the next loading call starts fresh.
     */
    public  void dismissProgressDialog() {
        if (this.loadingDialog != null) {
            try {
                if (this.loadingDialog.isShowing()) {
                    this.loadingDialog.dismiss();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            this.loadingDialog = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the slide-out animation replaces the default exit transition.
        ActivityTransitions2.slideOutTransition(BaseActivity.this);
    }

    public void forceCloseMissionView() {
    }

    public boolean getPopIsShow() {
        return this.popIsShow;
    }

    @Override
    public Resources getResources() {
        // Restores the screen-adapter density on every access. If that throws, the error is logged
        // and the framework resources are returned unchanged.
        try {
            Resources resources = super.getResources();
            ScreenAdapter.restoreDensity(resources);
            return resources;
        } catch (Resources.NotFoundException e) {
            Logger2.e("BaseActivity", "getResources() NotFoundException, returning original resources", e);
            return super.getResources();
        } catch (Exception e) {
            Logger2.e("BaseActivity", "Unexpected exception in getResources()", e);
            return super.getResources();
        }
    }

    public void handIntent(Intent intent) {
        // A null intent leaves the previous page_from untouched.
        if (null != intent) {
            this.page_from = intent.getStringExtra("from");
        }
    }

    protected void hideKeyboard() {
        try {
            View v = this.getCurrentFocus();
            if (v != null) {
                InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null && inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            // Returning here also skips clearing focus on the decor view below.
            Logger2.e("BaseActivity", "Error hiding keyboard", e);
            return;
        }

        try {
            // After the keyboard is hidden, focus is cleared from the window's views so none of
            // them keeps requesting input.
            View decorView = this.getWindow().getDecorView();
            if (decorView != null) {
                decorView.clearFocus();
            }
        } catch (Exception e) {
            // 忽略清除焦点失败
        }
    }

    protected void initImmersionBar() {
        // Called from onCreate after super.onCreate; subclasses override it for a different bar
        // style.
        SystemBarHelper.INSTANCE.setupSystemBars(
                this,
                SystemBarHelper.SystemBarIconMode.DARK,
                SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT,
                true,
                true
        );
    }

    protected boolean isPortrait() {
        return true;
    }

    public boolean isPreView() {
        return false;
    }

    protected boolean isShowMissionView() {
        return true;
    }

    /**
     * Shows a loading dialog that back presses and outside touches cannot cancel.
     */
    public void loading() {
        loading(false);
    }

    public void loadingDark() {
        loading(false, true);
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Always passes true, whatever the argument, so the whole task moves back even when this
        // activity is not its root.
        return super.moveTaskToBack(true);
    }

    protected void onClickQuit() {
        // The quit action logs the user out through LoginHelper.
        LoginHelper.getInstance().logout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate because it requests a window feature, which is only
        // accepted before content is set.
        redirectToStartActivity(savedInstanceState);
        super.onCreate(savedInstanceState);
        initImmersionBar();
        handIntent(getIntent());
        // The callback is enabled and tied to this activity's lifecycle, so back presses reach
        // OnBackPressedDispatcher while the activity is at least started.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BaseActivity.this.OnBackPressedDispatcher();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        dismissProgressDialog();
        hideKeyboard();
        try {
            View v = this.getCurrentFocus();
            if (v != null) {
                v.clearFocus();
            }
        } catch (Exception e) {
            // 忽略清除焦点失败
        }

        if (this.eventBusRegistered) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {
                // A failed unregister is logged and teardown continues.
                Logger2.e("BaseActivity", "EventBus unregister failed", e);
            }
        }

        // 专门解决荣耀手机Android 15的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Brand and manufacturer are both compared without case, so a device matching either
            // value takes the guarded path.
            String brand = Build.BRAND;
            String manufacturer = Build.MANUFACTURER;

            // 检查是否是荣耀或华为手机
            if (brand.equalsIgnoreCase("honor") || manufacturer.equalsIgnoreCase("honor") ||
                    brand.equalsIgnoreCase("huawei") || manufacturer.equalsIgnoreCase("huawei")) {

                try {
                    // 先调用super.onDestroy()，但吃掉可能的异常
                    super.onDestroy();
                } catch (Resources.NotFoundException e) {
                    Logger2.e("BaseActivity", "Ignore Honor Android 15 ResourcesNotFoundException", e);
                    // 吃掉异常，不影响应用
                } catch (Exception e) {
                    Logger2.e("BaseActivity", "Unexpected exception in onDestroy (Honor 15)", e);
                }
                return; // 提前返回，避免重复调用super.onDestroy()
            }
        }

        // 默认情况：正常调用父类方法
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs before handIntent so that getIntent and page_from both reflect the new
        // intent.
        setIntent(intent);
        handIntent(intent);
    }

    protected void onPageStayEvent() {
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
        } catch (Resources.NotFoundException e) {
            // The error is logged, and the keyboard hiding and timestamp below still run.
            Logger2.e("BaseActivity", "Ignore ResourcesNotFoundException in onPause", e);
        }
        hideKeyboard();
        this.onPauseTime = System.currentTimeMillis();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        this.onResumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            // The superclass writes view and fragment state first, so the size check measures the
            // full bundle.
            super.onSaveInstanceState(outState);

            // 检查Bundle大小，防止TransactionTooLargeException
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeBundle(outState);
                int size = parcel.dataSize();
                // The limit is 500 * 1024 = 512000 bytes. For example, a 600000-byte bundle is
                // logged as 585 KB and then cleared.
                int maxSize = 500 * 1024; // 500KB限制

                if (size > maxSize) {
                    Logger2.e("BaseActivity", this.getClass().getSimpleName() +
                            " Bundle size too large: " + size + " bytes (" + (size/1024) + " KB)");

                    // 记录大对象信息（调试用）
                    for (String key : outState.keySet()) {
                        // Each value is parceled on its own, and only keys above 10 * 1024 = 10240
                        // bytes are logged; this loop does not change the bundle.
                        Parcel testParcel = Parcel.obtain();
                        try {
                            testParcel.writeValue(outState.get(key));
                            int valueSize = testParcel.dataSize();
                            if (valueSize > 10 * 1024) { // 单个对象超过10KB
                                Logger2.w("BaseActivity", "  Large key: " + key + " = " + valueSize + " bytes");
                            }
                        } finally {
                            testParcel.recycle();
                        }
                    }

                    // 清空Bundle防止崩溃
                    outState.clear();
                    // After clearing, only the class name remains, so a recreated activity gets
                    // none of its view or fragment state back.
                    outState.putString("activity_name", getClass().getSimpleName());

                    Logger2.w("BaseActivity", "Bundle cleared to prevent TransactionTooLargeException");
                }
            } finally {
                parcel.recycle();
            }
        } catch (Exception e) {
            Logger2.e("BaseActivity", "Error in onSaveInstanceState", e);
            // Any failure while saving also leaves an empty bundle.
            outState.clear();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The shared notice view is removed only when it is a child of this decor view at an index
        // above 0. The manager's reference is then reset to null so the stopped window no longer
        // holds it. onPageStayEvent runs afterwards in every case.
        NoticeView view = NoticeViewManager.getInstance().getView();
        if (view != null) {
            ViewGroup decorView = (ViewGroup) this.getWindow().getDecorView();
            if (decorView != null && decorView.indexOfChild((View) view) > 0) {
                decorView.removeView((View) view);
                NoticeViewManager.getInstance().setView((TopNoticeView) null);
            }
        }
        onPageStayEvent();
    }

    public void removeTopIncomingView() {
    }

    public void setPopIsShow(boolean popIsShow) {
        this.popIsShow = popIsShow;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The request is dropped only on API 26 and only for a translucent or floating window,
        // because that release throws when such an activity asks for a fixed orientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    protected void showKeyboard(View v) {
        try {
            // Skipped once the activity is finishing or destroyed. SHOW_IMPLICIT lets the input
            // method decline the request.
            if (v != null && !isFinishing() && !isDestroyed()) {
                v.requestFocus();
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        } catch (Exception e) {
            Logger2.e("BaseActivity", "Error showing keyboard", e);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every normal start gets the slide-in transition; startActivityDefault below bypasses it.
        ActivityTransitions2.slideInTransition(this);
    }
    public void startActivityDefault(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        ActivityTransitions2.slideInTransition(this);
    }

    /**
     * Dismisses any existing dialog and clears its dismiss listener so the listener does not fire
     * when the dialog is replaced. cancellable controls both back-press and outside-touch
     * cancelling. Errors from show are printed.
     */
    public void loading(boolean cancellable, boolean isIceFish) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog.setOnDismissListener(null);
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(cancellable);
        loadingDialog.setCanceledOnTouchOutside(cancellable);
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same replacement steps, but show is skipped on a destroyed activity, leaving the new dialog
     * stored but never shown. Errors from show are ignored.
     */
    public void loading(boolean cancellable) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog.setOnDismissListener(null);
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(cancellable);
        loadingDialog.setCanceledOnTouchOutside(cancellable);
        try {
            if (!isDestroyed()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
        }
    }

    public void showLoading() {
        loading();
    }

    public void hideLoading() {
        dismissProgressDialog();
    }
}
