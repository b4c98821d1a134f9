/*
 * Verifies an email address with a one-time code and then registers an account or resets its
 * password, depending on the "type" extra. onCreate reads that type and derives a scene string,
 * and every EmailAuthHelper call (cooldown, code-sent and challenge-id lookups) is keyed by that
 * scene together with the normalized email. CodeTicker runs the send-code button: it is told about
 * each email edit and is paused in onStop and resumed in onStart. Registration goes through
 * LoginManager, which reports back through the LoginCallback overrides, while a password reset
 * posts its request directly inside a network scope. setSubmitting keeps the isSubmitting flag,
 * the button's enabled state and its label in step, and that flag blocks clicks and back presses
 * while a request is running.
 */
package yx.glo.pala.component.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.drake.net.Post
import com.drake.net.exception.ResponseException
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeNetLife

import app.urlconfig.DomainConfig as ApiConfig

import constants.ApiParams

import app.jump.ActivityTransitions2
import app.jump.JumpHelper

import tracking.EmailAuthTracker

import app.util.AppUtils

import java.lang.ref.WeakReference

import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.common.HomeNavigator
import yx.glo.pala.component.login.helper.EmailAuthHelper
import yx.glo.pala.component.login.helper.LoginManager

class EmailVerifyActivity : BaseActivity(), View.OnClickListener, LoginManager.LoginCallback {
    private lateinit var emailEdit: EditText
    private lateinit var codeEdit: EditText
    private lateinit var pwdEdit: EditText
    private lateinit var pwdToggle: TextView
    private lateinit var codeSendView: TextView
    private lateinit var errorView: TextView
    private lateinit var submitBtn: TextView
    private lateinit var codeTicker: EmailAuthHelper.CodeTicker
    /**
     * Either "register" or "reset_password". It must be assigned before init(), because CodeTicker
     * is built with it.
     */
    private lateinit var scene: String
    /**
     * Only the value TYPE_REG (1) means registration. Any other extra, such as 2 or an unexpected
     * 5, runs the reset flow.
     */
    private var type = TYPE_REG
    private var isSubmitting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_verify)
        type = intent.getIntExtra("type", TYPE_REG)
        scene = if (isRegister()) "register" else "reset_password"
        // init() must come after the scene is set, because the ticker it creates captures the
        // scene.
        init()
    }

    private fun init() {
        findViewById<View>(R.id.top_bar_back).setOnClickListener(this)
        val titleView = findViewById<TextView>(R.id.email_verify_title)
        val subView = findViewById<TextView>(R.id.email_verify_sub)
        emailEdit = findViewById(R.id.email_input)
        codeEdit = findViewById(R.id.email_code_input)
        pwdEdit = findViewById(R.id.email_password_input)
        pwdToggle = findViewById(R.id.email_password_toggle)
        codeSendView = findViewById(R.id.email_code_send)
        errorView = findViewById(R.id.email_error)
        submitBtn = findViewById(R.id.email_verify_btn)
        if (!isRegister()) {
            titleView.setText(R.string.email_reset_title)
            subView.setText(R.string.email_reset_sub)
            pwdEdit.setHint(R.string.email_pwd_new_hint)
            findViewById<View>(R.id.email_agreement).setVisibility(View.GONE)
        } else {
            findViewById<View>(R.id.user_agreement).setOnClickListener(this)
            findViewById<View>(R.id.privacy_policy).setOnClickListener(this)
        }
        // This runs after submitBtn is bound and gives the button its idle label for the current
        // mode.
        setSubmitting(false)
        val email = intent.getStringExtra("email")
        if (!TextUtils.isEmpty(email)) emailEdit.setText(email)
        pwdToggle.setOnClickListener(this)
        codeSendView.setOnClickListener(this)
        submitBtn.setOnClickListener(this)
        findViewById<View>(R.id.email_back_to_login).setOnClickListener(this)
        // The lambda reads the field each time it is called, so the ticker always sees the current
        // raw (not normalized) text.
        codeTicker = EmailAuthHelper.CodeTicker(codeSendView, scene) {
            emailEdit.getText().toString()
        }
        emailEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every change to the email text notifies the ticker. How it reacts is decided
                // inside CodeTicker.
                codeTicker.onEmailChanged()
            }
        })
    }

    private fun isRegister(): Boolean {
        return type == TYPE_REG
    }

    override fun onClick(v: View) {
        val id = v.getId()
        // While submitting, only the agreement links stay clickable
        if (isSubmitting && id != R.id.user_agreement && id != R.id.privacy_policy) {
            return
        }
        // The top-bar back button and the "back to login" link both just close this screen.
        if (id == R.id.top_bar_back || id == R.id.email_back_to_login) {
            finish()
        } else if (id == R.id.email_code_send) {
            sendCode()
        } else if (id == R.id.email_password_toggle) {
            EmailLoginActivity.PasswordToggleHelper.togglePasswordVisibility(pwdEdit, pwdToggle)
        } else if (id == R.id.email_verify_btn) {
            submit()
        } else if (id == R.id.user_agreement) {
            JumpHelper.openWebView(
                this,
                AppUtils.getString(R.string.user_agreement),
                ApiConfig.getAPIUrl(ApiConfig.g1)
            )
        } else if (id == R.id.privacy_policy) {
            JumpHelper.openWebView(
                this,
                AppUtils.getString(R.string.privacy_policy),
                ApiConfig.getAPIUrl(ApiConfig.g2)
            )
        }
    }

    private fun sendCode() {
        // Taps during a running countdown do nothing. A remaining cooldown below also returns
        // without showing any message.
        if (codeTicker.isRunning()) return
        val email = getEmail()
        if (!EmailAuthHelper.isValidEmail(email)) {
            showError(AppUtils.getString(R.string.email_err_format))
            return
        }
        val ttl = EmailAuthHelper.getCooldownSeconds(scene, email)
        if (ttl > 0) {
            return
        }
        showError(null)
        // The button is put into its sending state before the request starts. Both callbacks clear
        // it again.
        codeTicker.setSending(true)
        val activity = this
        // The callbacks go to companion functions that receive the activity explicitly, and each
        // one does nothing if the screen is already finishing.
        EmailAuthHelper.sendCode(scene, email, { onCodeSent(activity) },
             { msg -> onCodeError(activity, msg) })
    }

    private fun submit() {
        val email = getEmail()
        if (!EmailAuthHelper.isValidEmail(email)) {
            showError(AppUtils.getString(R.string.email_err_format))
            return
        }
        // Checks run in a fixed order (format, code requested, code entered, password rule,
        // challenge id), and the first failure is shown. For example, a valid address with a sent
        // code but a blank code field shows email_err_code_empty.
        if (!EmailAuthHelper.hasCodeSent(scene, email)) {
            showError(AppUtils.getString(R.string.email_err_need_code))
            return
        }
        val code = codeEdit.getText().toString().trim()
        if (code.isEmpty()) {
            showError(AppUtils.getString(R.string.email_err_code_empty))
            return
        }
        val pwd = pwdEdit.getText().toString()
        if (!EmailAuthHelper.isValidPassword(pwd)) {
            showError(AppUtils.getString(R.string.email_pwd_rule))
            return
        }
        val challengeId = EmailAuthHelper.getChallengeId(scene, email)
        // A missing challenge id shows the same "request a code first" message as hasCodeSent
        // returning false.
        if (challengeId.isNullOrEmpty()) {
            showError(AppUtils.getString(R.string.email_err_need_code))
            return
        }
        showError(null)
        AppUtils.setSoftInputVisible(false, this, pwdEdit)
        if (isRegister()) {
            // The outcome arrives later through the LoginCallback methods below. Tracker calls are
            // wrapped so that a tracking exception cannot interrupt the flow.
            LoginManager.getInstance().registerByEmail(this, email, pwd, code, challengeId)
            try {
                EmailAuthTracker.onRegisterSubmit()
            } catch (_: Exception) {
            }
        } else {
            resetPassword(email, code, pwd, challengeId)
        }
    }

    private fun getEmail(): String {
        // Validation, the cooldown and challenge lookups, and the request body all use this
        // normalized form of the address.
        return EmailAuthHelper.normalizeEmail(emailEdit.getText().toString())
    }

    private fun resetPassword(email: String, code: String, pwd: String, challengeId: String) {
        showLoading()
        val activity = this
        scopeNetLife {
            Post<Any>(ApiConfig.getAPIUrl("/passport/email_find_password")) {
                param("email", email)
                // The screen has a single password field, so the same value is sent for both
                // password parameters.
                param(ApiParams.PARAM_PASSWORD1, pwd)
                param(ApiParams.PARAM_PASSWORD2, pwd)
                param("code", code)
                param("challenge_id", challengeId)
            }.await()
            dismissLoading()
            AppUtils.show(R.string.email_reset_success)
            // On success the caller receives RESULT_OK with the email attached, and the screen
            // then closes.
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("email", email)
            )
            finish()
            try {
                EmailAuthTracker.onResetSuccess()
            } catch (_: Exception) {
            }
        }.catch {
            // Inside catch, `this` is the AndroidScope, which is passed along with the activity.
            handleResetError(activity, this, it)
        }
    }

    private fun handleResetError(activity: EmailVerifyActivity, scope: AndroidScope, e: Throwable) {
        activity.dismissLoading()
        // A ResponseException shows its own message and is tracked as "tag/message". Any other
        // error shows the generic network message.
        if (e is ResponseException) {
            activity.showError(e.message)
            try {
                EmailAuthTracker.onResetFailed("${e.tag}/${e.message}")
            } catch (_: Exception) {
            }
        } else {
            activity.showError(AppUtils.getString(R.string.email_err_net))
            try {
                EmailAuthTracker.onResetFailed("网络异常：" + (e.message ?: ""))
            } catch (_: Exception) {
            }
        }
    }

    override fun onLoginError(msg: String?): Boolean {
        // Shows the message on this screen and returns true to LoginManager.
        showError(msg)
        return true
    }

    fun loginSuccess() {
        HomeNavigator.goHome(this)
    }

    private fun showError(msg: String?) {
        // A null message clears the error line.
        errorView.setText(if (msg != null) msg else "")
    }

    override fun jumpToPage(intent: Intent, toHome: Boolean) {
        // Opens the given page with a fade transition.
        startActivity(intent)
        ActivityTransitions2.fadeInTransition(this)
    }

    override fun finishCurrentPage() {
        finish()
    }

    override fun dismissLoading() {
        // Re-enables the submit button before closing the progress dialog.
        setSubmitting(false)
        dismissProgressDialog()
    }

    override fun showLoading() {
        setSubmitting(true)
        loading()
    }

    override fun getPageContext(): WeakReference<Context?> {
        return WeakReference(this)
    }

    override fun onStart() {
        super.onStart()
        // Restarts the countdown display when the screen becomes visible, paired with pause() in
        // onStop.
        codeTicker.resume()
    }

    override fun onStop() {
        codeTicker.pause()
        super.onStop()
    }

    override fun onDestroy() {
        dismissProgressDialog()
        if (isRegister()) {
            // Only register mode calls LoginManager, so only that mode releases the callback here.
            LoginManager.getInstance().setLoginCallback(null)
        }
        super.onDestroy()
    }

    override fun OnBackPressedDispatcher() {
        // Back is ignored while a request is running.
        if (isSubmitting) {
            return
        }
        finish()
    }

    private fun setSubmitting(submitting: Boolean) {
        isSubmitting = submitting
        submitBtn.setEnabled(!submitting)
        // The label depends on both mode and state, for example "registering" while a registration
        // is in progress and "reg" when idle.
        if (isRegister()) {
            submitBtn.setText(if (submitting) R.string.email_registering else R.string.reg)
        } else {
            submitBtn.setText(if (submitting) R.string.email_resetting else R.string.email_reset_btn)
        }
    }

    companion object {
        const val TYPE_REG: Int = 1
        const val TYPE_RESET: Int = 2
        /**
         * email may be null. onCreate only fills the field when the value is non-empty.
         */
        fun createIntent(context: Context, type: Int, email: String?): Intent {
            val intent = Intent(context, EmailVerifyActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("email", email)
            return intent
        }

        private fun onCodeSent(activity: EmailVerifyActivity) {
            // Without this guard, a late response could touch the views of a screen that is
            // closing.
            if (activity.isFinishing) return
            activity.codeTicker.setSending(false)
            AppUtils.show(R.string.email_code_sent)
        }

        private fun onCodeError(activity: EmailVerifyActivity, msg: String?) {
            if (activity.isFinishing) return
            activity.codeTicker.setSending(false)
            activity.showError(msg)
        }
    }
}
