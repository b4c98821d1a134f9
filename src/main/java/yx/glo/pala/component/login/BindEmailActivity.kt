/*
 * Lets a user attach an email address to their account. The user requests a six-digit code, enters
 * it, adds a password when the account status requires one, and the activity posts all of it to
 * the bind endpoint. init wires the views, a code-send ticker and an observer of password status,
 * and onCreate starts loading that status. submit checks its inputs in a fixed order and then
 * either calls bindEmail or, if the password status is still unknown, parks the request in
 * pendingSubmit until the observer runs it again. While a bind request is in flight, the
 * submitting flag blocks clicks and back presses.
 */
package yx.glo.pala.component.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.drake.net.Post
import com.drake.net.exception.ResponseException
import com.drake.net.utils.scopeNetLife

import account.PasswordStatusLoader
import app.urlconfig.DomainConfig as ApiConfig
import constants.ApiParams
import app.util.AppUtils

import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.login.helper.BindPasswordStatusHelper
import yx.glo.pala.component.login.helper.EmailAuthHelper

class BindEmailActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Matches exactly six ASCII digits and nothing else: "123456" passes, while "12345" and
         * "12345a" fail. submit trims the input first, so surrounding spaces are tolerated.
         */
        private val CODE_REGEX = Regex("^[0-9]{6}$")

        fun newIntent(context: Context): Intent = Intent(context, BindEmailActivity::class.java)
    }

    private lateinit var emailEdit: EditText
    private lateinit var codeEdit: EditText
    private lateinit var codeSendView: TextView
    private lateinit var errorView: TextView
    private lateinit var submitBtn: TextView
    private lateinit var pwdLayout: View
    private lateinit var pwdEdit: EditText
    private lateinit var pwdToggle: TextView

    /**
     * Stays null until the observer reports whether a password must go with the bind; submit reads
     * null as not loaded yet.
     */
    private var passwordRequired: Boolean? = null
    /**
     * Set when submit ran before the status arrived, so the observer knows it must resume that
     * submission.
     */
    private var pendingSubmit = false

    private lateinit var codeTicker: EmailAuthHelper.CodeTicker

    /**
     * True while a bind request runs; onClick and the back handler return early while it is set.
     */
    private var submitting = false
    private val purpose = "bind"

    /**
     * Keeps the flag, the button's enabled state and its label in step, so every path that ends a
     * request must call this with false.
     */
    private fun setSubmitting(submitting: Boolean) {
        this.submitting = submitting
        submitBtn.isEnabled = !submitting
        submitBtn.setText(if (submitting) R.string.email_binding else R.string.bind)
    }

    private fun showError(msg: String?) {
        errorView.text = msg ?: ""
    }

    private fun init() {
        findViewById<View>(R.id.top_bar_back).setOnClickListener(this)
        emailEdit = findViewById(R.id.email_input)
        codeEdit = findViewById(R.id.email_code_input)
        codeSendView = findViewById(R.id.email_code_send)
        errorView = findViewById(R.id.email_error)
        submitBtn = findViewById(R.id.email_bind_btn)
        pwdLayout = findViewById(R.id.bind_password_layout)
        pwdEdit = findViewById(R.id.bind_password_input)
        pwdToggle = findViewById(R.id.bind_password_toggle)

        setSubmitting(false)

        codeSendView.setOnClickListener(this)
        submitBtn.setOnClickListener(this)
        pwdToggle.setOnClickListener(this)

        // Observe password status
        BindPasswordStatusHelper.observe(this) { required ->
            passwordRequired = required
            pwdLayout.visibility = if (required) View.VISIBLE else View.GONE
            // If we were waiting for status to proceed with binding
            if (pendingSubmit) {
                // The flag is cleared before submit is called again, so a later status update
                // cannot replay the submission. The progress dialog opened by submit's loading
                // call is closed first.
                pendingSubmit = false
                dismissProgressDialog()
                submit()
            }
        }

        // The lambda reads the email field each time it is called, so the ticker sees the current
        // text rather than a copy.
        codeTicker = EmailAuthHelper.CodeTicker(codeSendView, purpose) { emailEdit.text.toString() }

        emailEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any edit to the address resets the ticker, so a countdown started for the
                // previous address does not carry over.
                codeTicker.reset()
            }
        })
    }

    private fun normalizeEmail(input: String): String {
        return EmailAuthHelper.normalizeEmail(input)
    }

    private fun isValidEmail(email: String): Boolean {
        return EmailAuthHelper.isEmailFormat(email) && email.length <= 254 && email.all { it.code < 128 }
    }

    private fun sendCode() {
        // Taps are ignored while the ticker is active. The cooldown check below also stops a
        // resend silently, with no error shown.
        if (codeTicker.isActive) return

        val email = normalizeEmail(emailEdit.text.toString())
        if (!isValidEmail(email)) {
            showError(AppUtils.getText(R.string.email_err_format))
            return
        }

        if (EmailAuthHelper.getCooldownSeconds(purpose, email) > 0) return

        showError(null)
        codeTicker.setSending(true)
        
        // Both callbacks skip UI work if the activity is finishing, since the request can finish
        // after the screen closes.
        EmailAuthHelper.requestCode(purpose, email, {
            // onSuccess
            if (!isFinishing) {
                codeTicker.setSending(false)
                AppUtils.showToast(R.string.email_code_sent)
            }
        }, { errorMsg ->
            // onError
            if (!isFinishing) {
                codeTicker.setSending(false)
                showError(errorMsg)
            }
        })
    }

    private fun submit() {
        val email = normalizeEmail(emailEdit.text.toString())
        if (!isValidEmail(email)) {
            showError(AppUtils.getText(R.string.email_err_format))
            return
        }

        // A code must have been requested for this exact normalized address, so changing the email
        // after sending fails here.
        if (!EmailAuthHelper.hasSentCode(purpose, email)) {
            showError(AppUtils.getText(R.string.email_err_need_code))
            return
        }

        val code = codeEdit.text.toString().trim()
        // The empty case is checked before the format, so an empty field gets its own message.
        if (code.isEmpty()) {
            showError(AppUtils.getText(R.string.email_err_code_empty))
            return
        }

        if (!code.matches(CODE_REGEX)) {
            showError(AppUtils.getText(R.string.email_err_code_format))
            return
        }

        val challengeId = EmailAuthHelper.getChallengeId(purpose, email)
        
        // Even when a send is recorded, a null or empty challenge id is reported as needing a
        // code.
        if (challengeId.isNullOrEmpty()) {
            showError(AppUtils.getText(R.string.email_err_need_code))
            return
        }

        // Check if password is required
        val status = passwordRequired
        if (status == null) {
            // Status not loaded yet: show loading and wait for the observer
            pendingSubmit = true
            loading()
            return
        }

        // The password is read only when the status requires it; otherwise pwd stays null and is
        // neither validated nor posted.
        val pwd: String? = if (status) pwdEdit.text.toString() else null
        if (pwd != null && !EmailAuthHelper.isValidPassword(pwd)) {
            showError(AppUtils.getText(R.string.email_pwd_rule))
            return
        }

        showError(null)
        AppUtils.toggleKeyboard(false, this, codeEdit)
        bindEmail(email, code, challengeId, pwd)
    }

    private fun bindEmail(email: String, code: String, challengeId: String, pwd: String?) {
        setSubmitting(true)
        loading()
        
        scopeNetLife {
            Post<Any>(ApiConfig.getAPIUrl("/passport/bind_email")) {
                param("email", email)
                param("code", code)
                param("challenge_id", challengeId)
                // The password parameter is added only when submit supplied one.
                if (pwd != null) {
                    param(ApiParams.PARAM_PASSWORD, pwd)
                }
            }.await()

            // This line is reached only if the post succeeds; any thrown error skips to the catch
            // block below.
            setSubmitting(false)
            dismissProgressDialog()

            AppUtils.showToast(R.string.email_bind_success)
            // Returns the bound address to the caller under the "email" extra, together with
            // RESULT_OK.
            setResult(Activity.RESULT_OK, Intent().putExtra("email", email))
            finish()
        }.catch { err ->
            setSubmitting(false)
            dismissProgressDialog()
            // A ResponseException shows its own message; any other failure shows the generic
            // network error text.
            showError(if (err is ResponseException) err.message else AppUtils.getText(R.string.email_err_net))
        }
    }

    override fun OnBackPressedDispatcher() {
        // Back is ignored while a bind request is running.
        if (submitting) return
        finish()
    }

    override fun onClick(v: View) {
        if (submitting) return
        when (v.id) {
            R.id.top_bar_back -> finish()
            R.id.email_code_send -> sendCode()
            R.id.email_bind_btn -> submit()
            // Password visibility is toggled through EmailLoginActivity's shared helper.
            R.id.bind_password_toggle -> EmailLoginActivity.togglePasswordVisibility(pwdEdit, pwdToggle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_email)
        init()
        // Status loading starts only on a fresh creation, not after recreation from saved state;
        // after recreation, passwordRequired depends entirely on what the observer delivers.
        if (savedInstanceState == null) {
            PasswordStatusLoader.load()
        }
    }

    override fun onStart() {
        super.onStart()
        // The ticker runs only while the activity is started; onStop halts it.
        codeTicker.start()
    }

    override fun onStop() {
        codeTicker.stop()
        super.onStop()
    }

    override fun onDestroy() {
        // The progress dialog is dismissed here so it does not outlive the activity when an exit
        // happens mid-request.
        dismissProgressDialog()
        super.onDestroy()
    }
}
