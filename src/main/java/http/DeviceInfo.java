/*
 * Mutable holder for device facts that `ApiClient.initDeviceInfo` fills and
 * `ApiClient.addCommonParams` sends as request fields; its getters and setters do no validation.
 */
package http;

public class DeviceInfo {
    /**
     * Stored as text, taken from `DeviceUtils.getGmtOffset`.
     */
    private String timezone;
    private String gaid;
    private String osVersion;
    /**
     * Android API level; 0 until set.
     */
    private int sdkVersion;
    private String androidId;
    /**
     * Screen size in pixels; both stay 0 until the setters run.
     */
    private int pixelWidth;
    private int pixelHeight;


    public String getAndroidId() {
        return androidId;
    }

    public String getGaid() {
        return gaid;
    }


    public int getSdkVersion() {
        return sdkVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public int getPixelHeight() {
        return pixelHeight;
    }

    public int getPixelWidth() {
        return pixelWidth;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }


    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPixelHeight(int pixelHeight) {
        this.pixelHeight = pixelHeight;
    }

    public void setPixelWidth(int pixelWidth) {
        this.pixelWidth = pixelWidth;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
