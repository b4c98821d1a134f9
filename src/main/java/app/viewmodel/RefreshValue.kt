/*
 * Wraps nullable data with a private tag read through isSuccessful.
 */
package app.viewmodel

/**
 * tag == 0 没有请求错误.
 */
class RefreshValue<T>(private var refreshTag: Int, var data: T?) {
    // 是否获取数据成功
    val isSuccessful: Boolean get() = refreshTag == 0

    companion object
}
