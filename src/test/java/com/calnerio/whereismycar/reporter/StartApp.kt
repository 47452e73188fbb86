/*
 * Runs the whole app under Robolectric against a local backend and update server. It writes a
 * pairing into settings and starts the activity and then the service that the activity launched.
 * It then feeds thirty GPS fixes of a short drive followed by standing still. Finally it waits for
 * uploads and prints the screen's texts and the locations the backend received.
 */
package com.calnerio.whereismycar.reporter

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.SettingsStore
import unnamed.StubBackend
import unnamed.StubUpdateServer

// The README's start command: the app in its host, Robolectric, talking to the stand-in backend and
// update server on this machine. Not a test (surefire's default names leave it out).
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // The backend accepts "demo-token", the same token stored in settings below, so uploads
        // authenticate.
        val backend = StubBackend.start(0, "demo-token", null)
        val release = File.createTempFile("reporter-", ".apk").apply { writeText("release 0.9.0") }
        // use closes the update server when the block ends.
        StubUpdateServer.start(release, "0.9.0", 16).use {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            // As after pairing: the device token and the server's address.
            SettingsStore(app).prefs.edit()
                .putString(SettingsStore.KEY_TOKEN, "demo-token")
                .putString(SettingsStore.KEY_SERVER_URL, backend.url())
                .apply()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The service is built from the intent the app last started, which nextStartedService
            // hands over after the activity's setup.
            val service = Robolectric.buildService(ReporterService::class.java, shadowOf(app).nextStartedService)
                .create().startCommand(0, 1).get()
            // Null when the service posted no foreground notification.
            val channel = shadowOf(service).lastForegroundNotification?.channelId
            println("foreground notification on channel: $channel")
            val lm = shadowOf(service.getSystemService(LocationManager::class.java))
            // A drive at 15 m/s, then the car standing still until it counts as parked.
            val t0 = System.currentTimeMillis()
            for (i in 0 until 30) {
                val now = t0 + i * 15_000L
                lm.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                    // For the first six fixes latitude rises 0.002 degrees per step, about 222 m,
                    // which is close to 15 m/s × 15 s = 225 m. From i = 6 on, position and speed
                    // stay fixed.
                    latitude = 48.137 + minOf(i, 6) * 0.002
                    longitude = 11.575
                    accuracy = 6f
                    speed = if (i < 6) 15f else 0f
                    time = now
                    elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                })
                // Advances the main looper's clock by the same 15 s between fixes, so main-thread
                // work scheduled in between runs in step.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
            }
            // Waits up to 10 s of real time for the first upload to arrive, then one more second
            // for any others. The main looper is then idled so the screen shows the latest state.
            val deadline = System.currentTimeMillis() + 10_000
            while (backend.locations.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(100)
            Thread.sleep(1_000)
            shadowOf(Looper.getMainLooper()).idle()
            println("screen shows:")
            texts(activity.window.decorView).forEach { println("  $it") }
            println("backend received ${backend.locations.size} locations:")
            backend.locations.forEach { println("  $it") }
            backend.stop()
            // Cancels the service's coroutine scope and waits for its children, so no upload is
            // still running when start returns.
            runBlocking { service.scope.coroutineContext.job.cancelAndJoin() }
        }
    }

    /**
     * Collects the text of every TextView under v, depth first.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
