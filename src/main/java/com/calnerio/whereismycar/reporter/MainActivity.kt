/*
 * Sets up the launch: the notification channel, the location permission and the reporter service.
 * The channel is created before the service starts, so its foreground notification has a channel
 * to post to. The service starts at once when fine location is already granted; otherwise it
 * starts from the permission callback after the user answers. The main screen is shown in both
 * cases, without waiting for the answer.
 */
package com.calnerio.whereismycar.reporter

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import unnamed.MainScreen

// The start: creates the "reporter" channel that ReporterService's notification uses, starts the
// service once the location permission is granted (asking for it first if needed) and shows the
// main screen.
class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel("reporter", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startReporter()
        } else {
            // Fine location comes first in this array, so its answer is the first element of
            // grantResults in the callback.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 0)
        }
        MainScreen.show(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the fine-location answer decides, and the request code is not checked. An empty
        // result, as when the request is cancelled, gives null and starts nothing.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) startReporter()
    }

    private fun startReporter() {
        // On Android O and later this is a foreground start, so the service has to post its
        // notification soon after it starts.
        ContextCompat.startForegroundService(this, Intent(this, ReporterService::class.java))
    }
}
