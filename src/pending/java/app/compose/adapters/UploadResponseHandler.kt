/*
 * Classifies an upload's response code and exception into a zzlr status for one row, queues a
 * StatusUpdateTask on the service's store to record it, and then publishes the status through a
 * shared AtomicReference. onUploadResponse needs the values given by the first constructor: a zzlj
 * owner, an AtomicReference result and a zzom row.
 */
package app.compose.adapters

import app.adapter.ResultList
import app.adapter.RetryCodes
import app.billing.StatusUpdateTask
import com.google.android.gms.measurement.internal.zzaf
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzlj
import com.google.android.gms.measurement.internal.zzlr
import com.google.android.gms.measurement.internal.zzom
import upload.UploadCallback
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

class UploadResponseHandler : UploadCallback {
    @JvmField
    val owner: Any

    @JvmField
    var result: Any? = null

    @JvmField
    var row: Any? = null

    constructor(service: zzlj, reference: AtomicReference<*>, row: zzom) {
        owner = service
        result = reference
        this.row = row
    }

    constructor() {
        // Reading the field makes sure RetryCodes is initialised.
        val values = RetryCodes.VALUES
        owner = ResultList<Any?>()
    }

    override fun onUploadResponse(code: Int, error: IOException?, body: ByteArray?) {
        val service = owner as zzlj
        service.OooO0oO()
        val uploadRow = row as zzom
        val status: zzlr
        // Only 200, 204 and 304 with no exception count as success; for example, 200 with an
        // IOException goes to the failure branch.
        if ((code == 200 || code == 204 || code == 304) && error == null) {
            val logger = service.Oooo00o.Oooo0o
            zzic.OooOO0o(logger)
            logger.OoooOO0.OooO0O0(uploadRow.Oooo00o, "[sgtm] Upload succeeded for row_id")
            status = zzlr.SUCCESS
        } else {
            val logger = service.Oooo00o.Oooo0o
            zzic.OooOO0o(logger)
            logger.Oooo.OooO0Oo("[sgtm] Upload failed for row_id. response, exception", uploadRow.Oooo00o, code, error)
            val retryCodes = zzfy.OooOo0.OooO00o(null) as String
            // The code is matched as an exact decimal entry of the comma-separated list; with
            // "429,503", 503 gives BACKOFF and 500 gives FAILURE.
            if (retryCodes.split(",").contains(code.toString())) {
                status = zzlr.BACKOFF
            } else {
                status = zzlr.FAILURE
            }
        }

        @Suppress("UNCHECKED_CAST")
        val reference = result as AtomicReference<Any?>
        val store = service.Oooo00o.OooOOOO()
        val rowId = uploadRow.Oooo00o
        // The update carries the row id, the status's Oooo00o value and the row's Oooo0o.
        val update = zzaf(rowId, status.Oooo00o, uploadRow.Oooo0o)
        store.OooO0oO()
        store.OooO0oo()
        val metadata = store.OooOo0o(true)
        store.OooOo0(StatusUpdateTask(store, metadata, 1, update))
        val logger = service.Oooo00o.Oooo0o
        zzic.OooOO0o(logger)
        logger.OoooOO0.OooO0OO(rowId, status, "[sgtm] Updated status for row_id")
        // Setting and notifying under the reference's own monitor lets every thread waiting on it
        // wake and read the status.
        synchronized(reference) {
            reference.set(status)
            (reference as java.lang.Object).notifyAll()
        }
    }
}
