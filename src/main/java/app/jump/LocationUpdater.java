/*
 * Fetches the device location at most once per interval while a user is logged in, and reports it
 * to the server. requestLocation asks for location permission. When permission is granted,
 * locationListener is registered with LocationHelper, and the first non-null fix is stored in
 * latitude and longitude, reported, and followed by stopping updates. When permission is denied or
 * a null result arrives, a location is reported anyway and a one-time permission guide dialog is
 * shown. A server result of -16011 logs the user out and replaces the screen stack with the login
 * page.
 */
package app.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import agora.GlobalHolder;

import app.dialogs.PermissionGuideDialog;
import app.location.LocationHelper;
import app.login.LoginHelper;
import app.storage.SettingKeys;
import app.thread.ThreadUtils;
import app.time.TimeUtils;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.Logger2;

import com.loopj.android.http.RequestParams;
import com.mt.common.util.ReferrerUtil;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.mt.sdk.core.utils.permission.PermissionResult;
import com.mt.sdk.core.utils.permission.PermissionUtils;
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants;

import http.ApiClient;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.LoveClubApplication;
import yx.glo.pala.component.home.activity.LoginActivity;
import yx.glo.pala.data.bean.UserLoginInfo;

public class LocationUpdater {
    /**
     * The default is 10 × 60 × 1000 = 600000 ms, or ten minutes. setIntervalSeconds changes it.
     */
    private long intervalMillis = 10 * 60 * 1000;
    /**
     * This starts at 0, so the first logged-in call always passes the interval check.
     */
    private long lastRequestTime = 0;

    private LocationHelper.Listener locationListener = new LocationHelper.Listener() {
        @Override
        public void onLocationUpdate(Location location) {
            onLocationChanged(location);
        }

        @Override
        public void onLocationResult(Location location) {
            // A null result reports the last stored coordinates, which are 0 and 0 if no fix has
            // ever arrived, and then offers the permission guide. A non-null result has already
            // been reported and stopped inside onLocationChanged.
            boolean isLocationSuccess = false;
            onLocationChanged(location);
            if (location != null) {
                isLocationSuccess = true;
            } else {
                Logger2.getInstance().error("UpdateLocationHelper", "location Error, aMapLocation is null");
                reportLocation(latitude, longitude);
            }
            Logger2.getInstance().debug("UpdateLocationHelper", "mLocationListener:" + isLocationSuccess);
            if (isLocationSuccess == false) {
                showLocationPermission(null);
            }
        }
    };
    private PermissionGuideDialog locationDialog;
    /**
     * These are the last received coordinates. They stay at 0.0 until the first fix.
     */
    private double latitude;
    private double longitude;

    private void startLocationUpdates() {
        try {
            LocationHelper.getInstance(GlobalHolder.getContext()).addListener(locationListener);
        } catch (Exception e) {
            Logger2.getInstance().error("UpdateLocationHelper", "-------------------Exception------------------" + e);
        }
    }

    /**
     * A null context falls back to the activity on top of the stack. The true argument means the
     * "position_permission" flag controls whether the dialog appears.
     */
    private void showLocationPermission(Context context) {
        if (context == null) {
            context = ActivityStack.getCurrentActivity();
        }
        showPermissionDialog(true, context);
    }

    /**
     * Each preference flag lets the dialog appear only once, because it is set to false as soon as
     * the dialog is shown. Later calls with the same flag do nothing.
     */
    private void showPermissionDialog(boolean isLiveTab, Context context) {
        boolean isShow;
        if (isLiveTab) {
            isShow = (boolean) UserLoginInfo.getInstance().getSpUtils().get("position_permission", true);
        } else {
            isShow = (boolean) UserLoginInfo.getInstance().getSpUtils().get("position_permission_live_nearby", true);
        }
        if (isShow) {
            // The dialog is created with the first context it receives and is reused after that,
            // even when a later call passes a different context.
            if (locationDialog == null) {
                locationDialog = new PermissionGuideDialog(context);
            }
            if (!locationDialog.isShowing()) {
                locationDialog.show();
                if (isLiveTab) {
                    UserLoginInfo.getInstance().getSpUtils().put("position_permission", false);
                } else {
                    UserLoginInfo.getInstance().getSpUtils().put("position_permission_live_nearby", false);
                }
            }
        }
    }

    private void requestLocationOnce() {
        Logger2.getInstance().debug("UpdateLocationHelper", "toGDGetLocation");
        startLocationUpdates();
    }

    /**
     * Removes this instance's listener before stopping the shared LocationHelper, so no more
     * updates reach onLocationChanged.
     */
    public void stopLocationUpdates() {
        LocationHelper.getInstance(GlobalHolder.getContext()).removeListener(locationListener);
        LocationHelper.getInstance(GlobalHolder.getContext()).stop();
    }

    public void requestLocation(boolean force, Context context) {
        // Example: with the default interval, lastRequestTime at 1000000 and the current time at
        // 1500000, the gap is 500000, which is less than 600000, so nothing happens unless force
        // is true. The timestamp is updated before the permission result arrives, so denials count
        // toward the throttle as well.
        if (UserLoginInfo.getInstance().isLogin() && (force || TimeUtils.currentTimeMillis() - lastRequestTime >= intervalMillis)) {
            lastRequestTime = TimeUtils.currentTimeMillis();
            PermissionUtils permissionUtils = new PermissionUtils();
            permissionUtils.requestPermission(context, PermissionStrategyConstants.Companion.getPER_LOCATION(), new PermissionResult() {
                @Override
                public void onGranted(@Nullable List<String> list) {
                    requestLocationOnce();
                }

                @Override
                public void onDenied(@Nullable List<String> list) {
                    reportLocation(0,0);
                    // The denial reports a 0,0 location. The dialog is then posted to the main
                    // thread so that it is built and shown there.
                    ThreadUtils.runOnMainThread(() -> showLocationPermissionLater(context));
                }

                private void showLocationPermissionLater(Context context) {
                    showLocationPermission(context);
                }
            });
        }
    }

    /**
     * Null locations are ignored. Updates stop after the first non-null fix, so each granted
     * request reports at most one location through this path.
     */
    void onLocationChanged(Location location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            if (UserLoginInfo.getInstance().isLogin()) {
                reportLocation(latitude, longitude);
            }
            stopLocationUpdates();
        }
    }

    /**
     * Values of zero or less are ignored. For example, 30 becomes 30000 ms.
     */
    public void setIntervalSeconds(long seconds) {
        if (seconds > 0) {
            intervalMillis = seconds * 1000;
        }
    }

    public void reportLocation(double latitude, double longitude) {
        HashMap params = AppUtils.getCommonParams();
        // A zero coordinate is sent as "0" instead of "0.0". Any other value uses Java's
        // double-to-string form, so 12.5 becomes "12.5".
        params.put(SettingKeys.LATITUDE, (latitude == 0 ? "0" : latitude) + "");
        params.put(SettingKeys.LONGITUDE, (longitude == 0 ? "0" : longitude) + "");
        // The "" + prefix turns a null referrer into the text "null" before it is URI-encoded.
        params.put("gp_reffer", Uri.encode("" + ReferrerUtil.getInstallReferrer(LoveClubApplication.getApplication())));
        params.put("appflyer_reffer", Uri.encode("" + ReferrerUtil.getAppflyerReferrer(LoveClubApplication.getApplication())));

        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.UPDATE_LOCATION), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {

            @Override
            public void onSuccess(HttpBaseResponse response) {
                int result = response.getResult();
                // -16011: log out and go back to the login page
                if (result == -16011) {
                    LoginHelper.getInstance().logout();
                    // Finishes the activities above the current one, opens the login page with the
                    // server message in "msg_tips", and then finishes the current activity as
                    // well.
                    Activity activity = ActivityStack.getCurrentActivity();
                    ActivityStack.finishActivitiesAbove(activity);
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("msg_tips", response.getMsg());
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.page_alpha_out);
                    activity.finish();
                }
            }

            @Override
            public void onFailure(Throwable error) {}
        });
    }
}
