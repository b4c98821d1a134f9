package yx.glo.pala.component.login.helper

import agora.GlobalHolder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView
import app.urlconfig.DomainConfig
import com.drake.net.Post
import com.drake.net.exception.ResponseException
import com.drake.net.utils.scopeNet
import yx.glo.pala.R

/**
 * E-mail checks and the verification codes of the e-mail screens. A code is asked for one
 * scene ("login", "register", "reset_password", "bind") and one normalized address; the
 * server's challenge id (the code's ticket), and the cooldown before the next request, are kept
 * for that pair only, so a code sent for one scene or address never serves another.
 */
object EmailAuthHelper {

    private const val PATH_SEND_CODE = "/passport/send_email_code"
    private const val DEFAULT_COOLDOWN_SECONDS = 60

    private val EMAIL_REGEX =
        Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

    private val challengeIds = HashMap<String, String>()
    private val cooldownEnds = HashMap<String, Long>()

    /** Reply of the code request: the challenge id the code is checked against, and its cooldown. */
    class CodeData {
        var challenge_id: String? = null
        var ttl: Int = 0
    }

    private fun key(scene: String, email: String) = scene + "|" + email

    /** The form every check and lookup uses: no surrounding spaces, lower case. */
    fun normalizeEmail(input: String): String = input.trim().lowercase()

    fun isEmailFormat(email: String): Boolean = EMAIL_REGEX.matches(email)

    fun isValidEmail(email: String): Boolean = email.length <= 254 && isEmailFormat(email)

    /** A password is 6 to 20 characters without spaces, with at least one letter and one digit. */
    fun isValidPassword(pwd: String): Boolean {
        if (pwd.length < 6 || pwd.length > 20) return false
        if (pwd.any { it.isWhitespace() }) return false
        return pwd.any { it.isLetter() } && pwd.any { it.isDigit() }
    }

    /** Seconds left before another code may be asked for this scene and address; 0 when free. */
    fun getCooldownSeconds(scene: String, email: String): Int {
        val end = cooldownEnds[key(scene, normalizeEmail(email))] ?: return 0
        val left = end - SystemClock.elapsedRealtime()
        return if (left <= 0) 0 else ((left + 999) / 1000).toInt()
    }

    fun hasSentCode(scene: String, email: String): Boolean =
        !getChallengeId(scene, email).isNullOrEmpty()

    fun hasCodeSent(scene: String, email: String): Boolean = hasSentCode(scene, email)

    fun getChallengeId(scene: String, email: String): String? =
        challengeIds[key(scene, normalizeEmail(email))]

    fun getCodeTicket(scene: String, email: String): String? = getChallengeId(scene, email)

    /** Marks a code as sent: its challenge id and the cooldown before the next request. */
    fun onCodeSent(scene: String, email: String, challengeId: String, cooldownSeconds: Int) {
        val k = key(scene, normalizeEmail(email))
        challengeIds[k] = challengeId
        val seconds = if (cooldownSeconds > 0) cooldownSeconds else DEFAULT_COOLDOWN_SECONDS
        cooldownEnds[k] = SystemClock.elapsedRealtime() + seconds * 1000L
    }

    /**
     * Asks the server to mail a code. On success the challenge id and cooldown are stored and
     * onSuccess runs; otherwise onError gets the server's message or the network error text.
     */
    fun sendCode(scene: String, email: String, onSuccess: () -> Unit, onError: (String?) -> Unit) {
        val address = normalizeEmail(email)
        scopeNet {
            val data = Post<CodeData>(DomainConfig.getAPIUrl(PATH_SEND_CODE)) {
                param("email", address)
                param("scene", scene)
            }.await()
            val challengeId = data.challenge_id
            if (challengeId.isNullOrEmpty()) {
                onError(GlobalHolder.getContext().getString(R.string.email_err_net))
            } else {
                onCodeSent(scene, address, challengeId, data.ttl)
                onSuccess()
            }
        }.catch {
            onError(if (it is ResponseException) it.message else GlobalHolder.getContext().getString(R.string.email_err_net))
        }
    }

    fun requestCode(scene: String, email: String, onSuccess: () -> Unit, onError: (String?) -> Unit) {
        sendCode(scene, email, onSuccess, onError)
    }

    /**
     * The send-code button of a screen: "get code" while no cooldown runs for the address the
     * screen shows now, the seconds left while one does, disabled while sending or counting.
     * It ticks only between resume/start and pause/stop.
     */
    class CodeTicker(
        private val view: TextView,
        private val scene: String,
        private val emailProvider: () -> String,
    ) {
        private val handler = Handler(Looper.getMainLooper())
        private var sending = false
        private var ticking = false
        private val tick = object : Runnable {
            override fun run() {
                render()
                if (ticking) handler.postDelayed(this, 1000L)
            }
        }

        val isActive: Boolean
            get() = sending || secondsLeft() > 0

        fun isCountingDown(): Boolean = isActive

        fun isRunning(): Boolean = isActive

        fun setSending(value: Boolean) {
            sending = value
            render()
        }

        fun resume() {
            if (ticking) return
            ticking = true
            handler.post(tick)
        }

        fun start() = resume()

        fun pause() {
            ticking = false
            handler.removeCallbacks(tick)
        }

        fun stop() = pause()

        /** The address changed: show the state of the new one. */
        fun refresh() = render()

        fun onEmailChanged() = render()

        /** The address changed: a send in flight no longer belongs to it. */
        fun reset() {
            sending = false
            render()
        }

        private fun secondsLeft(): Int = getCooldownSeconds(scene, emailProvider())

        private fun render() {
            val left = secondsLeft()
            when {
                sending -> view.setText(R.string.sending)
                left > 0 -> view.text = view.context.getString(R.string.email_code_countdown, left)
                else -> view.setText(R.string.email_code_get)
            }
            view.isEnabled = !sending && left <= 0
        }
    }
}
