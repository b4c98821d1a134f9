package audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import agora.GlobalHolder;
import prefs.PrefsManager;

/**
 * Where voice messages play: through the earpiece (ear phone mode, the user's choice, kept
 * across launches) or through the speaker. The player picks its stream from this mode.
 */
public class AudioRouteHelper {

    private static final String KEY_EAR_PHONE_MODE = "ear_phone_mode";

    private AudioRouteHelper() {
    }

    public static boolean isEarPhoneMode() {
        return PrefsManager.getInstance().getPrefs().getBoolean(KEY_EAR_PHONE_MODE, false);
    }

    public static void setEarPhoneMode(boolean earPhoneMode) {
        PrefsManager.getInstance().getPrefs().putBoolean(KEY_EAR_PHONE_MODE, earPhoneMode);
    }

    /** The speaker plays whenever ear phone mode is off. */
    public static boolean isSpeakerphoneOn() {
        return !isEarPhoneMode();
    }

    /** True when the device has a built-in earpiece to route voice messages to. */
    public static boolean isEarpieceAvailable() {
        AudioManager audioManager = (AudioManager) GlobalHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) {
                return true;
            }
        }
        return false;
    }
}
