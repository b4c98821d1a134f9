/*
 * Decides whether the device's network operator code is in a fixed list of mainland China codes,
 * and remembers the MCC+MNC string. getSimStatus queries TelephonyManager through the global
 * context on its first call and stores the result in a volatile field. isSimCn and
 * getNetworkOperator both read from that cached status. The field is never reset in this object,
 * so later calls keep returning the first answer even if the network changes.
 */
package app.util

import agora.GlobalHolder
import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager
import app.log.AppLog
import yx.glo.pala.data.bean.SimStatus

/**
 * 获取运营商相关的信息
 */
object SimInfo {

    private val TAG: String = SimInfo::class.java.simpleName

    @Volatile
    private var cachedSimStatus: SimStatus? = null

    /**
     * 获取当前设备的SIM卡状态。
     * @param context 应用上下文。
     * @return SimStatus 包含SIM卡状态的实例。
     */
    private fun querySimStatus(context: Context): SimStatus {
        // Starts with isSimCN false; it becomes true only on a non-CDMA phone whose operator code
        // is in the list below.
        val result = SimStatus()

        val telephonyManager: TelephonyManager? =
            context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

        // 获取运营商代码 (MCC + MNC)
        val networkOperator: String = telephonyManager?.networkOperator ?: ""
        val sb = StringBuilder("getNetWorkOperator()获取的MCC+MNC为：").also {
            it.append(networkOperator).append("\n")
        }
        AppLog.info(TAG, "getNetWorkOperator()获取的MCC+MNC为：$networkOperator")

        var netWorkName: String? = ""
        var isNetWorkOK = false // 标记是否为中国运营商

        // 安全获取 PhoneType
        val phoneType = try {
            // Any failure while reading the type falls back to PHONE_TYPE_NONE, which takes the
            // non-CDMA path below.
            telephonyManager?.phoneType ?: TelephonyManager.PHONE_TYPE_NONE
        } catch (e: Resources.NotFoundException) {
            AppLog.error(TAG, "phoneType 获取失败：资源异常", e)
            TelephonyManager.PHONE_TYPE_NONE
        } catch (e: Exception) {
            AppLog.error(TAG, "phoneType 获取失败：未知异常", e)
            TelephonyManager.PHONE_TYPE_NONE
        }

        // On CDMA the operator code is never matched and isSimCN stays false; the raw code is
        // still stored.
        if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
            AppLog.info(TAG, "getNetWorkOperatorNameTest: 在CDMA网络上，不可靠，所以不用这种方法")
        } else {
            isNetWorkOK = true // 非CDMA网络，认为网络类型可用于判断

            // 打印网络类型
            val typeString = when (phoneType) {
                TelephonyManager.PHONE_TYPE_NONE -> "NO_PHONE"
                TelephonyManager.PHONE_TYPE_GSM -> "GSM_PHONE"
                TelephonyManager.PHONE_TYPE_CDMA -> "CDMA_PHONE"
                TelephonyManager.PHONE_TYPE_SIP -> "SIP_PHONE"
                else -> "UNKNOWN($phoneType)"
            }
            AppLog.info(TAG, "getPhoneType()网络类型为：$typeString")

            // The operator name is only logged and does not affect the result.
            netWorkName = telephonyManager?.networkOperatorName ?: ""
            AppLog.info(TAG, "getNetworkOperatorName()方法获取的网络类型名称是: $netWorkName")

            // 根据MCC+MNC判断运营商
            val operatorName = when (networkOperator) {
                "46000", "46002", "46004", "46007" -> "中国移动"

                "46001", "46006", "46009" -> "中国联通"

                "46003", "46005", "46011" -> "中国电信"

                else -> {
                    // Any code outside the listed ones, including an empty one, clears the flag
                    // set above; e.g. "99999" gives false while "46001" gives true.
                    isNetWorkOK = false
                    "OTHER"
                }
            }
            AppLog.info(TAG, "通过getNetWorkOperator()人为判断的运营商名称是: $operatorName")
        }

        result.isSimCN = isNetWorkOK
        result.networkOperator = networkOperator
        return result
    }

    /**
     * 获取是否检测到中国运营商的状态。
     *
     * @return Boolean
     */
    @JvmStatic
    fun isSimCn(): Boolean {
        return getSimStatus()?.isSimCN ?: false
    }

    /**
     * 缓存的运营商代码(MCC+MNC)
     */
    @JvmStatic
    fun getNetworkOperator(): String {
        return getSimStatus()?.networkOperator ?: ""
    }

    /**
     * 获取运营商信息，首次调用时查询并缓存
     */
    @JvmStatic
    fun getSimStatus(): SimStatus? {
        if (cachedSimStatus == null) {
            // The first caller triggers the telephony query; every later call returns the stored
            // object.
            cachedSimStatus = querySimStatus(GlobalHolder.getContext())
        }
        return cachedSimStatus

    }


}
