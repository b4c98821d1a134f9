/*
 * Reports whether traffic goes through a VPN or a JVM system proxy, using one lazily created
 * instance. isVpnNetwork asks ConnectivityManager about the active network on every call.
 * isProxyEnabled reads the http.proxyHost and http.proxyPort system properties and keeps the last
 * host, port and read time as shared state for a five-minute reuse window. Both checks turn any
 * exception into false.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.SystemClock
import androidx.annotation.RequiresApi

/**
 *  @describe 监测vpn、代理网络
 */
class NetworkStatus private constructor() {
    /**
     * Holds the last host read; null means no usable host, and that also disables the cache check.
     */
    private var proxyHost: String? = null
    /**
     * -1 marks a missing or non-numeric port.
     */
    private var proxyPort: Int = -1
    private var lastCheckTime: Long = 0
    /**
     * 5 * 60 * 1000 = 300000 ms, compared against elapsedRealtime, which keeps counting during
     * sleep and ignores wall-clock changes.
     */
    private val cacheTimeoutMs = 5 * 60 * 1000 // 5分钟缓存

    /**
     * 检测VPN代理
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun isVpnNetwork(context: Context): Boolean {
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            val caps = connectivityManager.getNetworkCapabilities(activeNetwork)
            // Both the VPN transport and the internet capability are required; null capabilities,
            // for example when there is no active network, give false.
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) &&
                    caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (_: Exception) {
            return false
        }
    }

    /**
     * 检测系统代理
     */
    fun isProxyEnabled(context: Context): Boolean {
        try {
            val currentTime = SystemClock.elapsedRealtime()

            // 1. 缓存复用
            if (currentTime - lastCheckTime < cacheTimeoutMs && proxyHost != null) {
                return proxyHost!!.isNotBlank() && proxyPort != -1
            }

            // 2. 系统属性检测（限制长度）
            val host = System.getProperty("http.proxyHost")?.takeIf { it.length < 100 }
            val portStr = System.getProperty("http.proxyPort")
            // A missing or non-numeric port such as "abc" becomes -1, which makes the result
            // false.
            val port = portStr?.toIntOrNull() ?: -1

            proxyHost = host
            proxyPort = port
            lastCheckTime = currentTime
            if (!host.isNullOrBlank() && port != -1) {
                return true
            }
        } catch (_: Exception) {
            // 忽略异常，保持默认未启用
        }
        return false
    }

    companion object {
        // 线程安全的单例：第一次访问时才初始化
        private val lazyInstance = lazy { createInstance() }

        fun getInstance(): NetworkStatus = lazyInstance.value

        private fun createInstance(): NetworkStatus {
            return NetworkStatus()
        }
    }

}
