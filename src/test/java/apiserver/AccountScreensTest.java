package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.login.LoginHelper;
import com.common.other.activity.start.StartActivity;
import yx.glo.pala.R;
import yx.glo.pala.component.home.activity.HomeActivity;
import yx.glo.pala.component.home.activity.LoginActivity;
import yx.glo.pala.component.login.EmailLoginActivity;
import yx.glo.pala.component.login.EmailVerifyActivity;
import yx.glo.pala.component.login.ForgetPasswordActivity;
import yx.glo.pala.component.login.PerfectDataActivity;
import yx.glo.pala.component.login.PhoneLoginActivity;
import yx.glo.pala.component.login.RegActivity;
import yx.glo.pala.component.login.helper.EmailAuthHelper;
import yx.glo.pala.component.settings.activity.AccountLogoutActivity;
import yx.glo.pala.component.settings.activity.AccountSafetyActivity;
import yx.glo.pala.component.settings.activity.HelpActivity;
import yx.glo.pala.component.settings.activity.SettingsActivity;

/**
 * The account jobs through the app's screens against the server stand-in, one test a job: e-mail
 * register and sign-in, the password reset, binding and account safety, sign-out, deleting the
 * account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private ApiServer server;
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = ApiServer.start();
        // A phone has an Android id; the network layer sends it with every request.
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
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
        assertTrue(a.findViewById(id).performClick());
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

    /** The visible texts under v. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        } else if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return v instanceof TextView && ((TextView) v).getText().toString().equals(text) ? v : null;
    }

    private static void tapInDialog(Dialog d, String text) {
        assertTrue(withText(d.getWindow().getDecorView(), text).performClick());
    }

    /** The sign-in screen as the app's start opens it, with its privacy dialog agreed to. */
    private LoginActivity signInScreen() {
        Robolectric.buildActivity(StartActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        View agree = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sysn_btn_on);
        if (agree != null && ShadowDialog.getLatestDialog().isShowing()) {
            assertTrue(agree.performClick());
        }
        return login;
    }

    /** A held account signs in on the phone sign-in screen with its password. */
    private HomeActivity signInByPhone(String phone, String password) {
        click(signInScreen(), R.id.login_phone_btn);
        PhoneLoginActivity screen = next(PhoneLoginActivity.class);
        type(screen, R.id.login_phone_input, phone);
        type(screen, R.id.login_password_input, password);
        click(screen, R.id.login_btn);
        return next(HomeActivity.class);
    }

    private Store.Account account(String area, String phone, String password) {
        Store.Account a;
        synchronized (server.store()) {
            a = server.store().create();
        }
        a.areaCode = area;
        a.phone = phone;
        a.password = password;
        a.nickname = "Ann";
        a.sex = 2;
        return a;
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
    }

    @Test
    public void passwordResetWithPhoneCodeThenNewPasswordSignsIn() {
        Store.Account ann = account("886", "5550101", "old-pass1");
        click(signInScreen(), R.id.login_phone_btn);
        click(next(PhoneLoginActivity.class), R.id.login_forget_password);

        ForgetPasswordActivity reset = next(ForgetPasswordActivity.class);
        type(reset, R.id.login_phone_input, "5550101");
        click(reset, R.id.phone_code_get);
        String address = text(reset, R.id.area_code_text) + "5550101";
        runUntil(() -> server.store().sentCode("phone", address) != null);
        type(reset, R.id.phone_code_input, server.store().sentCode("phone", address));
        type(reset, R.id.login_password_input, "new-pass1");
        type(reset, R.id.login_password_input2, "new-pass1");
        click(reset, R.id.ok_btn);
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && "new-pass1".equals(ann.password));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains(application.getString(R.string.update_pwd_success)));
        assertEquals("new-pass1", ann.password);
        tapInDialog(done, application.getString(R.string.confirm));
        assertTrue(reset.isFinishing());

        signInByPhone("5550101", "new-pass1");
        assertTrue(!ann.token().isEmpty());
    }

    /** The home screen's Me tab, then its settings button. */
    private SettingsActivity settings(HomeActivity home) {
        ViewGroup tabs = home.findViewById(R.id.home_bottom);
        assertTrue(tabs.getChildAt(tabs.getChildCount() - 1).performClick());
        View[] button = new View[1];
        runUntil(() -> (button[0] = home.findViewById(R.id.my_icon_settings)) != null);
        assertTrue(button[0].performClick());
        return next(SettingsActivity.class);
    }

    @Test
    public void phoneBindingShowsInAccountSafety() {
        Store.Account bob = account("", "", "bob-pass1");
        bob.email = "bob@example.com";
        signInScreen();
        EmailLoginActivity login = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        type(login, R.id.email_input, "bob@example.com");
        type(login, R.id.email_password_input, "bob-pass1");
        click(login, R.id.email_login_btn);
        click(settings(next(HomeActivity.class)), R.id.settings_account_safety);

        AccountSafetyActivity safety = next(AccountSafetyActivity.class);
        View row = safety.findViewById(R.id.activity_account);
        assertTrue(texts(row).contains(application.getString(R.string.unbound)));
        assertTrue(row.performClick());
        Intent bindIntent = shadowOf(safety).getNextStartedActivityForResult().intent;
        RegActivity bind = Robolectric.buildActivity(RegActivity.class, bindIntent).setup().get();
        String area = text(bind, R.id.area_code_text);
        type(bind, R.id.login_phone_input, "5550102");
        click(bind, R.id.phone_code_get);
        runUntil(() -> server.store().sentCode("phone", area + "5550102") != null);
        type(bind, R.id.phone_code_input, server.store().sentCode("phone", area + "5550102"));
        type(bind, R.id.login_password_input, "bob-pass2");
        click(bind, R.id.reg_btn);
        runUntil(bind::isFinishing);
        assertEquals("5550102", bob.phone);
        shadowOf(safety).receiveResult(bindIntent, Activity.RESULT_OK, null);
        runUntil(() -> texts(row).contains("+" + area + " 5550102"));
        assertTrue(texts(row).contains("+" + area + " 5550102"));
    }

    @Test
    public void signOutFromSettingsThenNextStartOpensSignIn() {
        Store.Account ann = account("886", "5550103", "ann-pass1");
        SettingsActivity settings = settings(signInByPhone("5550103", "ann-pass1"));
        click(settings, R.id.settings_exit);
        tapInDialog(ShadowDialog.getLatestDialog(), application.getString(R.string.ok3));
        next(LoginActivity.class);
        runUntil(() -> ann.token().isEmpty());
        assertEquals("", ann.token());

        Robolectric.buildActivity(StartActivity.class).setup();
        next(LoginActivity.class);
    }

    @Test
    public void deleteAccountThenSignInIsRefused() {
        Store.Account ann = account("886", "5550104", "ann-pass1");
        click(settings(signInByPhone("5550104", "ann-pass1")), R.id.settings_account_safety);
        click(next(AccountSafetyActivity.class), R.id.activity_account_logout);
        HelpActivity help = next(HelpActivity.class);
        long until = System.currentTimeMillis() + 4000;
        runUntil(() -> System.currentTimeMillis() > until); // the 15 s before the button may be tapped
        click(help, R.id.account_logout_btn);

        AccountLogoutActivity check = next(AccountLogoutActivity.class);
        type(check, R.id.activity_account_logout_input, "ann-pass1");
        click(check, R.id.activity_account_logout_btn);
        AccountLogoutActivity confirm = next(AccountLogoutActivity.class);
        runUntil(() -> server.store().sentCode("logout", "8865550104") != null);
        type(confirm, R.id.activity_account_logout_input, server.store().sentCode("logout", "8865550104"));
        runUntil(() -> System.currentTimeMillis() > until + 1000);
        click(confirm, R.id.activity_account_logout_btn);
        next(LoginActivity.class);
        assertNull(server.store().account(ann.uid));

        click(signInScreen(), R.id.login_phone_btn);
        PhoneLoginActivity again = next(PhoneLoginActivity.class);
        type(again, R.id.login_phone_input, "5550104");
        type(again, R.id.login_password_input, "ann-pass1");
        click(again, R.id.login_btn);
        runUntil(() -> "wrong or expired code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wrong or expired code", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().accounts().stream().noneMatch(a -> a.phone.equals("5550104")));
    }
}
