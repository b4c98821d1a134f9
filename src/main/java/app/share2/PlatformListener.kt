/*
 * Callbacks through which a SharePlatform reports a share's success, error or cancellation, tagged
 * with an integer action code.
 */
package app.share2

interface PlatformListener {
    fun onSuccess(platform: SharePlatform, action: Int, res: HashMap<String, Any>?)

    fun onError(platform: SharePlatform, action: Int, t: Throwable)

    fun onCancel(platform: SharePlatform, action: Int)
}
