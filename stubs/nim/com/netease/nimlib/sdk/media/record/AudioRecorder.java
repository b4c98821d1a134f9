/* Stands in for the IM SDK (NetEase NIM): written from the app's calls. */
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * A plain recorder: there is no microphone here, so a recording is an empty file in the cache
 * folder whose length is the time between start and end.
 */
public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private File file;
    private long startedAt;
    private boolean recording;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        callback.onRecordReady();
        try {
            file = File.createTempFile("audio", recordType.getFileSuffix(), context.getCacheDir());
        } catch (IOException e) {
            callback.onRecordFail();
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        recording = true;
        callback.onRecordStart(file, recordType);
    }

    public boolean isRecording() {
        return recording;
    }

    public void completeRecord(boolean cancel) {
        if (!recording) {
            return;
        }
        long length = Math.min(SystemClock.elapsedRealtime() - startedAt, maxDuration * 1000L);
        end(!cancel, length);
    }

    /** Ends a recording that reached its maximum time: success keeps it. */
    public void handleEndRecord(boolean isSuccess, int duration) {
        if (recording) {
            end(isSuccess, duration * 1000L);
        }
    }

    private void end(boolean keep, long length) {
        recording = false;
        if (keep) {
            callback.onRecordSuccess(file, length, recordType);
        } else {
            file.delete();
            callback.onRecordCancel();
        }
    }
}
