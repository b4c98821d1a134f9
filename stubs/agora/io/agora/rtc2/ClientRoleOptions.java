// Stand-in for io.agora.rtc2.ClientRoleOptions of the Agora RTC SDK: the audience latency level.
package io.agora.rtc2;

public class ClientRoleOptions {
    public int audienceLatencyLevel = 2;
}
