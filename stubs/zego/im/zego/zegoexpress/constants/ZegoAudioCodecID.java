// Stand-in for im.zego.zegoexpress.constants.ZegoAudioCodecID of the ZEGO Express SDK (not served): the audio codecs.
package im.zego.zegoexpress.constants;

public enum ZegoAudioCodecID {
    DEFAULT(0),
    LOW3(6);

    private final int value;

    ZegoAudioCodecID(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
