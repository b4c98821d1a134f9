// Stand-in for io.agora.rtc2.video.ContentInspectConfig of the Agora RTC SDK: which content
// checks run on the local video and how often.
package io.agora.rtc2.video;

public class ContentInspectConfig {
    public static final int CONTENT_INSPECT_TYPE_INVALID = 0;
    public static final int MAX_CONTENT_INSPECT_MODULE_COUNT = 32;

    public String extraInfo;
    public ContentInspectModule[] modules = new ContentInspectModule[MAX_CONTENT_INSPECT_MODULE_COUNT];
    public int moduleCount;

    public static class ContentInspectModule {
        public int type = CONTENT_INSPECT_TYPE_INVALID;
        public int interval;
    }
}
