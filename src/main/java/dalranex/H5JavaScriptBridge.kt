/*
 * Methods a WebView page can call once an implementation is added with addJavascriptInterface;
 * only @JavascriptInterface methods are exposed to JavaScript.
 */
package dalranex

import android.webkit.JavascriptInterface

interface H5JavaScriptBridge {
    /**
     * h5 存储数据
     */
    @JavascriptInterface
    fun saveH5Data(dataKey: String?, dataVal: String?)

    /**
     * h5 读取存储数据
     */
    @JavascriptInterface
    fun getH5Data(dataKey: String?, defaultVal: String?): String?

    @JavascriptInterface
    fun pageJump(params:String?)

    @JavascriptInterface
    fun jump2native(type: String?,uid:String?)

    /**
     * Overloads pageJump(params); the JavaScript side selects an overload by argument count.
     */
    @JavascriptInterface
    fun pageJump(type: String?, value: String?)

    @JavascriptInterface
    fun showGameAnim(dataKey: String?, gameAnim: String?)

    @JavascriptInterface
    fun pageTitle(t: String?)
}
