/*
 * Callbacks for dial results, call type changes, hangup and release.
 */
package yx.glo.pala.thirds.rtc.avchat.helper;

public interface CallStateListener {
    void onDialSuccess();
    void onDialError(int error);
    void onCallTypeChanged(AgoraManager.CallType type);
    void onCallReleased();
    void onHangUp();
}
