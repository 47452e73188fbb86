/*
 * Runs the queued location upload end to end under Robolectric. start saves a token and the
 * backend URL in SettingsStore, plus a Base64 key when encrypted is set, then resets ViewState,
 * creates ReporterService and inserts three rows into its queue table. Each test calls
 * uploadUntil, which starts service.scheduleUpload(true) and polls a condition every 20 ms for up
 * to 10 seconds. The test then checks the queue count, ViewState and what backend.locations
 * received, and stop shuts the backend and cancels the service scope after each test.
 */
package unnamed

import android.content.ContentValues
import android.util.Base64
import com.calnerio.whereismycar.reporter.ReporterService
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The queue upload as ReporterService.scheduleUpload runs it, against the stand-in backend.
@RunWith(RobolectricTestRunner::class)
class UploaderTest {
    private val key = ByteArray(16) { it.toByte() }
    private lateinit var backend: StubBackend
    private lateinit var service: ReporterService

    private fun start(token: String = "tok", encrypted: Boolean = false) {
        // The backend always expects the token "tok", so start(token = "old") sends a token it
        // rejects.
        backend = StubBackend.start(0, "tok", key)
        val edit = SettingsStore(RuntimeEnvironment.getApplication()).prefs.edit()
            .putString(SettingsStore.KEY_TOKEN, token).putString(SettingsStore.KEY_SERVER_URL, backend.url())
        // Without encrypted, no key is stored and the upload is plain; the stored key is the same
        // bytes 0..15 the backend holds.
        if (encrypted) edit.putString(SettingsStore.KEY_ENC_KEY, Base64.encodeToString(key, Base64.NO_WRAP))
        edit.commit()
        // ViewState is global, so without this reset a lastUploadAt left by an earlier test would
        // end the next poll at once.
        ViewState.mutableState.value = ViewState()
        service = Robolectric.buildService(ReporterService::class.java).create().get()
        // three fixes, the first with a park notification
        for (i in 0 until 3) {
            // Row i gets client "c$i", lat 48.0 + i and recorded_at 1000 * i, so c0 is at 48.0 and
            // time 0, and c2 is at 50.0 and time 2000; only c0 has notify 1.
            service.queue.writableDatabase.insert("queue", null, ContentValues().apply {
                put("client_id", "c$i"); put("lat", 48.0 + i); put("lng", 11.5); put("accuracy", 5.5f)
                put("event", "move"); put("recorded_at", 1_000L * i); put("notify", if (i == 0) 1 else 0)
            })
        }
    }

    @After fun stop() {
        backend.stop()
        // Waiting for the scope's job to finish keeps an upload still running from reaching the
        // next test.
        runBlocking { service.scope.coroutineContext.job.cancelAndJoin() }
    }

    private fun uploadUntil(done: () -> Boolean) {
        service.scheduleUpload(true)
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Once 10 seconds pass without done() returning true, this fails the test.
            assertTrue("upload did not finish", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test fun uploadEmptiesQueue() {
        start()
        uploadUntil { ViewState.state.value.lastUploadAt != null }
        assertEquals(0, service.queue.count())
        assertEquals(0, ViewState.state.value.queued)
        val sent = backend.locations.map { listOf(it.getString("clientId"), it.getDouble("lat"), it.opt("notify")) }
        // The row with notify 1 arrives with notify "park"; opt gives null for the other rows,
        // which carry no notify field.
        assertEquals(listOf(listOf("c0", 48.0, "park"), listOf("c1", 49.0, null), listOf("c2", 50.0, null)), sent)
    }

    @Test fun encryptedUploadDecryptsToSameFixes() {
        start(encrypted = true)
        uploadUntil { ViewState.state.value.lastUploadAt != null }
        val fixes = backend.locations
        assertEquals(listOf(0L, 1_000L, 2_000L), fixes.map { it.getLong("t") })
        assertEquals(listOf(48.0, 49.0, 50.0), fixes.map { it.getDouble("lat") })
        assertEquals(5.5, fixes[1].getDouble("accuracy"), 0.0)
        assertEquals("move", fixes[2].getString("event"))
        // clear place coordinates only with the notification
        assertEquals(48.0, fixes[0].getDouble("placeLat"), 0.0)
        assertFalse(fixes[1].has("placeLat"))
    }

    @Test fun rejectedTokenUnpairs() {
        start(token = "old")
        uploadUntil { ViewState.state.value.unpaired }
        // With the token rejected, the rows are dropped without being stored, and the paired user
        // is cleared.
        assertEquals(0, service.queue.count())
        assertNull(service.settings.currentUser())
        assertTrue(backend.locations.isEmpty())
    }

    @Test fun serverErrorKeepsRows() {
        start()
        backend.answerAll(500, "{\"message\":\"down\"}")
        // A 500 answer makes the service set uploadBlockedUntil in the future, and the three rows
        // stay queued.
        uploadUntil { service.uploadBlockedUntil > System.currentTimeMillis() }
        assertEquals(3, service.queue.count())
        assertNull(ViewState.state.value.lastUploadAt)
    }
}
