package unnamed

import android.content.Context
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONArray

// The diagnostics log: (time ms, line) records, kept verbatim and persisted by DiagnosticsFlushLoop.
object Analytics {
    private const val FILE = "diagnostics.json"
    private const val MAX_RECORDS = 1000

    private val mutableRecords = MutableStateFlow<List<Pair<Long, String>>>(emptyList())
    @JvmField
    val records: StateFlow<List<Pair<Long, String>>> = mutableRecords
    private var loaded = false
    private var flushed: List<Pair<Long, String>>? = null

    @JvmStatic
    fun log(context: Context, message: String) {
        load(context)
        val record = System.currentTimeMillis() to message
        mutableRecords.update { (it + record).takeLast(MAX_RECORDS) }
    }

    // Puts the records saved by an earlier run in front of any logged since; once per process.
    @JvmStatic
    @Synchronized
    fun load(context: Context) {
        if (loaded) return
        loaded = true
        val file = File(context.filesDir, FILE)
        if (!file.exists()) return
        val array = JSONArray(file.readText())
        val saved = (0 until array.length()).map {
            val item = array.getJSONArray(it)
            item.getLong(0) to item.getString(1)
        }
        mutableRecords.update { (saved + it).takeLast(MAX_RECORDS) }
    }

    // Writes the records to the app's files when they changed since the last flush.
    @Synchronized
    fun flush(context: Context) {
        load(context)
        val list = mutableRecords.value
        if (list === flushed) return
        val array = JSONArray()
        list.forEach { array.put(JSONArray().put(it.first).put(it.second)) }
        File(context.filesDir, FILE).writeText(array.toString())
        flushed = list
    }
}
