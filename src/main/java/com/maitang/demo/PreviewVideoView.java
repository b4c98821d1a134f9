package com.maitang.demo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The picker's video preview: plays one local video file, paused and resumed by the preview screen.
 */
public class PreviewVideoView extends VideoView {

  public PreviewVideoView(Context context) {
    super(context);
  }

  public PreviewVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PreviewVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void startPlay(String path) {
    setVideoPath(path);
    start();
  }

  public void pausePlay() {
    pause();
  }

  public void resumePlay() {
    start();
  }

  public void stopPlay() {
    stopPlayback();
  }
}
