/*
 * Fetches a JSON release manifest, decides whether it offers a newer build, and can download,
 * hash-check and install that build through PackageInstaller. checkForUpdate blocks the calling
 * thread. It publishes progress, result and error text into NotificationHelper.state and can post
 * a notification. The companion check runs it on the IO dispatcher and turns any throw into null.
 * install is a separate blocking step that needs the ReleaseInfo a check produced; its outcomes
 * are only logged, and the final install status arrives later at InstallStatusReceiver.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import com.calnerio.whereismycar.reporter.MainActivity
import com.calnerio.whereismycar.reporter.R
import java.io.IOException
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

internal class UpdateChecker(
    private val context: Context,
    private val notify: Boolean = false
) {

    // Runs an update check without posting a notification
    suspend fun runSilentCheck() {
        check(context, false)
    }

    fun checkForUpdate(): ReleaseInfo? {
        // Sets the checking flag and clears the previous error before any network work, so
        // observers see a fresh check in progress.
        NotificationHelper.state.update { it.copy(isChecking = true, checkError = null) }
        val url = "https://updates.example/download/manifest.json"

        // Every path yields an ApiResult: Success only for a 2xx response whose manifest parses,
        // Failure with the status code for other responses, and Failure with localized text for IO
        // or JSON errors.
        val result: ApiResult<ReleaseInfo> = try {
            val builder = Request.Builder()
            builder.url(url)
            builder.header("Cache-Control", "no-cache")
            val request = builder.build()
            ApiClient.HTTP_CLIENT.newCall(request).execute().use { response ->
                when (response.isSuccessful) {
                    true ->  {
                        val jsonResponse = response.body!!.string()
                        val root = JSONObject(jsonResponse)
                        val reporter = root.getJSONObject("reporter")
                        val file = reporter.getString("file")
                        val version = reporter.getString("version")
                        // A manifest without versionCode gives 0, which never passes the
                        // newer-than-15 test below, so such a release is never offered.
                        val versionCode = reporter.optInt("versionCode", 0)
                        // The download URL is the manifest URL with its last path segment replaced
                        // by file; a file value of r.apk yields the manifest's directory plus
                        // "/r.apk".
                        val lastSlash = url.lastIndexOf('/')
                        val releasesBase = if (lastSlash != -1) url.substring(0, lastSlash) else url
                        val downloadUrl = "$releasesBase/$file"
                        val sha256 = reporter.getString("sha256")

                        ApiResult.Success(
                            ReleaseInfo(
                                version = version,
                                versionCode = versionCode,
                                downloadUrl = downloadUrl,
                                expectedSha256 = sha256
                            )
                        )
                    }
                    false -> ApiResult.Failure("HTTP ${response.code}", response.code)
                }
            }
        } catch (e: IOException) {
            ApiResult.Failure(
                LocaleContextUtil.getString(R.string.api_connection_failed, e.message ?: e.javaClass.simpleName)
            )
        } catch (e: JSONException) {
            ApiResult.Failure(LocaleContextUtil.getString(R.string.api_bad_release))
        }

        // Only releases newer than this build's version code (15) count as updates
        val updateFound = result
            .takeIf { it is ApiResult.Success }
            ?.let { (it as ApiResult.Success).data }
            ?.takeIf { it.versionCode > 15 }

        // A single update stores the found release, clears the checking flag and stamps the check
        // time; checkError stays null on Success even when the release is not newer.
        NotificationHelper.state.update {
            it.copy(
                availableUpdate = updateFound,
                isChecking = false,
                checkError = (result as? ApiResult.Failure)?.message?.let { error ->
                    LocaleContextUtil.getString(R.string.update_check_failed, error)
                },
                lastCheckedMs = System.currentTimeMillis()
            )
        }

        if (updateFound != null) {
            Analytics.log(
                context,
                "update available ${updateFound.version} (${updateFound.versionCode})"
            )
            // runSilentCheck passes false through check, so only callers of check with true get a
            // notification that opens MainActivity.
            if (notify) {
                val pi = PendingIntent.getActivity(
                    context,
                    0,
                    Intent(context, MainActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE
                )
                NotificationHelper.showNotification(
                    context,
                    LocaleContextUtil.getString(R.string.notif_update_available_title, updateFound.version),
                    LocaleContextUtil.getString(R.string.notif_update_available_text),
                    pi
                )
            }
        }

        return updateFound
    }

    companion object {
        // checkForUpdate catches only IO and JSON errors; no other may reach the caller's scope.
        suspend fun check(context: Context, notify: Boolean): ReleaseInfo? = withContext(Dispatchers.IO) {
            // Any throwable from the check, not only IO or JSON errors, becomes null here, and the
            // blocking execute call runs off the caller's thread.
            runCatching { UpdateChecker(context, notify).checkForUpdate() }.getOrNull()
        }

        // Blocking: downloads the release, checks its SHA-256 and hands it to PackageInstaller.
        fun install(context: Context, release: ReleaseInfo) {
            try {
                val builder = Request.Builder()
                builder.url(release.downloadUrl)
                val apk = ApiClient.HTTP_CLIENT.newCall(builder.build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    response.body!!.bytes()
                }
                // Each digest byte becomes two lowercase hex digits, 64 characters in all;
                // comparing while ignoring case also accepts an uppercase manifest hash.
                val sha256 = MessageDigest.getInstance("SHA-256").digest(apk)
                    .joinToString("") { "%02x".format(it) }
                if (!sha256.equals(release.expectedSha256, ignoreCase = true)) {
                    Analytics.log(context, "update failed: sha256 mismatch")
                    // On a mismatch no session is created and the caller gets no signal beyond the
                    // log entry.
                    return
                }
                val installer = context.packageManager.packageInstaller
                val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
                params.setAppPackageName(context.packageName)
                // setRequireUserAction exists only from API 31, so older devices skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED)
                }
                // The session id doubles as the status PendingIntent's request code, so
                // FLAG_UPDATE_CURRENT never replaces another session's status intent.
                val id = installer.createSession(params)
                installer.openSession(id).use { session ->
                    session.openWrite("base.apk", 0, apk.size.toLong()).use { out ->
                        out.write(apk)
                        // Flushes the written APK to storage before the session is committed.
                        session.fsync(out)
                    }
                    // Mutable: the installer adds the status extras to this intent.
                    val status = PendingIntent.getBroadcast(
                        context,
                        id,
                        Intent(context, InstallStatusReceiver::class.java),
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    Analytics.log(context, "update install commit")
                    // commit returns before installation finishes; the result is delivered to
                    // InstallStatusReceiver through the status intent.
                    session.commit(status.intentSender)
                }
            } catch (e: Throwable) {
                // Every failure, including a non-2xx download, is only logged with its message or
                // class name and never rethrown.
                Analytics.log(context, "update failed: ${e.message ?: e.javaClass.simpleName}")
            }
        }
    }
}
