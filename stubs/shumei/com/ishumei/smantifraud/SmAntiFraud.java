/*
 * Stand-in for the Shumei anti-fraud SDK (com.ishumei.smantifraud, vendor only): SmAntiFraud.
 * create takes the options and asks the profile server for the device id; the stand-in reaches no
 * server, so the registered callback gets onError and no id is made: getDeviceId gives the empty
 * string, which the callers take as "no id yet".
 */
package com.ishumei.smantifraud;

import android.content.Context;

import java.util.Set;

public class SmAntiFraud {
    /** Error code reported when the profile server gives no answer. */
    public static final int ERROR_NO_SERVER = -1;

    private static volatile IServerSmidCallback serverIdCallback;
    private static volatile String deviceId = "";

    private SmAntiFraud() {
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        serverIdCallback = callback;
    }

    public static boolean create(Context context, SmOption option) {
        IServerSmidCallback callback = serverIdCallback;
        if (callback != null) {
            callback.onError(ERROR_NO_SERVER);
        }
        return true;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public interface IServerSmidCallback {
        void onError(int errCode);

        void onSuccess(String boxId);
    }

    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;
        private Set<String> notCollect;
        private String area;
        private String url;
        private String confUrl;
        private boolean usingHttps;

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public Set<String> getNotCollect() {
            return notCollect;
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getConfUrl() {
            return confUrl;
        }

        public void setConfUrl(String confUrl) {
            this.confUrl = confUrl;
        }

        public boolean isUsingHttps() {
            return usingHttps;
        }

        public void setUsingHttps(boolean usingHttps) {
            this.usingHttps = usingHttps;
        }
    }
}
