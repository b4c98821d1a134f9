/*
 * Base class for share targets. Subclasses name themselves with setName, supply a key and a
 * display name, and implement doShare. Callers set a listener and then call share, which forwards
 * the params to doShare.
 */
package app.share2

abstract class SharePlatform {
    /**
     * Stays empty until a subclass calls setName.
     */
    private var name = ""
    /**
     * Optional. With no listener set, errors are not reported. Platforms report their share
     * results to this listener.
     */
    @JvmField
    protected var listener: PlatformListener? = null


    protected fun setName(name: String) {
        this.name = name
    }

    fun getName(): String {
        return name
    }



    fun setListener(listener: PlatformListener?) {
        this.listener = listener
    }

    /**
     * A null shareParams is reported to the listener with action code 9. There is no return after
     * that report, so doShare is still invoked with null and must tolerate it.
     */
    fun share(shareParams: ShareParamsImpl?) {
        if (shareParams == null) {
            listener?.onError(
                this,
                9, NullPointerException("shareParams can not be null in Platform.share")
            )
        }
        doShare(shareParams)
    }

    abstract fun getPlatformKey(): String

    abstract fun getPlatformName(): String


    protected abstract fun doShare(shareParams: ShareParamsImpl?)

    /**
     * A concrete subclass with no additions, so the abstract ShareParams can be instantiated.
     */
    class ShareParamsImpl : ShareParams()

    companion object Companion
}
