package call.analytics

/**
 * Call Session Timestamp Manager
 *
 * Collects the timestamps of a quick-match call for both participants,
 * reported by [CallLatencyReporter].
 */
class CallTimestamps {

    // Boy side indicators
    var boyGetMissionTs: Long = 0
    var boyShowMissionDialogTs: Long = 0
    var boyClickAcceptTs: Long = 0
    var boyAcceptSuccessTs: Long = 0
    var boyCallSuccessTs: Long = 0
    var boyJoinChannelSuccessTs: Long = 0
    var boyReceiveGirlFirstFrameTs: Long = 0

    // Boy overlay / porn indicators
    var boyShowOverlayTs: Long = 0
    var boyPornDetectStartTs: Long = 0
    var boyPornDetectScreenshotTs: Long = 0
    var boyPornReportSuccessTs: Long = 0
    var boyPornDetectCallbackTs: Long = 0
    var boyHideOverlayTs: Long = 0

    // Girl side indicators
    var girlReceiveAvMsg: Long = 0
    /**
     * reset() does not clear this flag, so it keeps its value across sessions until it is assigned
     * again.
     */
    var girlCallReady: Boolean = false
    var girlAcceptCheckSuccessTs: Long = 0
    var girlShowMissionDialogTs: Long = 0
    var girlClickAcceptTs: Long = 0
    var girlAcceptRequestTs: Long = 0
    var girlAcceptSuccessTs: Long = 0

    /**
     * Reset all timestamps; the girlCallReady flag is kept
     */
    fun reset() {
        // 0 means "not recorded". The reporter treats only values above 0 as recorded.
        boyGetMissionTs = 0
        boyShowMissionDialogTs = 0
        boyClickAcceptTs = 0
        boyAcceptSuccessTs = 0
        boyCallSuccessTs = 0
        boyJoinChannelSuccessTs = 0
        boyReceiveGirlFirstFrameTs = 0
        boyShowOverlayTs = 0
        boyPornDetectStartTs = 0
        boyPornDetectScreenshotTs = 0
        boyPornReportSuccessTs = 0
        boyPornDetectCallbackTs = 0
        boyHideOverlayTs = 0
        // Girl stages are cleared here too, so a boy-side report discards any girl data collected
        // so far.
        girlReceiveAvMsg = 0
        girlAcceptCheckSuccessTs = 0
        girlShowMissionDialogTs = 0
        girlClickAcceptTs = 0
        girlAcceptRequestTs = 0
        girlAcceptSuccessTs = 0
    }

    companion object {
        /**
         * lazy uses synchronized initialization by default, so all callers share this single
         * instance.
         */
        val instance: CallTimestamps by lazy { CallTimestamps() }
    }
}
