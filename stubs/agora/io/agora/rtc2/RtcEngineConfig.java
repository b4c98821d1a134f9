// Stand-in for io.agora.rtc2.RtcEngineConfig of the Agora RTC SDK: what an engine is created with.
package io.agora.rtc2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IAgoraEventHandler mEventHandler;
    public IMediaExtensionObserver mExtensionObserver;
    public final List<String> mExtensionList = new ArrayList<>();

    public void addExtension(String name) {
        mExtensionList.add(name);
    }
}
