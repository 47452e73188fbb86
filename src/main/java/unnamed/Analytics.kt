package unnamed

import android.content.Context
import android.util.AtomicFile
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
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
        val file = AtomicFile(File(context.filesDir, FILE))
        val array = try { JSONArray(String(file.readFully())) } catch (e: FileNotFoundException) { return }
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
        // Written through AtomicFile, so a write cut short (power lost) leaves the last whole file.
        val file = AtomicFile(File(context.filesDir, FILE))
        val out = file.startWrite()
        try {
            out.write(array.toString().toByteArray())
            file.finishWrite(out)
        } catch (e: IOException) {
            file.failWrite(out)
            throw e
        }
        flushed = list
    }
}
