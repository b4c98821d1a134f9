// Stand-in for io.agora.rtc2.Constants of the Agora RTC SDK (its native engine can't load here):
// the constants and enums the app's callers use.
package io.agora.rtc2;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_FAILED = 5;
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;
    public static final int LASTMILE_PROBE_RESULT_COMPLETE = 1;
    public static final int VIDEO_SOURCE_CAMERA_PRIMARY = 0;

    public enum VideoSourceType {
        VIDEO_SOURCE_CAMERA_PRIMARY
    }

    public enum SimulcastStreamMode {
        AUTO_SIMULCAST_STREAM,
        DISABLE_SIMULCAST_STREAM,
        ENABLE_SIMULCAST_STREAM
    }
}
