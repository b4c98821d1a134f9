// Stand-in for im.zego.zegoexpress.entity.ZegoLogConfig of the ZEGO Express SDK (not served): where
// the engine logs and how large its log may grow.
package im.zego.zegoexpress.entity;

public class ZegoLogConfig {
    public String logPath = "";
    public long logSize = 5 * 1024 * 1024;
}
