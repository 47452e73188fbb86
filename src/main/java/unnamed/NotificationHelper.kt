/*
 * Posts an update notification on its own "updates" channel. The channel is created on every call
 * before posting, on Android O and later. The fixed id means each new notification replaces the
 * last.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.calnerio.whereismycar.reporter.R
import kotlinx.coroutines.flow.MutableStateFlow

object NotificationHelper {
    val state = MutableStateFlow(UpdateState())

    // Id 1 is the service's foreground notification.
    private const val ID = 2
    private const val CHANNEL = "updates"

    fun showNotification(context: Context, title: String, text: String, pendingIntent: PendingIntent) {
        // Without a NotificationManager, nothing is posted.
        val nm = context.getSystemService(NotificationManager::class.java) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(
                NotificationChannel(
                    CHANNEL, context.getString(R.string.notif_channel_updates),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_stat_car)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // Reusing id 2 replaces any earlier update notification instead of adding another.
        nm.notify(ID, notification)
    }
}
