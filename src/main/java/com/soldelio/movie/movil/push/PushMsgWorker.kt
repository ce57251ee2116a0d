package com.soldelio.movie.movil.push

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util.Logger

/**
 * The one-time work PushMsgService enqueues for every message. The service passes it no input, so
 * it only records the run.
 */
class PushMsgWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        Logger.debug("IPTV", "===>PushMsgWorker ran: $id")
        return Result.success()
    }
}
