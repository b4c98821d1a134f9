/*
 * Looks up the device's Google advertising id and keeps it in a volatile static field and in a
 * private preferences file. Both public entry points check the field first, then the file, and
 * only then query Play services, with the com.mt.ad client as fallback. blockGetGoogleAdId queries
 * on the caller's thread. getGoogleAdId starts a background thread, at most once per two seconds,
 * and returns at once, so its caller sees the id only on a later call. Each path writes a
 * non-empty id back to the file so later processes skip the query.
 */
package com.mt;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class DeviceInfoUtil {

    final static String sharePreference = "DeviceInfo";
    final static String key_gaid = "sGoogleAdId";
    /**
     * Volatile so that a value set by the background lookup thread is seen by callers on other
     * threads.
     */
    private volatile static String sGoogleAdId = null;
    /**
     * Start time in ms of the last background lookup; zero lets the first call through the
     * throttle.
     */
    static long lastTime = 0;

    static String getCachedGoogleAdId() {
        return sGoogleAdId;
    }

    static void setCachedGoogleAdId(String id) {
        sGoogleAdId = id;
    }


    /**
     * Blocks on the Play services query, so it belongs off the main thread; any Throwable, such as
     * one from a null context, makes it return null.
     */
    public static String blockGetGoogleAdId(Context context) {
        try {
            if (!TextUtils.isEmpty(sGoogleAdId)) {
                return sGoogleAdId;
            }

            SharedPreferences settings = context.getSharedPreferences(sharePreference, Context.MODE_PRIVATE);
            String gaid = settings.getString(key_gaid, "");
            if (!TextUtils.isEmpty(gaid)){
                sGoogleAdId = gaid;
                return sGoogleAdId;
            }
            String adId = getAdid(context);
            if (!TextUtils.isEmpty(adId)) {
                sGoogleAdId = adId;
            }


            if (!TextUtils.isEmpty(sGoogleAdId)) {
                SharedPreferences.Editor edit = settings.edit();
                edit.putString(key_gaid, sGoogleAdId);
                // commit writes synchronously, which fits here because this method already blocks.
                edit.commit();
            }


            return sGoogleAdId;
        } catch (Throwable e) {

        }
        return null;

    }

    static  String fetchGoogleAdId(Context ctx) {
        return getAdid(ctx);
    }


    /**
     * Returns null when both lookups fail or yield no id; each failure is only printed.
     */
    private static String getAdid(Context ctx) {
        String adId = null;


        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
            adId = advertisingIdInfo.getId();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
        // Fall back to the SDK's own advertising id client
        if(TextUtils.isEmpty(adId)) {
            try {
                adId = com.mt.ad.AdvertisingIdClient.getGoogleAdId(ctx);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return adId;
    }

    public static String getGoogleAdId(final Context ctx) {

        try {
            if (!TextUtils.isEmpty(sGoogleAdId)) {
                return sGoogleAdId;
            }
            final SharedPreferences settings = ctx.getSharedPreferences(sharePreference, Context.MODE_PRIVATE);
            String gaid = settings.getString(key_gaid, "");
            if (!TextUtils.isEmpty(gaid)){
                sGoogleAdId = gaid;
                return sGoogleAdId;
            }
            // Throttle background lookups to one every two seconds
            if (System.currentTimeMillis() - lastTime < 2000) {
                // Inside the window this returns null: after a start at 0 ms, a call at 1500 ms
                // gets null and starts no thread, while a call at 2500 ms starts another.
                return sGoogleAdId;
            }
            lastTime = System.currentTimeMillis();
            new Thread(new Runnable() {
                @Override
                public void run() {

                    String adId = fetchGoogleAdId(ctx);
                    if (!TextUtils.isEmpty(adId)) {
                        setCachedGoogleAdId(adId);
                    }

                    if (!TextUtils.isEmpty(getCachedGoogleAdId())) {
                        SharedPreferences.Editor edit = settings.edit();
                        edit.putString(key_gaid, getCachedGoogleAdId());
                        edit.commit();
                    }

                }
            }).start();
            // Returns before the thread finishes, so the call that starts the lookup gets null
            // when neither cache holds an id.
            return sGoogleAdId;
        }catch (Throwable e) {

        }
        return null;

    }
}
