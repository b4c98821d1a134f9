// Stand-in for com.tencent.rtmp.TXTrackInfo of Tencent's LiteAV player (not in the served
// LiteAVSDK_Professional): one audio or subtitle track of a video. The stand-in player reads no
// tracks, so it reports none.
package com.tencent.rtmp;

public class TXTrackInfo {
}
