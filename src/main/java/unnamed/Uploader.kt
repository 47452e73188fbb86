/*
 * Drains the upload queue. Each pass reads up to 500 of the oldest rows under the queue's lock and
 * sends them with the pairing currently in SettingsStore. On success it deletes exactly those rows
 * and publishes the new count to ViewState. A full batch loops again, and a short one ends the
 * flush. A 401 unpairs the device. Any other failure or thrown error keeps the rows and sets
 * service.uploadBlockedUntil one minute ahead. The AtomicBoolean lets only one flush run at a
 * time.
 */
package unnamed

import android.database.Cursor
import android.util.Log
import com.calnerio.whereismycar.reporter.ReporterService
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.update

// Sends the upload queue to the server, oldest fixes first, in batches.
object Uploader {
    private const val TAG = "Uploader"
    /**
     * This is both the query LIMIT and the loop's end test. For example, 1,200 queued rows go as
     * 500, 500 and 200, and the batch of 200 ends the flush.
     */
    private const val BATCH = 500
    private const val BACKOFF_MS = 60_000L

    // Single flight: a flush that starts while another runs returns at once.
    private val running = AtomicBoolean(false)

    fun flush(service: ReporterService) {
        if (!running.compareAndSet(false, true)) return
        try {
            while (true) {
                val user = service.settings.currentUser() ?: return
                // Only the read holds the queue's monitor. The network call runs outside it, so
                // writers are not blocked while the upload runs.
                val records = synchronized(service.queue) { readBatch(service.queue) }
                if (records.isEmpty()) return
                val result = ApiClient(user.serverUrl).uploadLocations(user.token, records, user.encKey, user.pushPlaces)
                when (result) {
                    is SuccessResult<*> -> {
                        synchronized(service.queue) {
                            val db = service.queue.writableDatabase
                            // Rows are deleted by client_id, so rows queued after the read stay
                            // for a later batch.
                            for (r in records) db.delete("queue", "client_id = ?", arrayOf(r.clientId))
                        }
                        // A success clears any backoff deadline.
                        service.uploadBlockedUntil = 0L
                        ViewState.mutableState.update {
                            it.copy(queued = service.queue.count(), lastUploadAt = System.currentTimeMillis())
                        }
                        if (records.size < BATCH) return
                    }
                    is UnauthorizedResult -> {
                        service.unpairDevice()
                        return
                    }
                    else -> {
                        Log.w(TAG, "upload failed: ${(result as? FailureResult)?.message}")
                        service.uploadBlockedUntil = System.currentTimeMillis() + BACKOFF_MS
                        return
                    }
                }
            }
        } catch (e: CancellationException) {
            // This catch comes before the Throwable catch, so coroutine cancellation is passed on
            // instead of becoming a backoff.
            throw e
        } catch (e: Throwable) {
            // Crypto or JSON errors from uploadLocations: keep the rows and wait like a failed send.
            Log.w(TAG, "upload failed", e)
            service.uploadBlockedUntil = System.currentTimeMillis() + BACKOFF_MS
        } finally {
            // Runs on every exit, including the returns inside the loop, so a later flush can
            // start.
            running.set(false)
        }
    }

    private fun readBatch(queue: UploadQueue): List<LocationRecord> =
        queue.readableDatabase.query("queue", null, null, null, null, null, "recorded_at ASC", BATCH.toString()).use { c ->
            val list = ArrayList<LocationRecord>()
            while (c.moveToNext()) {
                list.add(
                    LocationRecord(
                        c.getString(c.getColumnIndexOrThrow("client_id")),
                        c.getDouble(c.getColumnIndexOrThrow("lat")),
                        c.getDouble(c.getColumnIndexOrThrow("lng")),
                        c.float("accuracy"),
                        c.float("speed"),
                        c.float("bearing"),
                        c.getColumnIndexOrThrow("altitude").let { if (c.isNull(it)) null else c.getDouble(it) },
                        c.getString(c.getColumnIndexOrThrow("event")),
                        c.getString(c.getColumnIndexOrThrow("power")),
                        c.getLong(c.getColumnIndexOrThrow("recorded_at")),
                        when (c.getInt(c.getColumnIndexOrThrow("notify"))) {
                            1 -> "park"
                            2 -> "stop"
                            else -> null
                        }
                    )
                )
            }
            list
        }

    private fun Cursor.float(column: String): Float? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else getFloat(it) }
}
