/*
 * Exercises the reporter service through Robolectric's service controller: start-up registration,
 * shutdown, state decisions, queueing, notify rules, power and network events, diagnostics that
 * persist and the language. Before each test the shared ViewState is reset, a token and server URL
 * are stored, fine location is granted and the service is built but not created. start() then runs
 * onCreate. Assertions read the shared ViewState, the SQLite queue through rows(), the preference
 * keys the service writes and the Analytics lines. The teardown cancels the service scope so
 * background loops end with their test.
 */
package unnamed

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Looper
import com.calnerio.whereismycar.reporter.R
import com.calnerio.whereismycar.reporter.ReporterService
import java.io.File
import java.util.Locale
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetwork

// ReporterService and its collaborators, started as the app starts them.
@RunWith(RobolectricTestRunner::class)
class ReporterServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The same preferences the service reads through SettingsStore, so tests can seed and inspect
     * its stored keys.
     */
    private val prefs = SettingsStore(app).prefs
    private lateinit var controller: ServiceController<ReporterService>
    /**
     * A getter, so it always refers to the controller's current service, including after
     * languageContext replaces the controller.
     */
    private val service get() = controller.get()
    private val lm get() = service.getSystemService(LocationManager::class.java)!!
    private val cm get() = service.getSystemService(ConnectivityManager::class.java)!!

    @Before fun setUp() {
        ViewState.mutableState.value = ViewState()
        // Stored before creation so the service finds a token and a URL. Clearing them makes
        // startCommand stop the service, as startCommandWithoutPairingStops shows.
        prefs.edit().putString(SettingsStore.KEY_TOKEN, "t").putString(SettingsStore.KEY_SERVER_URL, "http://127.0.0.1:9/").apply()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Only built here; start() runs onCreate, so tests can seed preferences and broadcasts
        // first.
        controller = Robolectric.buildService(ReporterService::class.java)
    }

    // Ends the service's coroutines, so that no flush loop outlives its test.
    @After fun tearDown() = runBlocking { service.scope.coroutineContext.job.cancelAndJoin() }

    /**
     * Runs onCreate only; onStartCommand is called separately through controller.startCommand.
     */
    private fun start() = controller.create().get()
    /**
     * Points differ only in latitude and time. 0.001° of latitude is about 111 m, the distance the
     * decision and notify tests rely on.
     */
    private fun pt(lat: Double, t: Long = 0L) = LocationPoint(lat, 10.0, null, null, null, null, t)
    private fun fix(state: CarState, lat: Double) = FixRecord(state, pt(lat), System.currentTimeMillis())
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Keeps the second element of each record, the logged line.
     */
    private fun logs() = Analytics.records.value.map { it.second }
    private fun str(id: Int) = service.getString(id)

    private fun location(lat: Double, speed: Float, t: Long) = Location(LocationManager.GPS_PROVIDER).apply {
        // elapsedRealtimeNanos is derived from the same millisecond time, so both clocks agree: t
        // = 1_061_000 ms gives 1_061_000_000_000 ns.
        latitude = lat; longitude = 10.0; time = t; elapsedRealtimeNanos = t * 1_000_000; this.speed = speed; accuracy = 5f
    }

    // (event, notify) of each queued row, oldest first.
    private fun rows(): List<Pair<String, Int>> =
        service.queue.readableDatabase.rawQuery("SELECT event, notify FROM queue ORDER BY recorded_at, rowid", null).use {
            // Reads rows until moveToNext fails, and use closes the cursor. Sorting by rowid after
            // recorded_at keeps rows with equal timestamps in insertion order.
            generateSequence { if (it.moveToNext()) it.getString(0) to it.getInt(1) else null }.toList()
        }

    @Test fun startRegistersEverything() {
        start()
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        assertTrue(ViewState.state.value.running)
        assertNull(ViewState.state.value.erred)
        val listeners = shadowOf(lm).getLocationUpdateListeners()
        assertTrue(listeners.contains(service.locationListener))
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver === service.wakeReceiver })
        assertTrue(shadowOf(cm).networkCallbacks.contains(service.networkCallback))
        // The start line carries version, sdk and power, the form MainScreenTest maps to a label.
        assertTrue(logs().last().startsWith("service start v0.8.1 sdk=35 power="))
    }

    @Test fun startWithoutProviderShowsNoProvider() {
        // With both providers removed the service cannot request updates, and it shows the
        // no-provider error instead of failing.
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { shadowOf(lm).removeProvider(it) }
        start()
        assertEquals(str(R.string.err_no_provider), ViewState.state.value.erred)
    }

    @Test fun startCommandWithoutPairingStops() {
        start()
        SettingsStore(app).clear()
        // The pairing values were cleared after creation, so the next start command makes the
        // service stop itself.
        controller.startCommand(0, 1)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test fun stopReleasesEverything() {
        start()
        controller.destroy()
        assertFalse(ViewState.state.value.running)
        // Destroying unregisters the location listener, the receiver and the network callback that
        // start registered.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty())
        assertFalse(shadowOf(app).registeredReceivers.any { it.broadcastReceiver === service.wakeReceiver })
        assertTrue(shadowOf(cm).networkCallbacks.isEmpty())
    }

    @Test fun fixesFromTheProviderAreRecorded() {
        start()
        // A speed of 12 m/s on the first fix, with nothing recorded before, makes it a MOVE.
        shadowOf(lm).simulateLocation(location(48.0, 12f, 1_000_000L))
        idle()
        val s = ViewState.state.value
        assertEquals(48.0, s.location!!.lat, 0.0)
        assertEquals(LocationManager.GPS_PROVIDER, s.source)
        assertEquals(CarState.MOVE, s.fix!!.state)
        // Still at the same place for a minute after the move: a stop, notified and left pending.
        shadowOf(lm).simulateLocation(location(48.0, 0f, 1_061_000L))
        idle()
        assertEquals(listOf("move" to 0, "stop" to 2), rows())
        assertEquals(2, ViewState.state.value.queued)
        assertEquals("48.0", prefs.getString("pending_stop_lat", null))
    }

    @Test fun stateDecisions() {
        // The same buffer is passed to every decision below.
        val b = FixBuffer()
        // Builds a point at lat and time t with an optional speed and asks decide what the fix
        // becomes given the last record; null means nothing is recorded.
        fun d(lat: Double, t: Long, last: FixRecord?, speed: Float? = null) =
            ReporterLocationListener.decide(pt(lat, t).copy(speed = speed), last, b)
        val move = FixRecord(CarState.MOVE, pt(48.0), 0L)
        assertEquals(CarState.MOVE, d(48.0, 1_000, null, 3f))
        assertNull(d(48.0, 20_000, move, 3f)) // within MOVE_INTERVAL_MS
        assertEquals(CarState.MOVE, d(48.001, 31_000, move)) // 111 m from the last fix
        // With the last record a MOVE at time 0 and no movement, 60 s gives nothing and 91 s gives
        // STOP.
        assertNull(d(48.0, 60_000, move))
        assertEquals(CarState.STOP, d(48.0, 91_000, move))
        // A last record that is already STOP does not stop again at the same moment, and at 331 s
        // it becomes PARK.
        assertNull(d(48.0, 91_000, move.copy(state = CarState.STOP)))
        assertEquals(CarState.PARK, d(48.0, 331_000, move.copy(state = CarState.STOP)))
        val park = FixRecord(CarState.PARK, pt(48.0), 331_000)
        // 69 s after the park records nothing, while an hour after it (3_931_000 ms) yields a
        // HEARTBEAT.
        assertNull(d(48.0, 400_000, park))
        assertEquals(CarState.HEARTBEAT, d(48.0, 331_000 + 3_600_000, park))
    }

    @Test fun recordFixNotifyBranches() {
        start()
        service.recordFix(fix(CarState.PARK, 48.0)) // first park notifies
        service.recordFix(fix(CarState.PARK, 48.0005)) // 56 m away: no
        service.recordFix(fix(CarState.STOP, 48.0003)) // near the park, no move: no
        service.recordFix(fix(CarState.MOVE, 48.0005))
        assertFalse(prefs.getBoolean("park_moved_since", true))
        service.recordFix(fix(CarState.MOVE, 48.002)) // 222 m: moved since the park
        assertTrue(prefs.getBoolean("park_moved_since", false))
        service.recordFix(fix(CarState.STOP, 48.0001)) // after a move it notifies anywhere
        service.recordFix(fix(CarState.PARK, 48.0001))
        service.recordFix(fix(CarState.PARK, 48.002)) // 211 m from the new park position
        // One row per recordFix call, in call order; a non-zero notify appears only on the first
        // park, on the stop after the 222 m move and on the last two parks.
        assertEquals(
            listOf("park" to 1, "park" to 0, "stop" to 0, "move" to 0, "move" to 0, "stop" to 2, "park" to 1, "park" to 1),
            rows()
        )
        // The last notifying park becomes the reference position, and a park clears the pending
        // stop.
        assertEquals("48.002", prefs.getString("park_notified_lat", null))
        assertNull(prefs.getString("pending_stop_lat", null))
        assertTrue(logs().containsAll(listOf("park notify=true", "park notify=false")))
    }

    @Test fun queueKeepsTheNewest20000Rows() {
        start()
        val db = service.queue.writableDatabase
        // One transaction keeps 20000 inserts fast; recorded_at runs from 1 to 20000.
        db.beginTransaction()
        for (i in 1..20000) db.execSQL(
            "INSERT INTO queue (client_id, lat, lng, event, recorded_at) VALUES (?, 0, 0, 'move', ?)", arrayOf("c$i", i)
        )
        db.setTransactionSuccessful()
        db.endTransaction()
        // This row would make 20001, so the oldest (recorded_at 1) is dropped, the count stays
        // 20000 and the oldest left is 2.
        service.recordFix(fix(CarState.MOVE, 48.0))
        assertEquals(20000, service.queue.count())
        assertEquals(20000, ViewState.state.value.queued)
        db.rawQuery("SELECT MIN(recorded_at) FROM queue", null).use { it.moveToFirst(); assertEquals(2, it.getInt(0)) }
    }

    @Test fun pendingStopBecomesTheNotifiedPark() {
        // Seeds the pending stop and moved flag as an earlier run would leave them.
        prefs.edit().putString("pending_stop_lat", "48.5").putString("pending_stop_lng", "11.5")
            .putBoolean("park_moved_since", true).apply()
        start()
        // On start the pending stop becomes the notified park, the moved flag is cleared and the
        // pending keys are removed.
        assertEquals("48.5", prefs.getString("park_notified_lat", null))
        assertEquals("11.5", prefs.getString("park_notified_lng", null))
        assertFalse(prefs.getBoolean("park_moved_since", true))
        assertNull(prefs.getString("pending_stop_lat", null))
    }

    @Test fun reportNowRecordsTheCurrentFix() {
        start()
        val report = Intent("com.calnerio.whereismycar.reporter.REPORT_NOW")
        controller.withIntent(report).startCommand(0, 1)
        // With no fix yet, REPORT_NOW sets the no-fix error and queues nothing.
        assertEquals(str(R.string.err_no_fix), ViewState.state.value.erred)
        assertTrue(rows().isEmpty())
        // Feeding the listener directly gives the service a current fix, which the second
        // REPORT_NOW queues as a single move row.
        service.locationListener.onLocationChanged(location(48.0, 0f, 1_000L))
        controller.withIntent(report).startCommand(0, 2)
        assertEquals(listOf("move" to 0), rows())
    }

    @Test fun powerEventsAreLoggedAndAccOffRecordsEngineOff() {
        // A sticky battery broadcast with a non-zero plugged value is in place before start, so
        // the engine-off row is stored with ext_power.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 1))
        start()
        service.locationListener.onLocationChanged(location(48.0, 0f, 1_000L))
        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        // The ACC-off action is logged as an event and queues an engine_off row with the last fix.
        app.sendBroadcast(Intent("com.fyt.boot.ACCOFF"))
        idle()
        // Only the last two event lines are compared, since start-up may log others.
        assertEquals(listOf("event android.intent.action.ACTION_POWER_DISCONNECTED", "event com.fyt.boot.ACCOFF"),
            logs().filter { it.startsWith("event ") }.takeLast(2))
        assertEquals(listOf("engine_off" to 0), rows())
        service.queue.readableDatabase.rawQuery("SELECT power FROM queue", null).use {
            it.moveToFirst(); assertEquals("ext_power", it.getString(0))
        }
    }

    @Test fun networkReturnUploadsAndIsLogged() {
        val backend = StubBackend.start(0, "t", null)
        prefs.edit().putString(SettingsStore.KEY_SERVER_URL, backend.url()).apply()
        try {
            start()
            service.uploadBlockedUntil = Long.MAX_VALUE // a backoff: the fix below stays queued
            service.recordFix(fix(CarState.MOVE, 48.0))
            // ShadowNetwork supplies a Network object to hand to the callbacks.
            val network = ShadowNetwork.newInstance(1)
            service.networkCallback.onLost(network)
            // Leaves time for any upload while the network is lost; with the backoff set, the fix
            // must still be queued.
            Thread.sleep(200)
            assertEquals(1, service.queue.count())
            // Network return uploads the queued fix even though the backoff has not expired.
            service.networkCallback.onAvailable(network)
            // Polls for about 5 s (251 × 20 ms) because the upload runs off the test thread.
            for (i in 0..250) if (service.queue.count() > 0) Thread.sleep(20)
            assertEquals(1, backend.locations.size)
            assertEquals(listOf("network lost", "network available"), logs().filter { it.startsWith("network") }.takeLast(2))
        } finally {
            backend.stop()
        }
    }

    @Test fun diagnosticsSurviveARestart() {
        start()
        Analytics.log(app, "update failed: a  b\nc")
        // The record is taken from Analytics after logging, so the comparison uses the stored form
        // of the line.
        val line = Analytics.records.value.last()
        controller.destroy() // cancels the flush loop, which flushes once more
        val file = File(app.filesDir, "diagnostics.json")
        // Until the flush has written the whole file, not just created it.
        for (i in 0..50) if (!(file.exists() && file.readText().let { "a  b" in it && it.endsWith("]") })) Thread.sleep(20)
        // A new process: nothing in memory, not loaded yet.
        for ((name, value) in listOf("loaded" to false, "flushed" to null)) {
            // Resets Analytics' private static fields by reflection so load reads the file as a
            // fresh process would.
            Analytics::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        }
        (Analytics.records as kotlinx.coroutines.flow.MutableStateFlow).value = emptyList()
        Analytics.load(app)
        // The record read back from the file must equal the one logged before the restart.
        assertTrue(Analytics.records.value.contains(line))
    }

    @Test fun languageContext() {
        LocaleContextUtil.setLanguage(app, "de")
        // After setLanguage("de"), apply yields German as the first locale, and the choice is
        // stored under "language".
        assertEquals(Locale.GERMAN, LocaleContextUtil.apply(app).locales[0])
        assertEquals("de", prefs.getString("language", null))
        // The service takes its language when its base context is attached, so a fresh controller
        // is built after the switch.
        controller = Robolectric.buildService(ReporterService::class.java) // attaches with the new language
        start()
        assertEquals(Locale.GERMAN, service.resources.configuration.locales[0])
        // LocaleContextUtil.getString resolves in the same language as the service's own
        // resources.
        assertEquals(service.getString(R.string.err_service_start, "x"), LocaleContextUtil.getString(R.string.err_service_start, "x"))
        LocaleContextUtil.setLanguage(app, "system")
        // Setting "system" makes apply fall back to the application's own first locale.
        assertEquals(app.resources.configuration.locales[0], LocaleContextUtil.apply(app).locales[0])
    }
}
