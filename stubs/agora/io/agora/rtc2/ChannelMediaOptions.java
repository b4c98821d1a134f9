// Stand-in for io.agora.rtc2.ChannelMediaOptions of the Agora RTC SDK: the options the app sets
// on a join or an update; a null field leaves the engine's setting as it is.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Boolean publishCameraTrack;
    public Boolean publishMicrophoneTrack;
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Integer clientRoleType;
    public Integer audienceLatencyLevel;
    public Integer channelProfile;
    public String token;
    public Boolean startPreview;
}
