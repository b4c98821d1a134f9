/*
 * Configures the shared Net client in one call: 15-second timeouts and a request dispatcher sized
 * by device class. It adds header, parameter-encryption and logging interceptors in that order,
 * then sets the JSON converter and the error handler.
 */
package yx.glo.pala.component.common

import android.content.Context
import client.setConverter
import client.setDebug
import client.setErrorHandler
import com.drake.net.NetConfig
import app.device.DeviceLevelChecker
import app.net.intercept.ParamsEncryptInterceptor
import app.error.NetErrorHandler
import net.fenroto.HeaderInterceptor
import jsonresponse.JsonDataResponseParser
import okhttp3.Dispatcher
import yx.glo.pala.net.interceptor.CustomLogInterceptor
import java.util.concurrent.TimeUnit

class HttpManager {

    fun initNetwork(context: Context) {

        val logInterceptor = run {
            // The logger's level is set to NONE, so as configured here it logs nothing.
            CustomLogInterceptor(NetConfig.k(), true).also {
                it.setLevel(CustomLogInterceptor.Level.NONE) }
        }
        NetConfig.initialize("", context) {
            connectTimeout(15, TimeUnit.SECONDS)
            readTimeout(15, TimeUnit.SECONDS)
            writeTimeout(15, TimeUnit.SECONDS)
            val dispatcher = Dispatcher()
            val isLowEndDevice = DeviceLevelChecker.isLowEndDevice(context)
            // Low-end devices get a quarter of the limits other devices get: 32 instead of 128
            // requests in total, and 8 instead of 32 per host.
            if (isLowEndDevice) {
                dispatcher.maxRequests = 32
                dispatcher.maxRequestsPerHost = 8
            } else {
                dispatcher.maxRequests = 128
                dispatcher.maxRequestsPerHost = 32
            }
            dispatcher(dispatcher)
            // OkHttp runs interceptors in the order they are added, so the logger sees each
            // request after headers are added and parameters are encrypted.
            addInterceptor(HeaderInterceptor())
            addInterceptor(ParamsEncryptInterceptor())
            addInterceptor(logInterceptor)
            setConverter(JsonDataResponseParser())
            setErrorHandler(NetErrorHandler())
            setDebug(false)
        }
    }

    companion object {

        private val lazyInstance by lazy { HttpManager() }

        val instance: HttpManager
            get() = lazyInstance
    }
}
