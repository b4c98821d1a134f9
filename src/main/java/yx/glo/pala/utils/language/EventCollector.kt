/*
 * Receives download events and, when a whole file has been read, stores its URL in MMKV with the
 * URL itself as the value, which marks that file as already built; cause and process events are
 * ignored.
 */
package yx.glo.pala.utils.language

import prefs.PrefsManager
import kotlinx.coroutines.flow.FlowCollector

internal object EventCollector : FlowCollector<FileFailure> {

    override suspend fun emit(value: FileFailure) {
        handleEvent(value)
    }

    private fun handleEvent(event: FileFailure) {
        when (event) {
            is FileFailure.FileUrlFailure -> {//标识已经构建完成
                val cache = PrefsManager.getInstance().mmkv
                cache.putString(event.fileUrl, event.fileUrl)
            }
            is FileFailure.CauseFailure -> {

            }
            is FileFailure.ProcessFailure -> {

            }

        }

    }
}
