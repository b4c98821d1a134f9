/*
 * Wraps an anti-fraud SDK as a lazily created singleton. initAntiFraud configures and starts the
 * SDK once, on a background coroutine. A callback registered during that setup stores the device
 * id the SDK reports. getDeviceId2 returns an empty string until initialization has begun; after
 * that it returns either an empty string or the stored id, depending on whether a callback has
 * arrived.
 */
package yx.glo.pala.component.common

import android.content.Context
import app.util.DesCipher
import com.ishumei.smantifraud.SmAntiFraud
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AntiFraudManager {

    /**
     * Stays empty until a callback fills it; fetchDeviceId checks for the empty value to decide
     * whether to ask the SDK.
     */
    private var deviceId: String = ""
    /**
     * Set at the very start of the first launch, before the SDK is configured, so later calls to
     * initAntiFraud return at once even if that first setup throws.
     */
    private var initialized = false

    private fun fetchDeviceId() {
        // Queries the SDK only when no id is stored, so an id from onSuccess is kept; an empty
        // boxId falls back to SmAntiFraud.getDeviceId.
        if (deviceId.isEmpty()) {
            deviceId = SmAntiFraud.getDeviceId()
        }
    }

    fun getDeviceId2(): String {
        // Gates on initialized rather than on deviceId, so a call made soon after initAntiFraud
        // can still return empty while the callback is pending.
        if (!initialized) {
            return ""
        }
        return deviceId
    }

    fun initAntiFraud(context: Context) {
        // Runs on Dispatchers.Default in a new MainScope that is not kept anywhere, so this work
        // cannot be cancelled from here.
        MainScope().launch(Dispatchers.Default) {
            if (initialized) {
                return@launch
            }
            initialized = true
            val authInfo = run {
                // Builds the SDK options from decrypted constants, an empty notCollect set, a
                // fixed area value, and profile and config endpoints over HTTPS.
                SmAntiFraud.SmOption().apply {
                    organization = DesCipher.decrypt("C41E1749268FED1497AE091750B103FC02151606EDA3E792")
                    appId = DesCipher.decrypt("159B4232E0BA0FEC")
                    publicKey = DesCipher.decrypt("7E3E236988FC4B59D7D1181447DED01B00E78C1037D2301B3162B1E2324596D4D20DF8FF560F21D50187C4A9033701265A051BA8C6F2DA76A50610548424916F08EA68FB05D45AC65D0E98495DF229FEFF9C06664B03C64DBE1CE16786708F19B204601C5155DB62AB3D5C07E48C984A4B688163189207D2FFD76B06B9C97D4A3978F67F6073B1622E45B110E21BEF755A9769866B3DF3BDE548CFBEDEA7F26D1BD7451B1672146A5A051BA8C6F2DA76A50610548424916F08EA68FB05D45AC65D0E98495DF229FEFF9C06664B03C64DBE1CE16786708F19B204601C5155DB62AB3D5C07E48C984A4B688163189207D25DA09B4CE02673EABE851BE3C940D5D302B3F40EA10408A8B22D7AF97A3D8AA8E09AB264E5CAC08041D1EADC881ABA99D0A0C8EBFBF0C1534DB101B72053093BF073E7EE2953256A1EC4AC020F887096A325D1E7D515CDFCADB86CD4A401850F88216181C68F08F38348CF85F3403BC461B8B4CE07930DE46C2CB25CC2FD500021CB87FCE44247413F8A55E04ACBBC8ED9A8B2D79C0C2DE991BD39D35AF581ED1D0765D085AD8F02F5AF0B222B6901187DA2A21D5EFD8FC7C9FF6805B99967466872BBEF4E9289C67BBD896D9FD346723338D34A3B7573E7DB4631CE3EA5841691D3B02F79BCA83B5B2DDA3AA0A66BC3C789F73704A7ECD9FD5F65A341637A68A4D519AFEC8CFA7ECAEADA66E4A3B5FD61F32460E6496F46FE1A9E7AA49F80D917E6FCAADF537D67792EC736C75CEEF3B3735C89D2215A5C81125F0C7863BA01B7316A8218D92A84810E0A5B98CCCAD3156221CB7B59B90935D6E1F2AFD2E42AB444C13297AEF0DD1D95F406415CFD32DBE01EB87AFD38CF06930F63582ACF4B4913620C7415B6522C2437E5CBCA9BCF27E63B2B81945CED0ADF108B2A7142DAF4B2E8D8E03665021D23EF28F1FC5496E5555D637ACDD6C821AB838B467A94245433D95D58A9F68473152EDFEA1E2F0C3DBC2E2B2E37B26B0603C5BF05D90A2EBDFD367F3C0E93DD7B22574528E12E0C3292363C57F297DDBE851BE3C940D5D39164DA1975563D1CAD8BC40F326EF250B22DE4CC99F1A7E1364F620E46C3D5656CD9D7A7B3033B37A22FE2728BA8C3AF244B9CA0CC3C8D4079C5C7593EC7D3B1A7D45C424B297EF1BBF9E182D0D7B72257BD4AE0FDFD282AD23EB475370C4A8474FC5D0770A262BC4ABB970D0F57BE18FE8EF3CC1E30C95ABA81AD8812D25A872C3D700CC30950B0A95D7DE48BD9886DE260E515951ABDA8DCAE1B451A96CDEA8193A08E49EA8CBEE38D5446973B2A51817DA3B686E3E51F9C07CBC8FA1FA51A17BA31E30574C2E14891424DCD0DADE5A09082E64DABB4F4042375F107DC88940D26EB48FE400D9D8145F1F63992F7E4320C0C1842F998ECDF110C6663EEC8FED5127E2BD0A2926144CA1B3095785B302ADD66F68E18C9D8F7CAC371370A0CD0D71F3B6B5897E5308CE4DAF7776E81D703C755E2BCBEAF57BEE62352DCE12FE00A7AB6B05185B497A17418585210805658301BDCC3C02173AD2E92587D4FA64E168BA23A1A30672D")
                    notCollect = HashSet()
                    area = "xjp"
                    url = "https://fp-sa-it-acc.fengkongcloud.com/v3/profile/android"
                    confUrl = "https://fp-sa-it-acc.fengkongcloud.com/v3/cloudconf"
                    isUsingHttps = true
                }
            }

            // Registered before create is called; onError falls back to SmAntiFraud.getDeviceId
            // through fetchDeviceId, unless an id is already stored.
            SmAntiFraud.registerServerIdCallback(object :
                SmAntiFraud.IServerSmidCallback {
                override fun onError(errCode: Int) {
                    fetchDeviceId()
                }

                override fun onSuccess(boxId: String) {
                    deviceId = boxId
                    fetchDeviceId()
                }
            })
            SmAntiFraud.create(context, authInfo)
        }
    }

    companion object {

        /**
         * The default lazy mode is synchronized, so concurrent first accesses share one instance.
         */
        private val lazyInstance by lazy { AntiFraudManager() }

        val instance: AntiFraudManager
            get() = lazyInstance
    }
}
