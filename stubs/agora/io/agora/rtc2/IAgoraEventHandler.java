// Stand-in for io.agora.rtc2.IAgoraEventHandler of the Agora RTC SDK: the type of the handler an
// engine config carries.
package io.agora.rtc2;

public interface IAgoraEventHandler {
}
