/*
 * Runs a foreground service that turns location fixes into rows of a local SQLite upload queue and
 * starts uploads of that queue. onCreate creates the settings store and queue, enters the
 * foreground, subscribes to GPS and network location, power and head-unit ignition broadcasts and
 * default-network changes, and launches the diagnostics loop and update check; onDestroy releases
 * each of these and cancels the shared scope. recordFix decides whether a fix carries a park or
 * stop notification flag, using the last notified park position kept in preferences, then inserts
 * and trims the queue, refreshes ViewState and the notification, and schedules a non-forced
 * upload. settings and queue are lateinit and set at the start of onCreate, so every other method
 * depends on onCreate having run first. Reads and writes of the queue database are serialized by
 * locking on the queue object.
 */
package com.calnerio.whereismycar.reporter

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.util.Log
import unnamed.Analytics
import unnamed.CarState
import unnamed.DiagnosticsFlushLoop
import unnamed.FixBuffer
import unnamed.FixHistory
import unnamed.FixRecord
import unnamed.GeoUtils
import unnamed.LocaleContextUtil
import unnamed.LocationPoint
import unnamed.NetworkReturnCallback
import unnamed.PowerEventReceiver
import unnamed.ReporterLocationListener
import unnamed.SettingsStore
import unnamed.UpdateChecker
import unnamed.UploadQueue
import unnamed.Uploader
import unnamed.ViewState
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReporterService : Service() {
    lateinit var settings: SettingsStore
    lateinit var queue: UploadQueue
    lateinit var locationManager: LocationManager
    lateinit var connectivityManager: ConnectivityManager
    var lastCheckAt = 0L
    var checkCount = 0

    // Uploads are skipped until this time unless forced.
    @Volatile
    var uploadBlockedUntil = 0L

    // Time the last fix was written to the queue.
    @Volatile
    var lastRecordedAt = 0L

    /**
     * Version code of the last release for which UpdateChecker.check(this, true) was issued;
     * starting at 0, it limits that second call to once per new versionCode during this service
     * instance's life.
     */
    private var lastVersion = 0

    /**
     * SupervisorJob keeps one failing child, such as an upload flush, from cancelling the others;
     * onDestroy cancels the whole scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val fixBuffer = FixBuffer()

    /**
     * onStartCommand reads the current fix while holding a lock on this object.
     */
    val fixHistory = FixHistory()

    val locationListener = ReporterLocationListener(this)
    val wakeReceiver = PowerEventReceiver(this)
    val networkCallback = NetworkReturnCallback(this)

    /**
     * The text is built from a single ViewState snapshot, so the notification goes stale until it
     * is rebuilt and re-posted, as recordFix does. For example, a queue count plus " · " and the
     * last upload time in HH:mm form. Id 1 is shared with startForeground, so posting it replaces
     * the foreground notification.
     */
    fun buildNotification(): Notification {
        val s = ViewState.state.value
        val launch = PendingIntent.getActivity(
                this, 0,
                Intent(this, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE,
            )
            val text = buildString {
                append(getString(R.string.notif_queue, s.queued))
                val lastUploadAt = s.lastUploadAt
                if (lastUploadAt != null) {
                    append(" · ")
                    append(getString(R.string.notif_last_upload, timeFormat.format(Date(lastUploadAt))))
                }
            }
        return NotificationCompat.Builder(this, "reporter")
            .setSmallIcon(R.drawable.ic_stat_car)
            .setContentTitle(getString(R.string.notif_title, "WhereIsMyCar"))
            .setContentText(text)
            .setContentIntent(launch)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    // Apply the app's chosen locale to the service context.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base.createConfigurationContext(LocaleContextUtil.apply(base)))
    }

    /**
     * Returns at once when no release is reported. It installs automatically only if auto_update
     * is on (default true), the car counts as parked, installs are permitted and this package is
     * its own installer; otherwise the second check runs once per unseen versionCode.
     */
    suspend fun checkForUpdate() {
        val release = UpdateChecker.check(this, false) ?: return
        val fix = ViewState.state.value.fix
        // Only update while the car is parked or the last fix is older than five minutes.
        val parked = fix != null && (fix.state == CarState.PARK ||
            fix.state == CarState.HEARTBEAT ||
            System.currentTimeMillis() - fix.recordedAt > 300_000L)
        if (settings.prefs.getBoolean("auto_update", true) && parked) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk < Build.VERSION_CODES.O || packageManager.canRequestPackageInstalls()) {
                // Auto update only when this app installed itself.
                var selfInstalled = false
                if (sdk >= Build.VERSION_CODES.S) {
                    val installer = runCatching {
                        if (sdk >= Build.VERSION_CODES.R) {
                            packageManager.getInstallSourceInfo(packageName).installingPackageName
                        } else {
                            @Suppress("DEPRECATION")
                            packageManager.getInstallerPackageName(packageName)
                        }
                    }.getOrNull()
                    selfInstalled = installer == packageName
                }
                if (selfInstalled) {
                    Analytics.log(this, "auto update to ${release.version}")
                    // The install runs on the IO dispatcher, and the return skips the versionCode
                    // bookkeeping below.
                    withContext(Dispatchers.IO) {
                        UpdateChecker.install(this@ReporterService, release)
                    }
                    return
                }
            }
        }
        // check is called with true only when this release differs from the last one seen, so
        // repeated runs with the same release do not repeat it.
        if (lastVersion != release.versionCode) {
            lastVersion = release.versionCode
            UpdateChecker.check(this, true)
        }
    }

    fun scheduleUpload(force: Boolean) {
        // A forced call ignores uploadBlockedUntil; each accepted call launches its own flush
        // coroutine on IO.
        if (!force && System.currentTimeMillis() < uploadBlockedUntil) return
        scope.launch(Dispatchers.IO) {
            Uploader.flush(this@ReporterService)
        }
    }

    // The server rejected the device token: drop the pairing and the queued fixes.
    fun unpairDevice() {
        Log.w(TAG, "device token rejected, unpairing")
        Analytics.log(this, "device token rejected, unpaired")
        // The queue delete is made under the queue lock so that it cannot interleave with an
        // insert in recordFix. stopSelf then leads to onDestroy, which sets running to false.
        settings.clear()
        synchronized(queue) { queue.writableDatabase.delete("queue", null, null) }
        ViewState.mutableState.update {
            it.copy(queued = 0, erred = getString(R.string.err_unpaired), unpaired = true)
        }
        stopSelf()
    }

    fun getPowerSource(): String? {
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED only returns the last
        // battery intent and registers nothing. The result is null when no such intent exists.
        val intent = ContextCompat.registerReceiver(
            this, null, IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED
        ) ?: return null

        // EXTRA_PLUGGED is 0 when unplugged and nonzero for any charger type.
        return if (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0) "ext_power" else "battery"
    }

    /**
     * Preferences keep the last notified park position and a park_moved_since flag, so one parking
     * spot is notified only once. Example: PARK 50 m from the notified position with the flag
     * false gives notify null, while PARK at 150 m gives "park" and stores the new position.
     * Called from onStartCommand and, through ReporterLocationListener, from location updates.
     */
    fun recordFix(fix: FixRecord) {
        val queue = queue
        val power = getPowerSource()
        val prefs = settings.prefs
        val notifiedLat = prefs.getString("park_notified_lat", null)?.toDoubleOrNull()
        val notifiedLng = prefs.getString("park_notified_lng", null)?.toDoubleOrNull()
        val movedSince = prefs.getBoolean("park_moved_since", false)
        val point = fix.location
        // The branches also update the pending stop and notified park preferences before the row
        // is written.
        val notify: String? = when (fix.state) {
            CarState.MOVE -> {
                // Moving discards any pending stop position left by a STOP fix.
                settings.clearPending()
                // Mark the car as moved once it is more than 100 m from the notified park position.
                if (!movedSince && notifiedLat != null && notifiedLng != null &&
                    GeoUtils.distanceMeters(
                        LocationPoint(notifiedLat, notifiedLng, null, null, null, null, 0L), point
                    ) > 100.0
                ) {
                    // Rewrites the same position and sets only the moved flag, so the next STOP or
                    // PARK at that spot notifies again.
                    settings.prefs.edit()
                        .putString("park_notified_lat", notifiedLat.toString())
                        .putString("park_notified_lng", notifiedLng.toString())
                        .putBoolean("park_moved_since", true)
                        .apply()
                }
                null
            }
            // A STOP away from the notified spot, or after the car has moved, is saved as pending
            // so onCreate can treat it as the park position if the service restarts before a PARK
            // fix.
            CarState.STOP -> {
                if (notifiedLat == null || notifiedLng == null || movedSince ||
                    GeoUtils.distanceMeters(
                        LocationPoint(notifiedLat, notifiedLng, null, null, null, null, 0L), point
                    ) > 100.0
                ) {
                    settings.prefs.edit()
                        .putString("pending_stop_lat", point.lat.toString())
                        .putString("pending_stop_lng", point.lng.toString())
                        .apply()
                    "stop"
                } else {
                    null
                }
            }
            CarState.PARK -> {
                val notifyPark = notifiedLat == null || notifiedLng == null || movedSince ||
                    GeoUtils.distanceMeters(
                        LocationPoint(notifiedLat, notifiedLng, null, null, null, null, 0L), point
                    ) > 100.0
                if (notifyPark) {
                    settings.prefs.edit()
                        .putString("park_notified_lat", point.lat.toString())
                        .putString("park_notified_lng", point.lng.toString())
                        .putBoolean("park_moved_since", false)
                        .apply()
                }
                // A park fix, notified or not, ends any pending stop.
                settings.clearPending()
                Analytics.log(this, "park notify=$notifyPark")
                if (notifyPark) "park" else null
            }
            else -> null
        }
        synchronized(queue) {
            // Each row gets a random client_id, which the trim query below also uses to select
            // rows.
            val clientId = UUID.randomUUID().toString()
            val values = ContentValues()
            values.put("client_id", clientId)
            values.put("lat", point.lat)
            values.put("lng", point.lng)
            values.put("accuracy", point.accuracy)
            values.put("speed", point.speed)
            values.put("bearing", point.bearing)
            values.put("altitude", point.altitude)
            values.put("event", fix.state.event)
            values.put("power", power)
            values.put("recorded_at", fix.recordedAt)
            // 1 = park notification, 2 = stop notification, 0 = none.
            values.put("notify", when (notify) {
                "park" -> 1
                "stop" -> 2
                else -> 0
            })
            queue.writableDatabase.insert("queue", null, values)
            // Keep only the newest 20000 rows.
            queue.writableDatabase.execSQL(
                "DELETE FROM queue WHERE client_id IN (SELECT client_id FROM queue ORDER BY recorded_at DESC LIMIT -1 OFFSET 20000)"
            )
        }
        // Wall-clock time of the write, not the fix's recordedAt.
        lastRecordedAt = System.currentTimeMillis()
        Log.d(TAG, "recorded ${fix.state.event} ${point.lat},${point.lng}")
        // The count is read after the lock is released, so a concurrent write may already be
        // included.
        ViewState.mutableState.update { it.copy(fix = fix, queued = this.queue.count()) }
        try {
            // Any failure to post the refreshed notification is swallowed, so recording still
            // schedules the upload.
            getSystemService(NotificationManager::class.java)?.notify(1, buildNotification())
        } catch (_: Throwable) {}
        scheduleUpload(false)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        settings = SettingsStore(this)
        // Opens queue.db at schema version 2.
        queue = UploadQueue(this, "queue.db", null, 2)
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        // If entering the foreground fails, the error is published to ViewState and the service
        // stops before any listener or receiver is registered. A SecurityException gets the
        // permission message, and other exceptions show their own message. The location service
        // type is passed only from Android Q on.
        try {
            val notif = buildNotification()
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            } else {
                0
            }
            ServiceCompat.startForeground(this, 1, notif, type)
        } catch (e: Exception) {
            Log.e(TAG, "startForeground failed", e)
            val reason = if (e is SecurityException) getString(R.string.err_service_no_permission)
                else e.message.toString()
            ViewState.mutableState.update {
                it.copy(running = false, erred = getString(R.string.err_service_start, reason))
            }
            stopSelf()
            return
        }
        Analytics.log(this, "service start v0.8.1 sdk=${Build.VERSION.SDK_INT} power=${getPowerSource()}")

        // A stop left pending by an earlier run becomes the notified park position.
        val crashStop = settings.prefs.getString("pending_stop_lat", null)?.toDoubleOrNull()
        val crashStopLng = settings.prefs.getString("pending_stop_lng", null)?.toDoubleOrNull()
        if (crashStop != null && crashStopLng != null) {
            settings.prefs.edit()
                .putString("park_notified_lat", crashStop.toString())
                .putString("park_notified_lng", crashStopLng.toString())
                .putBoolean("park_moved_since", false)
                .apply()
            settings.clearPending()
        }

        // Clears any earlier error and unpaired flag from a previous run.
        ViewState.mutableState.update {
            it.copy(running = true, queued = queue.count(), erred = null, unpaired = false)
        }

        val allProviders = locationManager.allProviders
        var hasProvider = false
        // Each provider that exists gets 5000 ms updates with no minimum distance, delivered on
        // the main looper to the shared listener. One provider is enough to avoid the no-provider
        // error.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            if (provider in allProviders) {
                try {
                    locationManager.requestLocationUpdates(
                        provider, 5000L, 0f, locationListener, Looper.getMainLooper()
                    )
                    hasProvider = true
                } catch (e: SecurityException) {
                    // A missing permission is reported, but the loop still tries the other
                    // provider.
                    ViewState.mutableState.update { it.copy(erred = getString(R.string.err_no_location_permission)) }
                } catch (e: IllegalArgumentException) {
                    Log.w(TAG, "provider $provider unavailable", e)
                }
            }
        }
        if (!hasProvider) {
            ViewState.mutableState.update { it.copy(erred = getString(R.string.err_no_provider)) }
        }

        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_SHUTDOWN)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_USER_PRESENT)
            addAction(Intent.ACTION_BATTERY_LOW)
            addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
            (accOffActions + accOnActions).forEach { addAction(it) }
        }
        // Head unit ACC broadcasts come from other apps, so the receiver is exported.
        ContextCompat.registerReceiver(this, wakeReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
        // The callback stays registered until onDestroy unregisters it.
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        // Both coroutines end when onDestroy cancels scope. The loop starts here, undispatched, so
        // that its final flush runs even when the service is destroyed before it got a thread.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { DiagnosticsFlushLoop.run(this@ReporterService) }
        // The update check runs once per service creation, on the Default dispatcher.
        scope.launch { checkForUpdate() }
    }

    override fun onDestroy() {
        // Each release is wrapped on its own, so one that fails, or was never registered because
        // onCreate returned early, does not stop the rest.
        try { locationManager.removeUpdates(locationListener) } catch (_: Throwable) {}
        try { unregisterReceiver(wakeReceiver) } catch (_: Throwable) {}
        try { connectivityManager.unregisterNetworkCallback(networkCallback) } catch (_: Throwable) {}
        // Cancelling the scope ends any in-flight flush or update check along with the diagnostics
        // loop.
        scope.cancel()
        ViewState.mutableState.update { it.copy(running = false) }
        super.onDestroy()
    }

    /**
     * With no current user, the service stops and asks not to be restarted. START_STICKY lets the
     * system restart it with a null intent, which passes only the user check.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (settings.currentUser() == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        when (intent?.action) {
            ACTION_REPORT_NOW -> {
                // The current fix is labelled MOVE at the present time, so the MOVE branch of
                // recordFix runs and no park or stop flag is set.
                val fix = synchronized(fixHistory) {
                    fixHistory.currentFix(CarState.MOVE, System.currentTimeMillis())
                }
                if (fix == null) {
                    ViewState.mutableState.update { it.copy(erred = getString(R.string.err_no_fix)) }
                } else {
                    recordFix(fix)
                }
                // The forced upload runs even when no fix was available, sending whatever is
                // already queued.
                scheduleUpload(true)
            }
        }
        return START_STICKY
    }

    companion object {
        private const val TAG = "ReporterService"
        private const val ACTION_REPORT_NOW = "com.calnerio.whereismycar.reporter.REPORT_NOW"

        // Ignition-off broadcasts sent by various head unit vendors.
        val accOffActions = listOf(
            "com.fyt.boot.ACCOFF", "android.intent.action.ACC_OFF",
            "com.android.action.ACC_OFF", "com.ts.main.ACC_OFF", "autochips.intent.action.QB_POWEROFF",
            "com.microntek.acc.off"
        )

        // Ignition-on broadcasts sent by various head unit vendors.
        val accOnActions = listOf(
            "com.fyt.boot.ACCON", "android.intent.action.ACC_ON",
            "com.android.action.ACC_ON", "com.ts.main.ACC_ON", "autochips.intent.action.QB_POWERON",
            "com.microntek.acc.on"
        )

        /**
         * 24-hour hours and minutes, using the default locale at the time the companion object is
         * initialized.
         */
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    }
}
