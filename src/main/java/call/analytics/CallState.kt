package call.analytics

/**
 * Call State Manager
 *
 * Holds the state reported with the retention dialog events of [CallDialogTracker].
 */
class CallState {

    var actionAnalysis: Int = 0
    var fromSource: Int = 0
    /**
     * This is compared against System.currentTimeMillis() / 1000, so it must be stored in seconds.
     */
    var callStartTime: Long = 0            // Call start timestamp in seconds
    /**
     * A value above 0 marks a pending dialog session. CallDialogTracker reports connect outcomes
     * only in that case.
     */
    var type: Int = 0
    var dialogType: Int = 0

    /**
     * Reset all state fields
     */
    fun reset() {
        actionAnalysis = 0
        fromSource = 0
        callStartTime = 0
        type = 0
        dialogType = 0
    }

    companion object {
        val instance: CallState by lazy { CallState() }
    }
}
