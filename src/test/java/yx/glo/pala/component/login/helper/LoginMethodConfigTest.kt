package yx.glo.pala.component.login.helper

import agora.GlobalHolder
import app.thrift.fieldnames.ThriftFieldNames
import app.util.PrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The e-mail sign-in screen offers code sign-in only while the stored init config allows it. */
@RunWith(RobolectricTestRunner::class)
class LoginMethodConfigTest {

    @Test
    fun codeSignInFollowsTheStoredInitConfig() {
        val context = RuntimeEnvironment.getApplication()
        GlobalHolder.setContext(context)

        // No config stored yet: both methods.
        assertEquals(setOf("password", "code"), LoginMethodConfig.getEnabledMethods())

        // The config drops "code": password only.
        PrefsUtils.putString(context, ThriftFieldNames.KEY_INIT_SYNC_DATA,
            """{"email_login_methods":["password"]}""")
        assertEquals(setOf("password"), LoginMethodConfig.getEnabledMethods())

        // Code only in the list: password stays, unknown names are dropped.
        PrefsUtils.putString(context, ThriftFieldNames.KEY_INIT_SYNC_DATA,
            """{"email_login_methods":[" Code ","qr"]}""")
        assertEquals(setOf("code", "password"), LoginMethodConfig.getEnabledMethods())
    }
}
