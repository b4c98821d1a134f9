package com.common.other.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import listener.SimpleVideoPlayListener;

/** A clip played once by the video view runs to its end, and the view's owner is told so. */
@RunWith(RobolectricTestRunner.class)
public class SimpleVideoPlayViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void playedClipReportsItsEndToTheOwner() throws Exception {
        File clip = folder.newFile("clip.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1500");

        SimpleVideoPlayView view = new SimpleVideoPlayView(RuntimeEnvironment.getApplication());
        List<String> seen = new ArrayList<>();
        view.setSimpleVideoPlayListener(new SimpleVideoPlayListener() {
            @Override
            public void onPrepared() {
                seen.add("prepared");
            }

            @Override
            public void onPlayBegin() {
                seen.add("begin");
            }

            @Override
            public void onFirstFrame() {
                seen.add("first frame");
            }

            @Override
            public void onPlayEnd() {
                seen.add("end");
            }
        });
        view.setLoop(false);
        view.startPlay(clip.getPath(), true);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(view.isPlaying());
        assertFalse(seen.contains("end"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("prepared", "begin", "first frame", "end"), seen);
        assertFalse(view.isPlaying());
    }
}
