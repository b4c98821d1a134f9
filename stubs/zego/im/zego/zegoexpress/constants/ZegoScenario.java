// Stand-in for im.zego.zegoexpress.constants.ZegoScenario of the ZEGO Express SDK (not served): the scenario an engine is set up for.
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    GENERAL(0),
    COMMUNICATION(1),
    LIVE(2);

    private final int value;

    ZegoScenario(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
