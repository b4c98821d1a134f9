package app.util;

/**
 * Settings of the analytics SDK: the address events are uploaded to and the app key of the
 * project they are filed under (the release project for the live domain, the test project for the
 * others). The values are this build's placeholders, like the other SDK keys of the app.
 */
public class StatsConfig {

    private static final String UPLOAD_URL = "YOUR_ZHUGE_UPLOAD_URL";
    private static final String APP_KEY_RELEASE = "YOUR_ZHUGE_APP_KEY";
    private static final String APP_KEY_TEST = "YOUR_ZHUGE_TEST_APP_KEY";

    public static String getUploadUrl() {
        return UPLOAD_URL;
    }

    public static String getAppKey(boolean release) {
        return release ? APP_KEY_RELEASE : APP_KEY_TEST;
    }
}
