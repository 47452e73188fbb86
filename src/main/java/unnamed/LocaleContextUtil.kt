package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

// The app's chosen language; "system" follows the device.
object LocaleContextUtil {
    private const val KEY_LANGUAGE = "language"

    @JvmField
    val languages: List<String> = listOf("system", "en", "de")

    @JvmField
    @Volatile
    var currentLanguage: String = "system"

    // The application context, kept by the first apply for getString.
    @SuppressLint("StaticFieldLeak")
    private var appContext: Context? = null

    // The context's configuration with the chosen language.
    @JvmStatic
    fun apply(context: Context): Configuration {
        if (appContext == null) {
            val app = context.applicationContext ?: context
            currentLanguage = SettingsStore(app).prefs.getString(KEY_LANGUAGE, null) ?: "system"
            appContext = app
        }
        val config = Configuration(context.resources.configuration)
        if (currentLanguage != "system") config.setLocale(Locale.forLanguageTag(currentLanguage))
        return config
    }

    @JvmStatic
    fun getString(id: Int, vararg args: Any): String {
        val context = appContext!!
        return context.createConfigurationContext(apply(context)).getString(id, *args)
    }

    // Chooses and saves the language; contexts made after this use it.
    @JvmStatic
    fun setLanguage(context: Context, language: String) {
        currentLanguage = language
        SettingsStore(context).prefs.edit().putString(KEY_LANGUAGE, language).apply()
    }
}
