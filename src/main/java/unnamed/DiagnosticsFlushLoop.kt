package unnamed

import android.util.Log
import com.calnerio.whereismycar.reporter.ReporterService
import kotlinx.coroutines.delay

object DiagnosticsFlushLoop {
    const val INTERVAL_MS = 30_000L

    // Flushes the diagnostics log every INTERVAL_MS, and once more when the scope is cancelled.
    suspend fun run(service: ReporterService) {
        try {
            while (true) {
                delay(INTERVAL_MS)
                flush(service)
            }
        } finally {
            flush(service)
        }
    }

    private fun flush(service: ReporterService) {
        // Nothing may escape: the service scope has no exception handler.
        try {
            Analytics.flush(service)
        } catch (e: Exception) {
            Log.w("DiagnosticsFlushLoop", "flush failed", e)
        }
    }
}
