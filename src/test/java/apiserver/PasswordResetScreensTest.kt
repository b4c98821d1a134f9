package apiserver

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import agora.AppSettings
import app.login.LoginHelper
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import com.common.other.activity.start.StartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.home.activity.LoginActivity
import yx.glo.pala.component.login.ForgetPasswordActivity
import yx.glo.pala.component.login.PhoneLoginActivity
import yx.glo.pala.component.login.UpdatePasswordActivity

/**
 * A user who forgot the password resets it from the phone sign-in screen with the code the server
 * sent to the phone, and then signs in with the new password.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordResetScreensTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        LoginHelper.getInstance().logout()
        ApiServer.stop()
    }

    @Test
    fun resetWithThePhoneCodeThenSignInWithTheNewPassword() {
        val area = AppSettings.getAreaCode()
        val ann = synchronized(server.store()) { server.store().create() }.apply {
            nickname = "Ann"; sex = 2; birthday = "2000-01-01"; areaCode = area; phone = "5550111"; password = "old-pass"
        }

        Robolectric.buildActivity(StartActivity::class.java).setup()
        val login = next(LoginActivity::class.java)
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(MeTabScreens.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_sysn_btn_on)))
        assertTrue(MeTabScreens.tap(login.findViewById<View>(R.id.login_phone_btn)))
        val phoneLogin = next(PhoneLoginActivity::class.java)
        assertTrue(MeTabScreens.tap(phoneLogin.findViewById<View>(R.id.login_forget_password)))

        val reset = next(ForgetPasswordActivity::class.java)
        reset.findViewById<EditText>(R.id.login_phone_input).setText("5550111")
        assertTrue(MeTabScreens.tap(reset.findViewById<View>(R.id.phone_code_get)))
        var code: String? = null
        runUntil { code = server.store().sentCode("phone", area + "5550111"); code != null }
        reset.findViewById<EditText>(R.id.phone_code_input).setText(code)
        reset.findViewById<EditText>(R.id.login_password_input).setText("new-pass")
        reset.findViewById<EditText>(R.id.login_password_input2).setText("new-pass")
        assertTrue(MeTabScreens.tap(reset.findViewById<View>(R.id.ok_btn)))

        // The app tells the password was changed; its confirm button closes the screen.
        val success = reset.getString(R.string.update_pwd_success)
        runUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && texts(it.window!!.decorView).contains(success) } == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(success))
        assertTrue(MeTabScreens.tap(find(dialog.window!!.decorView, reset.getString(R.string.confirm))!!))
        assertTrue(reset.isFinishing)
        assertEquals("new-pass", ann.password)
        // The passwords travel in the request body, never in a URL.
        assertTrue(server.queries().none { it.contains("new-pass") })

        phoneLogin.findViewById<EditText>(R.id.login_phone_input).setText("5550111")
        phoneLogin.findViewById<EditText>(R.id.login_password_input).setText("new-pass")
        assertTrue(MeTabScreens.tap(phoneLogin.findViewById<View>(R.id.login_btn)))
        next(HomeActivity::class.java)
        assertTrue(server.queries().none { it.contains("new-pass") })
    }

    @Test
    fun changeThePasswordSendsNoPasswordInTheUrl() {
        val ann = MeTabScreens.signIn(server, 0).apply { password = "old-pass" }
        val screen = Robolectric.buildActivity(UpdatePasswordActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.login_password_input_old).setText("old-pass")
        screen.findViewById<EditText>(R.id.login_password_input_new1).setText("new-pass")
        screen.findViewById<EditText>(R.id.login_password_input_new2).setText("new-pass")
        assertTrue(MeTabScreens.tap(screen.findViewById<View>(R.id.ok_btn)))
        runUntil { ann.password == "new-pass" }
        assertEquals("new-pass", ann.password)
        assertTrue(server.queries().none { it.contains("old-pass") || it.contains("new-pass") })
    }

    @Test
    fun aWrongPasswordAnswerAfterTheSignInScreenIsGoneIsOnlyToasted() {
        synchronized(server.store()) { server.store().create() }.apply {
            nickname = "Ann"; sex = 2; birthday = "2000-01-01"; areaCode = AppSettings.getAreaCode(); phone = "5550112"; password = "ann-pass"
        }
        val screen = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup()
        screen.get().findViewById<EditText>(R.id.login_phone_input).setText("5550112")
        screen.get().findViewById<EditText>(R.id.login_password_input).setText("nope")
        assertTrue(MeTabScreens.tap(screen.get().findViewById<View>(R.id.login_btn)))
        // The screen goes away before the server's answer comes.
        screen.pause().stop().destroy()
        runUntil { MeTabScreens.toast() == "wrong password" }
        assertEquals("wrong password", MeTabScreens.toast())
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(v: View, text: String): View? = when (v) {
        is TextView -> v.takeIf { it.text.toString() == text && it.visibility == View.VISIBLE }
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }
}
