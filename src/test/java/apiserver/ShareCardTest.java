package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.share2.PlatformContext;
import app.storage.SettingKeys;
import yx.glo.pala.component.web.activity.H5WebViewActivity;
import yx.glo.pala.R;
import yx.glo.pala.component.common.share.ShareActivity;
import yx.glo.pala.data.bean.UserLoginInfo;

/**
 * A signed-in user shares the app from the invite page's share button (the page's call
 * "shareApp" with the text and the link): the share dialog opens, its QR card button opens the share card with the user's name, the
 * link's QR code and the platforms; sharing the card to a platform that is not installed ends
 * with the app's message.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareCardTest {

    @Test
    public void shareCardShowsTheUserAndGoesToAPlatform() {
        Application app = RuntimeEnvironment.getApplication();
        UserLoginInfo.getInstance().setNickname("Ann");
        UserLoginInfo.getInstance().setUid(7);
        UserLoginInfo.getInstance().setLogin(true);
        // The invite page's share button calls the app's share jump through the page's bridge.
        Intent page = new Intent(app, H5WebViewActivity.class).putExtra("title", "Invite").putExtra(SettingKeys.EXTRA_DATA, "https://app.example/invite");
        H5WebViewActivity from = Robolectric.buildActivity(H5WebViewActivity.class, page).setup().get();
        from.pageJump("shareApp", "Come and chat@https://app.example/i/7");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(MeTabScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_qr_code)));

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        ShareActivity card = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertEquals("Ann", ((TextView) card.findViewById(R.id.tv_user_name)).getText().toString());
        assertTrue(((ImageView) card.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);
        RecyclerView platforms = card.findViewById(R.id.rv_share);
        // The save button, Line, Facebook, WhatsApp and more.
        assertEquals(5, platforms.getAdapter().getItemCount());

        platforms.measure(2000, 400);
        platforms.layout(0, 0, 2000, 400);
        // Line: the card is written as a picture for it; Line is not on this phone, so the app
        // says the share failed, and the card screen closes.
        assertTrue(MeTabScreens.tap(platforms.getChildAt(1)));
        long end = System.currentTimeMillis() + 10_000;
        while (!card.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(card.isFinishing());
        assertEquals(app.getString(R.string.share_fail),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content)).getText().toString());
    }

    /** Facebook gets the card as an address of the app's file provider with a read grant, not as a file address the system refuses. */
    @Test
    public void cardSharedToFacebookGoesThroughTheAppsFileProvider() {
        Application app = RuntimeEnvironment.getApplication();
        PlatformContext.Companion.getInstance().setContext(app);
        ShareActivity card = Robolectric.buildActivity(ShareActivity.class, new Intent(app, ShareActivity.class).putExtra("share_url", "https://app.example/i/7")).setup().get();
        RecyclerView platforms = card.findViewById(R.id.rv_share);
        // Facebook, after the save button and Line.
        platforms.scrollToPosition(2);
        platforms.measure(2000, 400);
        platforms.layout(0, 0, 2000, 400);
        assertTrue(MeTabScreens.tap(platforms.findViewHolderForAdapterPosition(2).itemView));
        long end = System.currentTimeMillis() + 10_000;
        while (!card.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("yx.glo.pala.fileprovider", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
