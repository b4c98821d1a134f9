package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.function.Consumer;

import app.jump.JumpHelper;
import app.storage.SettingKeys;
import com.common.other.view.ProgressWebView;
import yx.glo.pala.R;
import yx.glo.pala.component.common.appfaceauth.AppfaceAuthResultActivity;
import yx.glo.pala.component.web.activity.CacheWebViewActivity;
import yx.glo.pala.component.web.activity.CacheWebViewDialogActivity;
import yx.glo.pala.component.web.activity.H5WebViewActivity;
import yx.glo.pala.component.web.activity.PayWebViewActivity;
import yx.glo.pala.customview.webview.AppBaseWebView;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.MsgSystemOfficiResponse;

/**
 * A signed-in user taps an official message that carries a web page: the app's web screen opens
 * with the page's address and title and loads it; the page's calls to the app through its bridge
 * ("clientToHtml") reach the screen's handlers: its title call sets the title bar, its jump call
 * opens the app's screen for that key (the face verification result, answered by the server).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageBridgeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ApiServer.start();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    private Intent nextStarted(String className) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && className.equals(i.getComponent().getClassName())) {
                return i;
            }
            if (i == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return null;
    }

    @Test
    public void pageOpensFromAMessageAndItsBridgeCallsReachTheApp() {
        Store store = ApiServer.get().store();
        Store.Account ann;
        synchronized (store) {
            ann = store.create();
            store.openSession(ann);
        }
        UserLoginInfo.getInstance().setUid(ann.uid);
        UserLoginInfo.getInstance().setToken(ann.token());
        UserLoginInfo.getInstance().setLogin(true);

        Activity messages = Robolectric.buildActivity(Activity.class).setup().get();
        MsgSystemOfficiResponse.MsgSystem item = new MsgSystemOfficiResponse.MsgSystem();
        item.setCat(302);
        item.setUrl(ApiServer.get().url() + "/h5/event.html");
        item.setTitle("Summer event");
        JumpHelper.handleSystemMessage(new WeakReference<>(messages), item);
        Intent intent = nextStarted(H5WebViewActivity.class.getName());
        assertNotNull(intent);
        H5WebViewActivity page = Robolectric.buildActivity(H5WebViewActivity.class, intent).setup().get();

        TextView title = page.findViewById(R.id.top_title);
        assertEquals("Summer event", title.getText().toString());
        WebView web = ((ProgressWebView) page.findViewById(R.id.activity_webview)).getWebView();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(item.getUrl() + "?"));

        // The page's script calls the app through the bridge it was given.
        CacheWebViewActivity bridge = (CacheWebViewActivity) shadowOf(web).getJavascriptInterface("clientToHtml");
        assertEquals(page, bridge);
        bridge.pageTitle("Prizes");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Prizes", title.getText().toString());

        bridge.pageJump("appface_auth_check", "");
        Intent jumped = nextStarted(AppfaceAuthResultActivity.class.getName());
        assertNotNull(jumped);
        AppfaceAuthResultActivity result = Robolectric.buildActivity(AppfaceAuthResultActivity.class, jumped).setup().get();
        TextView state = result.findViewById(R.id.appface_auth_result_title);
        MeTabScreens.INSTANCE.runUntil(() -> state.getText().length() > 0);
        assertEquals(app.getString(R.string.appface_verify_fail), state.getText().toString());
    }

    @Test
    public void payPageBridgeAnswersOnlyPagesOfItsOwnSecureOrigin() {
        assertBridgeAnswersOnlyItsSecureOrigin(PayWebViewActivity.class, "https://pay.example/h5/",
                bridge -> bridge.pageJump("appface_auth_check", ""));
    }

    @Test
    public void halfPageBridgeAnswersOnlyPagesOfItsOwnSecureOrigin() {
        assertBridgeAnswersOnlyItsSecureOrigin(CacheWebViewDialogActivity.class, "https://half.example/h5/",
                bridge -> bridge.pageJump("appface_auth_check", ""));
    }

    /**
     * Opens the screen on an https page under {@code folder}, then has two pages of the same host
     * ask its bridge for the face check: the plain http one is not answered, the https one is.
     */
    private <T extends Activity> void assertBridgeAnswersOnlyItsSecureOrigin(Class<T> screen, String folder, Consumer<T> askForFaceCheck) {
        Intent intent = new Intent(app, screen).putExtra(SettingKeys.KEY_URL, folder + "entry.html");
        T page = Robolectric.buildActivity(screen, intent).setup().get();
        WebView web = ((ProgressWebView) page.findViewById(R.id.activity_webview)).getWebView();
        T bridge = screen.cast(shadowOf(web).getJavascriptInterface("clientToHtml"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the opening may have started
        }

        // A link led to the same host over plain http: that page is not the one the screen opened.
        client.onPageStarted(web, folder.replace("https://", "http://") + "offer.html", null);
        askForFaceCheck.accept(bridge);
        assertNull(shadowOf(app).getNextStartedActivity());

        client.onPageStarted(web, folder + "offer.html", null);
        askForFaceCheck.accept(bridge);
        assertEquals(AppfaceAuthResultActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webDialogGivesTheSignInTokenOnlyToPagesOfItsOwnHost() {
        UserLoginInfo.getInstance().setToken("token-of-ann");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppBaseWebView view = new AppBaseWebView(host);
        String entry = ApiServer.get().url() + "/h5/event.html";
        view.loadWebUrl(entry, true, null);
        WebView web = view.getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();
        AppBaseWebView bridge = (AppBaseWebView) shadowOf(web).getJavascriptInterface("clientToHtml");

        client.onPageStarted(web, entry, null);
        assertEquals("token-of-ann", bridge.getToken());

        // A link led the page to another site.
        client.onPageStarted(web, "https://elsewhere.example/news.html", null);
        assertEquals("", bridge.getToken());
    }
}
