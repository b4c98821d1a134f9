// Stand-in for io.agora.rtc2.IMediaExtensionObserver of the Agora RTC SDK: the observer of a
// media extension that the app implements.
package io.agora.rtc2;

public interface IMediaExtensionObserver {
    void onEvent(String provider, String extension, String key, String value);

    void onStarted(String provider, String extension);

    void onStopped(String provider, String extension);

    void onError(String provider, String extension, int error, String message);
}
