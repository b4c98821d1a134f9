package yx.glo.pala.common.event

import com.google.gson.Gson
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.util.Logger2
import yx.glo.pala.data.cache.disk.db.UserDataBase
import yx.glo.pala.data.cache.disk.db.dao.EventRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class EventUploader private constructor() {

    val gson: Gson by lazy { Gson() }

    // Flag to ensure only one thread is uploading the data
    val uploadInProgress = AtomicBoolean(false)

    private fun uploadRecords(records: List<EventRecord>) {
        // If getCommonParams returns null, the NPE is caught in uploadPendingRecords, which clears
        // the flag.
        val params = AppUtils.getCommonParams()!!
        params.put("events", gson.toJson(records))
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/event/record"),
            RequestParams(params),
            UploadResponseHandler(records, this, HttpBaseResponse::class.java)
        )
    }

    /**
     * Call this method to upload pending events. It will execute on a background thread
     * managed by Coroutines. Multiple calls to this method will be ignored - only one thread
     * will do the upload, and will not do it again until the previous upload has completed.
     */
    fun uploadPendingRecords() {
        MainScope().launch(Dispatchers.IO) {
            // Calls made while an upload runs are dropped, not queued. Events saved meanwhile go
            // out with a later call.
            if (uploadInProgress.compareAndSet(false, true)) {
                try {
                    val events = UserDataBase.getInstance()?.eventDao?.loadAllEvents()

                    when {
                        // A null database, a null dao and an empty list all end here and clear the
                        // flag.
                        events?.isNotEmpty() == true -> uploadRecords(events)
                        else -> uploadInProgress.set(false)
                    }
                } catch (e: Exception) {
                    Logger2.getInstance().error(e)
                    uploadInProgress.set(false)
                }
            }
        }
    }


    /**
     *  Deletes the uploaded records once the server reports success.
     *  On failure the records stay in the database for a later upload.
     */
    class UploadResponseHandler(
        private val records: List<EventRecord>,
        private val uploader: EventUploader,
        responseClass: Class<HttpBaseResponse>
    ) : JSONHttpResponseHandler<Any>(responseClass) {
        override fun onFailure(throwable: Throwable) {
            uploader.uploadInProgress.set(false)
        }

        override fun onSuccess(response: HttpBaseResponse) {
            try {
                // Deletes only the records that were sent, so events inserted during the request
                // stay for the next upload.
                UserDataBase.getInstance()?.eventDao?.delete(records)
            } catch (e: java.lang.Exception) {
                Logger2.getInstance().error(e)
            }

            // Cleared even when the delete fails. Those records are then sent again next time.
            uploader.uploadInProgress.set(false)
        }
    }


    /**
     *  Saving a record pushes the data to the database
     *  so it can be uploaded later.
     */
    fun saveRecord(eventRecord: EventRecord) {
        // Fire-and-forget on the IO dispatcher. It has no ordering with uploadPendingRecords.
        MainScope().launch(Dispatchers.IO) {
            try {
                UserDataBase.getInstance()?.eventDao?.insert(eventRecord)
            } catch (e: Exception) {
                Logger2.getInstance().error(e)
            }
        }
    }


    companion object {
        val instance: EventUploader by lazy {
            EventUploader()
        }

    }
}
