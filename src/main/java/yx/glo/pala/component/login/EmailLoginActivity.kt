/*
 * Email sign-in screen that offers password login and, when LoginMethodConfig lists "code", login
 * with an emailed code. The active mode is a string that is saved to the instance-state bundle so
 * it survives recreation. Clicks go through onClick to send a code, submit, switch mode, or open
 * registration, password reset and the policy pages. Code sending and the send-button countdown go
 * through EmailAuthHelper and its CodeTicker. Submissions go to the LoginManager singleton, which
 * reports back through the LoginCallback methods; while a submission is loading, the submitting
 * flag blocks most clicks and back.
 */
package yx.glo.pala.component.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import app.jump.ActivityTransitions2
import app.jump.JumpHelper
import app.urlconfig.DomainConfig

import app.util.AppUtils

import java.lang.ref.WeakReference

import report.LoginReporter


import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.login.helper.EmailAuthHelper
import yx.glo.pala.component.login.helper.LoginManager
import yx.glo.pala.component.login.helper.LoginMethodConfig

class EmailLoginActivity : BaseActivity(), View.OnClickListener,
    LoginManager.LoginCallback {

    /**
     * Read from LoginMethodConfig once per activity instance, on first access, so a config change
     * only takes effect on a new instance.
     */
    private val codeLoginEnabled by lazy { loadCodeLoginEnabled() }
    private lateinit var codeTicker: EmailAuthHelper.CodeTicker

    private lateinit var emailEdit: EditText
    private lateinit var pwdEdit: EditText
    private lateinit var codeEdit: EditText
    private lateinit var pwdRow: View
    private lateinit var codeRow: View
    private lateinit var autoRegTips: View
    private lateinit var pwdToggle: TextView
    private lateinit var codeSendView: TextView
    private lateinit var errorView: TextView
    private lateinit var modeSwitch: TextView
    private lateinit var loginBtn: TextView

    private var submitting = false
    /**
     * Holds either MODE_PASSWORD or MODE_CODE; isCodeMode and updateModeViews derive everything
     * from it.
     */
    private var loginMode = MODE_PASSWORD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_login)
        bindViews()
        // The saved mode is restored only when code login is enabled, so a bundle holding "code"
        // stays in password mode if the config has since dropped that method.
        if (savedInstanceState != null && isCodeLoginEnabled) {
            loginMode = savedInstanceState.getString(STATE_MODE, MODE_PASSWORD)
        }
        updateModeViews()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_MODE, loginMode)
    }

    override fun onStart() {
        super.onStart()
        // The countdown runs only while the screen is visible: it is paused in onStop and resumed
        // here.
        codeTicker.resume()
    }

    override fun onStop() {
        codeTicker.pause()
        super.onStop()
    }

    override fun OnBackPressedDispatcher() {
        // Back does nothing while a login is in flight; otherwise it just finishes.
        if (submitting) return
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the verify screen returns OK, the returned address is shown, and the screen always
        // ends in password mode with an empty password. Code mode reaches this through
        // switchLoginMode, which also clears both fields and the error.
        if (requestCode == REQ_IDENTITY && resultCode == RESULT_OK) {
            val email = data?.getStringExtra("email")
            if (!email.isNullOrEmpty()) emailEdit.setText(email)
            if (isCodeMode) {
                switchLoginMode()
            } else {
                pwdEdit.setText("")
                showError(null)
            }
        }
    }

    override fun onDestroy() {
        dismissProgressDialog()
        // Clears the callback on the LoginManager singleton, which loginWithCode and
        // loginWithPassword are given as this activity.
        LoginManager.getInstance().setLoginCallback(null)
        super.onDestroy()
    }

    override fun onClick(v: View) {
        // While submitting, only the user agreement and privacy policy links still respond; every
        // other click is dropped.
        if (submitting && v.id != R.id.user_agreement && v.id != R.id.privacy_policy) return
        when (v.id) {
            R.id.top_bar_back -> finish()
            R.id.email_code_send -> sendCode()
            R.id.email_forget_pwd -> gotoVerify(2)
            R.id.email_login_btn -> submitLogin()
            R.id.email_mode_switch -> switchLoginMode()
            R.id.email_password_toggle ->
                PasswordToggleHelper.togglePasswordVisibility(pwdEdit, pwdToggle)
            R.id.email_to_reg -> startActivity(EmailVerifyActivity.createIntent(this, 1, getEmailInput()))
            R.id.privacy_policy -> JumpHelper.openWebView(this, AppUtils.getString(R.string.privacy_policy), DomainConfig.getAPIUrl(DomainConfig.g2))
            R.id.user_agreement -> JumpHelper.openWebView(this, AppUtils.getString(R.string.user_agreement), DomainConfig.getAPIUrl(DomainConfig.g1))
            else -> {}
        }
    }

    private fun bindViews() {
        findViewById<View>(R.id.top_bar_back).setOnClickListener(this)
        emailEdit = findViewById(R.id.email_input)
        pwdEdit = findViewById(R.id.email_password_input)
        codeEdit = findViewById(R.id.email_code_input)
        pwdRow = findViewById(R.id.email_password_row)
        codeRow = findViewById(R.id.email_code_row)
        autoRegTips = findViewById(R.id.email_auto_reg_tips)
        pwdToggle = findViewById(R.id.email_password_toggle)
        codeSendView = findViewById(R.id.email_code_send)
        errorView = findViewById(R.id.email_error)
        modeSwitch = findViewById(R.id.email_mode_switch)
        loginBtn = findViewById(R.id.email_login_btn)

        val email = intent.getStringExtra("email")
        if (!email.isNullOrEmpty()) emailEdit.setText(email)

        pwdToggle.setOnClickListener(this)
        codeSendView.setOnClickListener(this)
        modeSwitch.setOnClickListener(this)
        loginBtn.setOnClickListener(this)
        findViewById<View>(R.id.email_to_reg).setOnClickListener(this)
        findViewById<View>(R.id.email_forget_pwd).setOnClickListener(this)
        findViewById<View>(R.id.user_agreement).setOnClickListener(this)
        findViewById<View>(R.id.privacy_policy).setOnClickListener(this)

        // The ticker reads the raw address text through this lambda, while sendCode and
        // submitLogin use the normalized form from getEmailInput.
        codeTicker = EmailAuthHelper.CodeTicker(codeSendView, "login") {
            emailEdit.text.toString()
        }

        emailEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit of the address calls refresh on the ticker.
                codeTicker.refresh()
            }
        })
    }

    private fun updateModeViews() {
        val codeMode = isCodeMode
        pwdRow.visibility = if (codeMode) View.GONE else View.VISIBLE
        codeRow.visibility = if (codeMode) View.VISIBLE else View.GONE
        autoRegTips.visibility = if (codeMode) View.VISIBLE else View.GONE
        modeSwitch.setText(
            if (codeMode) R.string.email_switch_to_pwd else R.string.email_switch_to_code,
        )
        // The switch link is hidden whenever code login is disabled, so the user cannot enter code
        // mode.
        modeSwitch.visibility = if (!isCodeLoginEnabled) View.GONE else View.VISIBLE
    }

    private fun switchLoginMode() {
        // Flips the mode, then wipes both secret fields and the error so nothing typed in one mode
        // carries into the other. Reporting failures are swallowed, so the switch never fails
        // because of them.
        loginMode = if (isCodeMode) MODE_PASSWORD else MODE_CODE
        pwdEdit.setText("")
        codeEdit.setText("")
        showError(null)
        updateModeViews()
        try {
            LoginReporter.reportModeSwitch(loginMode)
        } catch (_: Exception) {
        }
    }

    private fun sendCode() {
        // Checks run in order: an active countdown or a remaining cooldown for this address
        // returns silently, and only a bad format shows an error.
        if (codeTicker.isCountingDown()) return
        val email = getEmailInput()
        if (!EmailAuthHelper.isValidEmail(email)) {
            showError(AppUtils.getString(R.string.email_err_format))
            return
        }
        if (EmailAuthHelper.getCooldownSeconds("login", email) > 0) return
        showError(null)
        // The ticker stays in its sending state until one of the two callbacks runs. Both
        // callbacks skip UI work once the activity is finishing.
        codeTicker.setSending(true)
        EmailAuthHelper.sendCode(
            "login",
            email,
            {
                if (!isFinishing) {
                    codeTicker.setSending(false)
                    AppUtils.showToast(R.string.email_code_sent)
                }
            },
            { msg ->
                if (!isFinishing) {
                    codeTicker.setSending(false)
                    showError(msg)
                }
            },
        )
    }

    private fun submitLogin() {
        val email = getEmailInput()
        if (!EmailAuthHelper.isValidEmail(email)) {
            showError(AppUtils.getString(R.string.email_err_format))
            return
        }
        if (isCodeMode) {
            // Code login needs a code sent to this exact address, a non-blank trimmed code, and a
            // stored ticket. Any of these missing shows an error and nothing is sent.
            if (!EmailAuthHelper.hasSentCode("login", email)) {
                showError(AppUtils.getString(R.string.email_err_need_code))
                return
            }
            val code = codeEdit.text.toString().trim()
            if (code.isEmpty()) {
                showError(AppUtils.getString(R.string.email_err_code_empty))
                return
            }
            val ticket = EmailAuthHelper.getCodeTicket("login", email)
            if (ticket.isNullOrEmpty()) {
                showError(AppUtils.getString(R.string.email_err_need_code))
                return
            }
            showError(null)
            AppUtils.setKeyboardVisible(false, this, codeEdit)
            LoginManager.getInstance().loginWithCode(this, email, code, ticket)
        } else {
            // The password is not trimmed, unlike the code, so surrounding spaces are sent as
            // typed.
            val pwd = pwdEdit.text.toString()
            if (pwd.isEmpty()) {
                showError(AppUtils.getString(R.string.email_err_pwd_empty))
                return
            }
            showError(null)
            AppUtils.setKeyboardVisible(false, this, pwdEdit)
            LoginManager.getInstance().loginWithPassword(this, email, pwd)
        }
        // The report is made right after the request is handed to LoginManager, not after the
        // result, and any exception from it is ignored.
        try {
            LoginReporter.reportLogin(loginMode)
        } catch (_: Exception) {
        }
    }

    override fun showLoading() {
        // Loading and dismissal are driven by LoginManager; they toggle submitting, which gates
        // onClick and back, and the button state.
        setSubmitting(true)
        loading()
    }

    override fun dismissLoading() {
        setSubmitting(false)
        dismissProgressDialog()
    }

    fun loginSuccess() {
    }

    override fun onLoginError(msg: String?): Boolean {
        // Shows the message inline and returns true; a null message clears the error text because
        // showError uses orEmpty.
        showError(msg)
        return true
    }

    /**
     * A new weak reference is created on each call.
     */
    override fun getPageContext(): WeakReference<Context> = WeakReference(this)

    /**
     * toHome is not read: the intent is always started, followed by a fade transition.
     */
    override fun jumpToPage(intent: Intent, toHome: Boolean) {
        startActivity(intent)
        ActivityTransitions2.fadeInTransition(this)
    }

    override fun finishCurrentPage() {
        finish()
    }

    private fun gotoVerify(type: Int) {
        // The result comes back to onActivityResult under REQ_IDENTITY.
        startActivityForResult(
            EmailVerifyActivity.createIntent(this, type, getEmailInput()),
            REQ_IDENTITY,
        )
    }

    private fun setSubmitting(value: Boolean) {
        submitting = value
        // The button is disabled and relabeled while submitting, and restored when it ends.
        loginBtn.isEnabled = !value
        loginBtn.setText(if (value) R.string.email_logging_in else R.string.login)
    }

    private fun showError(msg: String?) {
        errorView.text = msg.orEmpty()
    }

    private fun getEmailInput(): String =
        EmailAuthHelper.normalizeEmail(emailEdit.text.toString())

    private val isCodeMode: Boolean
        get() = MODE_CODE == loginMode

    private val isCodeLoginEnabled: Boolean
        get() = codeLoginEnabled == true

    private fun loadCodeLoginEnabled(): Boolean =
        LoginMethodConfig.getEnabledMethods().contains("code")

    companion object PasswordToggleHelper {

        private const val MODE_PASSWORD = "password"
        private const val MODE_CODE = "code"
        private const val STATE_MODE = "state_mode"
        private const val REQ_IDENTITY = 101

        /** Toggles password visibility between hidden and plain text. */
        fun togglePasswordVisibility(edit: EditText, toggle: TextView) {
            // Only the variation bits are compared. For example, CLASS_TEXT|VARIATION_PASSWORD
            // counts as hidden, so the field becomes CLASS_TEXT|VISIBLE_PASSWORD and the label
            // shows email_pwd_hide. Any other variation counts as shown and is switched to hidden.
            val hidden = (edit.inputType and InputType.TYPE_MASK_VARIATION) ==
                InputType.TYPE_TEXT_VARIATION_PASSWORD
            // inputType is rebuilt from TYPE_CLASS_TEXT alone, so any other flags previously on
            // the field are dropped.
            edit.inputType = InputType.TYPE_CLASS_TEXT or if (hidden) {
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Puts the cursor back at the end of the text after the input type changes.
            edit.setSelection(edit.text.length)
            toggle.setText(if (hidden) R.string.email_pwd_hide else R.string.email_pwd_show)
        }
    }
}
