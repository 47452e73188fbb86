/*
 * Logs every broadcast action. On an ACC-off action it records an ENGINE_OFF fix at the latest
 * location; before the first location nothing is recorded.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calnerio.whereismycar.reporter.ReporterService

class PowerEventReceiver(private val service: ReporterService) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        Analytics.log(context, "event $action")
        if (action in ReporterService.accOffActions) {
            val history = service.fixHistory
            val fix = synchronized(history) {
                // The fix is marked as last recorded under the history lock, so the listener's
                // next decision measures from it.
                history.currentFix(CarState.ENGINE_OFF, System.currentTimeMillis())?.also { history.lastRecorded = it }
            }
            // The fix is recorded outside the lock.
            if (fix != null) service.recordFix(fix)
        }
    }
}
