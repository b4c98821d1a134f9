package com.torletor.share.lib.platform.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.share2.PlatformContext;
import app.share2.PlatformListener;
import app.share2.SharePlatform;

/**
 * The share helper hands its listener to the platform through the share base, so a text share
 * on WhatsApp must report its result to that listener after sending the text to WhatsApp.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppShareTest {

    @Test
    public void textShareReportsSuccessToTheListenerSetOnTheBase() {
        Application app = RuntimeEnvironment.getApplication();
        PlatformContext.Companion.getInstance().setContext(app);
        List<Object> successes = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();

        SharePlatform platform = new WhatsAppShare();
        platform.setListener(new PlatformListener() {
            @Override
            public void onSuccess(SharePlatform p, int action, HashMap<String, Object> res) {
                successes.add(res.get("ShareParams"));
            }

            @Override
            public void onError(SharePlatform p, int action, Throwable t) {
                errors.add(t);
            }

            @Override
            public void onCancel(SharePlatform p, int action) {
            }
        });
        SharePlatform.ShareParamsImpl params = new SharePlatform.ShareParamsImpl();
        params.setText("see you in the room");
        params.setShareType(1);
        platform.share(params);

        Intent sent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("see you in the room", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, successes.size());
        assertSame(params, successes.get(0));
        assertEquals(0, errors.size());
    }

    /** A share of a card image saved on the phone must report its result to the listener too. */
    @Test
    public void localImageShareReportsSuccessToTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlatformContext.Companion.getInstance().setContext(app);
        File image = new File(app.getFilesDir(), "card.png");
        image.createNewFile();
        List<Object> successes = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();

        SharePlatform platform = new WhatsAppShare();
        platform.setListener(new PlatformListener() {
            @Override
            public void onSuccess(SharePlatform p, int action, HashMap<String, Object> res) {
                successes.add(res.get("ShareParams"));
            }

            @Override
            public void onError(SharePlatform p, int action, Throwable t) {
                errors.add(t);
            }

            @Override
            public void onCancel(SharePlatform p, int action) {
            }
        });
        SharePlatform.ShareParamsImpl params = new SharePlatform.ShareParamsImpl();
        params.setText("my room card");
        params.setImagePath(image.getPath());
        platform.share(params);

        Intent sent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(sent);
        // WhatsApp reads the image through the app's file provider, with a read grant.
        assertEquals(FileProvider.getUriForFile(app, "yx.glo.pala.fileprovider", image), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertEquals(1, successes.size());
        assertSame(params, successes.get(0));
        assertEquals(0, errors.size());
    }
}
