package client

import app.convert.NetConverter
import app.net.feedback.ErrorHandler
import com.drake.net.NetConfig
import com.drake.net.interfaces.NetErrorHandler
import okhttp3.OkHttpClient

/**
 * Settings made inside NetConfig.initialize's block: they go to NetConfig, next to the client
 * being built.
 */
fun OkHttpClient.Builder.setConverter(converter: NetConverter): OkHttpClient.Builder = apply {
    NetConfig.converter = converter
}

/** The network scopes hand the errors they do not catch to this handler */
fun OkHttpClient.Builder.setErrorHandler(handler: ErrorHandler): OkHttpClient.Builder = apply {
    NetConfig.errorHandler = NetErrorHandler { handler.onError(it) }
}

fun OkHttpClient.Builder.setDebug(debug: Boolean): OkHttpClient.Builder = apply {
    NetConfig.debug = debug
}
