/*
 * Full-screen video preview. onCreate reads a "videoPath" string extra, inflates the layout, then
 * binds views and starts playback when the path is non-empty. Tapping the video goes through
 * updatePlayback, which pauses or resumes it; the play icon shows only while paused. The back icon
 * finishes the activity. onDestroy stops the player, so initView must have bound videoView before
 * the activity is destroyed.
 */
package com.bramerel.picker.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.maitang.demo.PreviewVideoView
import com.bramerel.picker.PhotoDrawables
import com.bramerel.picker.PhotoIds
import com.bramerel.picker.PhotoLayouts

internal class VideoPreViewActivity : ComponentActivity() {
    private lateinit var videoView: PreviewVideoView
    private lateinit var backView: ImageView
    private lateinit var startView: ImageView
    private var videoPath: String = ""

    companion object {
        private fun onBackClick(ac: VideoPreViewActivity, v: View) {
            ac.finish()
        }

        /**
         * Passes the current playing state, so a playing video is paused and a paused one is
         * resumed.
         */
        private fun onVideoClick(ac: VideoPreViewActivity, v: View) {
            ac.updatePlayback(ac.videoView.isPlaying)
        }
    }

    private fun initView() {
        // Pads the root by the system bar insets so controls stay clear of the status and
        // navigation bars once edge-to-edge drawing is on.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(PhotoIds.root_layout)!!) { v, windowInsets ->
            val save = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(save.left, save.top, save.right, save.bottom)
            windowInsets
        }
        videoView = findViewById<PreviewVideoView>(PhotoIds.video_view)!!
        backView = findViewById<ImageView>(PhotoIds.player_top_back)!!
        startView = findViewById<ImageView>(PhotoIds.player_start)!!
        backView.setOnClickListener { v ->
            onBackClick(this, v)
        }
        videoView.setOnClickListener { v ->
            onVideoClick(this, v)
        }
        // An empty path, for example from a missing extra, leaves the screen shown without
        // starting playback.
        if (videoPath.isNotEmpty()) videoView.startPlay(videoPath)
    }

    private fun parseVideoPath(intent: Intent?) {
        intent?.let {
            // A missing extra becomes an empty string rather than null.
            videoPath = it.getStringExtra("videoPath") ?: ""
        }
    }

    private fun updatePlayback(isPlaying: Boolean) {
        if (isPlaying) {
            startView.visibility = View.VISIBLE
            startView.setImageResource(PhotoDrawables.photo_play)
            videoView.pausePlay()
        } else {
            startView.visibility = View.GONE
            videoView.resumePlay()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.enableEdgeToEdge()
        setContentView(PhotoLayouts.activity_video_preview)
        // Must run before initView, which reads videoPath to start playback.
        parseVideoPath(intent)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView.stopPlay()
    }
}
