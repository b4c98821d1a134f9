package yx.glo.pala.component.common.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * Base of the app's background workers: work runs in doWork, a suspend function, off the main
 * thread.
 */
abstract class BaseCoroutineWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams)
