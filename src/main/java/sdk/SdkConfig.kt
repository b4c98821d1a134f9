package sdk

/**
 * SDK 配置单例
 */
class SdkConfig {

    var timeout: Int = 0
    var retryCount: Int = 0
    var maxSize: Int = 0
    var level: Int = 2
    var interval: Int = 3
    var fileCount: Int = 0
    var threadCount: Int = 0
    var imageQuality: Int = 0
    var scaleFactor: Int = 0
    var colorMode: Int = 0
    var sampleSize: Int = 0
    var orientation: Int = 0
    var mode: Int = 1
    var token: String = ""
    var title: String = ""
    var notice: String = ""

    @JvmName("applyTimeout")
    fun setTimeout(timeout: Int) {
        this.timeout = timeout
    }

    @JvmName("applyImageQuality")
    fun setImageQuality(imageQuality: Int) {
        this.imageQuality = imageQuality
    }

    @JvmName("applyRetryCount")
    fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }

    @JvmName("levelOf")
    fun getLevel(): Int = level

    // The VIP screens keep their purchase source in title and their entrance id in notice.
    @JvmName("entranceOf")
    fun getEntrance(): String = notice

    @JvmName("applySource")
    fun setSource(source: String) {
        this.title = source
    }

    @JvmName("applyEntranceId")
    fun setEntranceId(entranceId: String) {
        this.notice = entranceId
    }


    companion object {
        /**
         * Built on first access; lazy's default synchronized mode gives every thread the same
         * instance.
         */
        val instance: SdkConfig by lazy { SdkConfig() }

        @JvmStatic
        @JvmName("instanceOf")
        fun getInstance(): SdkConfig = instance
    }

    fun setupSampleSize(sampleSize: Int) {
        this.sampleSize = sampleSize
    }

    /** Where the comment screen was opened from (1: the moments list). */
    var commentSource: Int = 0

    // Where the pay page was opened from, and which gift panel opened it (0 once it is gone).
    var payFrom: Int = 0
    var giftDialogFrom: Int = 0

    @JvmName("applyPayFrom")
    fun setPayFrom(payFrom: Int) {
        this.payFrom = payFrom
    }

    @JvmName("applyGiftDialogFrom")
    fun setGiftDialogFrom(giftDialogFrom: Int) {
        this.giftDialogFrom = giftDialogFrom
    }

    /** Where the user entered the live room from, for the room's reports. */
    private var enterSource: Int = 0

    fun setEnterSource(enterSource: Int) {
        this.enterSource = enterSource
    }
}
