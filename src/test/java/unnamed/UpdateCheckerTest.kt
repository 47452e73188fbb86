/*
 * Tests the update check, the download and install, and the install status receiver against a
 * local update server that serves a generated APK. Each test applies the stored language and
 * resets the shared UpdateState. check runs UpdateChecker.check synchronously. Results are read
 * from NotificationHelper.state, the last Analytics lines, posted notifications and
 * package-installer sessions, and the server is closed after each test.
 */
package unnamed

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Looper
import com.calnerio.whereismycar.reporter.MainActivity
import com.calnerio.whereismycar.reporter.R
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateCheckerTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app: Application = RuntimeEnvironment.getApplication()
    private var server: StubUpdateServer? = null

    @Before fun setUp() {
        LocaleContextUtil.apply(app)
        NotificationHelper.state.value = UpdateState()
    }

    @After fun tearDown() { server?.close() }

    private fun serve(code: Int): File {
        // 50,000 bytes whose values wrap through 0 to 255, so the file has a definite SHA-256 that
        // the test can compute.
        val apk = tmp.newFile("reporter.apk").apply { writeBytes(ByteArray(50_000) { it.toByte() }) }
        // Serves the APK as version "0.9.0" with the given code; 16 is treated as newer and 15 as
        // not, as the tests below show.
        server = StubUpdateServer.start(apk, "0.9.0", code)
        return apk
    }

    private fun check(notify: Boolean) = runBlocking { UpdateChecker.check(app, notify) }
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    private fun logs() = Analytics.records.value.map { it.second }
    private fun sessions() = app.packageManager.packageInstaller.allSessions
    private fun failure(error: String) = app.getString(R.string.update_check_failed, error)

    @Test fun newerReleaseIsFoundAndNotified() {
        val apk = serve(16)
        // Hex-encodes the digest with two lowercase digits per byte, matching the expectedSha256
        // that check returns.
        val sha = MessageDigest.getInstance("SHA-256").digest(apk.readBytes()).joinToString("") { "%02x".format(it) }
        val expected = ReleaseInfo("0.9.0", 16, "https://updates.example/download/reporter.apk", sha)
        assertEquals(expected, check(true))
        val s = NotificationHelper.state.value
        // The whole state is compared, but lastCheckedMs is copied over because it is a clock
        // time.
        assertEquals(UpdateState(false, null, expected, s.lastCheckedMs), s)
        assertTrue(s.lastCheckedMs > 0)
        assertEquals("update available 0.9.0 (16)", logs().last())
        val n = notifications().single()
        assertEquals("Update 0.9.0 available", n.extras.getString(Notification.EXTRA_TITLE))
        // Tapping the notification opens the main activity.
        assertEquals(MainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
    }

    @Test fun silentCheckFindsButDoesNotNotify() {
        serve(16)
        // A silent check records the update in the shared state but posts no notification.
        runBlocking { UpdateChecker(app).runSilentCheck() }
        assertEquals(16, NotificationHelper.state.value.availableUpdate!!.versionCode)
        assertTrue(notifications().isEmpty())
    }

    @Test fun releaseNotNewerIsIgnored() {
        serve(15)
        assertNull(check(true))
        assertNull(NotificationHelper.state.value.availableUpdate)
        assertTrue(notifications().isEmpty())
    }

    @Test fun manifestMissingAFieldIsBadRelease() {
        // A manifest missing a required field is reported as a bad release, not as a connection
        // failure.
        server = StubUpdateServer.serveManifest("""{"reporter":{"file":"a.apk","version":"0.9.0","versionCode":16}}""")
        assertNull(check(true))
        assertEquals(failure(app.getString(R.string.api_bad_release)), NotificationHelper.state.value.checkError)
    }

    @Test fun checkErrors() {
        // Nothing listens on 443.
        assertNull(check(true))
        val error = NotificationHelper.state.value.checkError!!
        // Only the prefix is compared, since the connection error text that follows varies.
        assertTrue(error, error.startsWith(failure(app.getString(R.string.api_connection_failed, ""))))
        // Serving no manifest makes the check fail with HTTP 404.
        server = StubUpdateServer.serveManifest(null)
        assertNull(check(true))
        assertEquals(failure("HTTP 404"), NotificationHelper.state.value.checkError)
        // The checking flag is cleared after a failed check.
        assertFalse(NotificationHelper.state.value.isChecking)
    }

    @Test fun installWithMatchingHashCommits() {
        serve(16)
        // With notify false, check still returns the release but posts nothing.
        val release = check(false)!!
        UpdateChecker.install(app, release)
        assertEquals("update install commit", logs().last())
        assertEquals(app.packageName, sessions().single().appPackageName)
        // Idling delivers the session result to the status receiver, which logs the status line.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(logs().last().startsWith("update install status="))
    }

    @Test fun failedDownloadInstallsNothing() {
        serve(16)
        // A wrong expected hash stops the install after the download, and a missing file fails
        // with HTTP 404; no installer session is created in either case.
        UpdateChecker.install(app, check(false)!!.copy(expectedSha256 = "00".repeat(32)))
        assertEquals("update failed: sha256 mismatch", logs().last())
        UpdateChecker.install(app, ReleaseInfo("1", 16, "https://updates.example/download/none.apk", ""))
        assertEquals("update failed: HTTP 404", logs().last())
        assertTrue(sessions().isEmpty())
    }

    @Test fun pendingUserActionStartsConfirmation() {
        val confirm = Intent("android.content.pm.action.CONFIRM_INSTALL")
        // A pending-user-action status logs -1 with its message and starts the confirmation intent
        // carried in EXTRA_INTENT.
        InstallStatusReceiver().onReceive(app, Intent()
            .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
            .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "confirm")
            .putExtra(Intent.EXTRA_INTENT, confirm))
        assertEquals("update install status=-1 confirm", logs().last())
        val started = shadowOf(app).nextStartedActivity
        assertEquals(confirm.action, started.action)
        // NEW_TASK is required when starting an activity from a non-activity context such as a
        // receiver's.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
