package analytics

import event.EventReporter

/**
 * Gives the screens the app's event reporter.
 */
class ReportManager private constructor() {
    val eventReporter: EventReporter
        get() = EventReporter.obtain()

    companion object {
        private val instance = ReportManager()

        fun getInstance(): ReportManager = instance
    }
}
