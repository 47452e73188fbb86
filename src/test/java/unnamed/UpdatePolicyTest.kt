/*
 * Runs the service's update check against a local update server and checks the policy that chooses
 * between installing at once and posting a prompt. Setup gives the uncreated service a
 * SettingsStore, allows package installs and serves version code 16. Tests set the car state by
 * copying a fix into the shared ViewState and can mark the app as installed by itself. Outcomes
 * are counted as installer sessions and posted notifications, and teardown closes the server and
 * resets the shared state.
 */
package unnamed

import android.app.NotificationManager
import com.calnerio.whereismycar.reporter.ReporterService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// ReporterService.checkForUpdate: auto-install or prompt, against the stand-in update server.
@RunWith(RobolectricTestRunner::class)
class UpdatePolicyTest {
    @get:Rule val tmp = TemporaryFolder()
    /**
     * Built but never created, so onCreate does not run and setUp assigns settings by hand.
     */
    private val service = Robolectric.buildService(ReporterService::class.java).get()
    private var server: StubUpdateServer? = null

    @Before fun setUp() {
        service.settings = SettingsStore(service)
        shadowOf(service.packageManager).setCanRequestPackageInstalls(true)
        serve(16)
    }

    @After fun tearDown() {
        server?.close()
        ViewState.mutableState.value = ViewState()
    }

    private fun serve(code: Int) {
        // Closes the previous server first, so a later serve call replaces the release being
        // offered.
        server?.close()
        val apk = tmp.newFile("reporter-$code.apk").apply { writeBytes(ByteArray(1000)) }
        server = StubUpdateServer.start(apk, "0.9.$code", code)
    }

    /**
     * Replaces only the fix in the shared state, so the policy sees the given car state.
     */
    private fun fix(state: CarState) = ViewState.mutableState.value.let {
        ViewState.mutableState.value = it.copy(
            fix = FixRecord(state, LocationPoint(1.0, 2.0, null, null, null, null, 0L), System.currentTimeMillis())
        )
    }

    /**
     * Makes this app its own recorded installer, the case in which an automatic install is
     * allowed.
     */
    private fun selfInstalled() =
        shadowOf(service.packageManager).setInstallSourceInfo(service.packageName, service.packageName, service.packageName)

    private fun nm() = shadowOf(service.getSystemService(NotificationManager::class.java))
    private fun installs() = service.packageManager.packageInstaller.allSessions.size
    private fun run() = runBlocking { service.checkForUpdate() }

    @Test fun parkedAndSelfInstalledInstalls() {
        fix(CarState.PARK)
        selfInstalled()
        run()
        val logs = Analytics.records.value.map { it.second }.takeLast(3)
        // Parked and self-installed: the update is found, auto-update is chosen and the install is
        // committed, with no prompt.
        assertEquals(listOf("update available 0.9.16 (16)", "auto update to 0.9.16", "update install commit"), logs)
        assertEquals(1, installs())
        assertTrue(nm().allNotifications.isEmpty())
    }

    @Test fun movingPrompts() {
        fix(CarState.MOVE)
        selfInstalled()
        run()
        // Moving: the policy prompts instead of installing.
        assertEquals(0, installs())
        assertEquals(1, nm().allNotifications.size)
    }

    @Test fun notSelfInstalledPromptsOncePerVersion() {
        fix(CarState.PARK)
        run()
        assertEquals(1, nm().allNotifications.size)
        // After the prompt is cleared, a second check of the same version posts nothing again;
        // only version 17 brings a new prompt.
        service.getSystemService(NotificationManager::class.java)!!.cancelAll()
        run()
        assertTrue(nm().allNotifications.isEmpty())
        serve(17)
        run()
        assertEquals(1, nm().allNotifications.size)
        assertEquals(0, installs())
    }
}
