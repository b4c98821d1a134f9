// Stand-in for com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer of Qiniu's short video SDK
// (vendor download only). Cuts the part of a video between two times into the output file (its
// folder made if missing) on a worker thread by copying its samples (Android's MediaExtractor and MediaMuxer), without
// re-encoding: the cut starts at the key frame at or before the start in both modes. Reports
// progress, then success, failure (with an error code) or cancel.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;

public class PLShortVideoTrimmer {
    public static final int ERROR_IO = 1;
    public static final int ERROR_NO_TRACK = 2;
    public static final int ERROR_INVALID_RANGE = 3;

    public enum TRIM_MODE {
        FAST,
        ACCURATE
    }

    private final String srcPath;
    private final String dstPath;
    private volatile boolean canceled;
    private Thread worker;

    public PLShortVideoTrimmer(Context context, String srcPath, String dstPath) {
        this.srcPath = srcPath;
        this.dstPath = dstPath;
    }

    public void trim(final long beginMs, final long endMs, TRIM_MODE mode, final PLVideoSaveListener listener) {
        canceled = false;
        worker = new Thread(() -> run(beginMs, endMs, listener), "trimmer");
        worker.start();
    }

    private void run(long beginMs, long endMs, PLVideoSaveListener listener) {
        if (endMs <= beginMs || beginMs < 0) {
            listener.onSaveVideoFailed(ERROR_INVALID_RANGE);
            return;
        }
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(srcPath);
            int count = extractor.getTrackCount();
            if (count == 0) {
                listener.onSaveVideoFailed(ERROR_NO_TRACK);
                return;
            }
            new File(dstPath).getParentFile().mkdirs();
            muxer = new MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] tracks = new int[count];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < count; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                tracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            muxer.start();
            long beginUs = beginMs * 1000;
            long endUs = endMs * 1000;
            extractor.seekTo(beginUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            long firstUs = -1;
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                if (canceled) {
                    listener.onSaveVideoCanceled();
                    return;
                }
                info.size = extractor.readSampleData(buffer, 0);
                long timeUs = extractor.getSampleTime();
                if (info.size < 0 || timeUs > endUs) {
                    break;
                }
                if (firstUs < 0) {
                    firstUs = timeUs;
                }
                info.offset = 0;
                info.presentationTimeUs = timeUs - firstUs;
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                listener.onProgressUpdate(Math.min(1f, Math.max(0f, (float) (timeUs - beginUs) / (endUs - beginUs))));
                extractor.advance();
            }
            muxer.stop();
            listener.onSaveVideoSuccess(dstPath);
        } catch (Exception e) {
            listener.onSaveVideoFailed(ERROR_IO);
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void cancelTrim() {
        canceled = true;
    }

    public void destroy() {
        canceled = true;
        worker = null;
    }
}
