/*
 * Keeps the device's pairing in the app-private "settings" SharedPreferences file. currentUser
 * rebuilds a User from the stored keys. clear removes the four pairing keys, and clearPending
 * removes only the two pending-stop coordinates, leaving the pairing as it is.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

class SettingsStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    // The pairing the uploader sends with; encKey null means the fixes go in clear text.
    data class User(val token: String, val serverUrl: String, val encKey: ByteArray?, val pushPlaces: Boolean)

    fun currentUser(): User? {
        // A pairing needs both the token and the server URL, or the result is null. A missing key
        // is allowed, and a missing push flag reads as true.
        val token = prefs.getString(KEY_TOKEN, null) ?: return null
        val serverUrl = prefs.getString(KEY_SERVER_URL, null) ?: return null
        val key = prefs.getString(KEY_ENC_KEY, null)?.let { Base64.decode(it, Base64.DEFAULT) }
        return User(token, serverUrl, key, prefs.getBoolean(KEY_PUSH_PLACES, true))
    }

    // Drops the pairing.
    fun clear() {
        // apply updates the in-memory values at once and writes them to disk in the background.
        prefs.edit().remove(KEY_TOKEN).remove(KEY_SERVER_URL).remove(KEY_ENC_KEY).remove(KEY_PUSH_PLACES).apply()
    }

    fun clearPending() {
        prefs.edit().remove("pending_stop_lat").remove("pending_stop_lng").apply()
    }

    companion object {
        const val FILE = "settings"
        const val KEY_TOKEN = "device_token"
        const val KEY_SERVER_URL = "server_url"
        // Base64 of the 16/24/32-byte AES key.
        const val KEY_ENC_KEY = "enc_key"
        const val KEY_PUSH_PLACES = "push_places"
    }
}
