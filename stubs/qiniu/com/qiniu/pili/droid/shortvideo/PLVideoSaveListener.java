// Stand-in for com.qiniu.pili.droid.shortvideo.PLVideoSaveListener of Qiniu's short video SDK
// (vendor download only): the outcome of saving a video.
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String filePath);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}
