package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.login.LoginHelper;
import com.common.other.activity.start.StartActivity;
import yx.glo.pala.R;
import yx.glo.pala.component.home.activity.HomeActivity;
import yx.glo.pala.component.home.activity.LoginActivity;
import yx.glo.pala.component.login.EmailLoginActivity;
import yx.glo.pala.component.login.EmailVerifyActivity;
import yx.glo.pala.component.login.PerfectDataActivity;
import yx.glo.pala.component.login.helper.EmailAuthHelper;

/**
 * The account jobs through the app's screens against the server stand-in: e-mail register and
 * sign-in (the password and the code ways).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private ApiServer server;
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        LoginHelper.getInstance().logout();
        ApiServer.stop();
    }

    /** Runs the main looper (and real time, for the server's answers) until done or 20 s. */
    private static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the app to start the screen of cls and launches it as the system would. */
    private <T extends Activity> T next(Class<T> cls) {
        Intent[] found = new Intent[1];
        runUntil(() -> {
            Intent i = shadowOf(application).getNextStartedActivity();
            while (i != null && !cls.getName().equals(i.getComponent().getClassName())) {
                i = shadowOf(application).getNextStartedActivity();
            }
            found[0] = i;
            return i != null;
        });
        assertNotNull("the app should start " + cls.getSimpleName(), found[0]);
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        assertTrue(MeTabScreens.tap(a.findViewById(id)));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps "get code" on an e-mail screen and waits for the code the server mailed for scene. */
    private String mailCode(Activity a, String scene, String email) {
        click(a, R.id.email_code_send);
        runUntil(() -> EmailAuthHelper.INSTANCE.hasSentCode(scene, email));
        return server.store().sentCode(scene, email);
    }

    /** The sign-in screen as the app's start opens it, with its privacy dialog agreed to. */
    private LoginActivity signInScreen() {
        Robolectric.buildActivity(StartActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        runUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.dialog_sysn_btn_on) != null));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.dialog_sysn_btn_on) != null) {
                assertTrue(MeTabScreens.tap(d.findViewById(R.id.dialog_sysn_btn_on)));
            }
        }
        return login;
    }

    @Test
    public void emailRegisterThenSignInByPasswordAndByCode() {
        String email = "eve@example.com";
        signInScreen();
        EmailLoginActivity login = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        type(login, R.id.email_input, email);
        click(login, R.id.email_to_reg);

        // A wrong code shows the server's refusal; the code sent registers the address.
        EmailVerifyActivity reg = next(EmailVerifyActivity.class);
        String code = mailCode(reg, "register", email);
        type(reg, R.id.email_code_input, "000000".equals(code) ? "111111" : "000000");
        type(reg, R.id.email_password_input, "eve-pass1");
        click(reg, R.id.email_verify_btn);
        runUntil(() -> !text(reg, R.id.email_error).isEmpty());
        assertEquals("wrong or expired code", text(reg, R.id.email_error));
        type(reg, R.id.email_code_input, code);
        click(reg, R.id.email_verify_btn);
        next(PerfectDataActivity.class);
        assertEquals("eve-pass1", server.store().accounts().stream().filter(a -> a.email.equals(email)).findFirst().get().password);
        LoginHelper.getInstance().logout();

        // The password way: a wrong password is refused, the right one opens home.
        EmailLoginActivity byPassword = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        type(byPassword, R.id.email_input, email);
        type(byPassword, R.id.email_password_input, "nope");
        click(byPassword, R.id.email_login_btn);
        runUntil(() -> !text(byPassword, R.id.email_error).isEmpty());
        assertEquals("wrong password", text(byPassword, R.id.email_error));
        type(byPassword, R.id.email_password_input, "eve-pass1");
        click(byPassword, R.id.email_login_btn);
        next(HomeActivity.class);
        LoginHelper.getInstance().logout();

        // The code way: an empty code shows the app's message, the code sent for sign-in opens home.
        EmailLoginActivity byCode = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        type(byCode, R.id.email_input, email);
        click(byCode, R.id.email_mode_switch);
        String loginCode = mailCode(byCode, "login", email);
        click(byCode, R.id.email_login_btn);
        assertEquals(application.getString(R.string.email_err_code_empty), text(byCode, R.id.email_error));
        type(byCode, R.id.email_code_input, loginCode);
        click(byCode, R.id.email_login_btn);
        next(HomeActivity.class);
        assertEquals(1, server.store().accounts().stream().filter(a -> a.email.equals(email)).count());
        // The password travels in the request body, never in a URL.
        assertTrue(server.queries().stream().noneMatch(q -> q.contains("eve-pass1")));
    }
}
