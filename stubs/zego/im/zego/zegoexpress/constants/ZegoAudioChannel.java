// Stand-in for im.zego.zegoexpress.constants.ZegoAudioChannel of the ZEGO Express SDK (not served): mono or stereo audio.
package im.zego.zegoexpress.constants;

public enum ZegoAudioChannel {
    UNKNOWN(0),
    MONO(1),
    STEREO(2);

    private final int value;

    ZegoAudioChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
