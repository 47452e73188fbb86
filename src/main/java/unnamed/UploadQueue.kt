/*
 * SQLite helper that owns the queue table, which Uploader reads oldest-first and deletes from
 * after a successful send. client_id is the primary key, so SQLite refuses a second row with the
 * same id.
 */
package unnamed

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class UploadQueue(context: Context, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE queue (client_id TEXT PRIMARY KEY NOT NULL, lat REAL NOT NULL, lng REAL NOT NULL, " +
                "accuracy REAL, speed REAL, bearing REAL, altitude REAL, event TEXT NOT NULL, power TEXT, " +
                "recorded_at INTEGER NOT NULL, notify INTEGER NOT NULL DEFAULT 0)"
        )
    }

    // Version 1 had no notify column.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Rows that already exist get notify 0. For version 2 or later this does nothing.
        if (oldVersion < 2) db.execSQL("ALTER TABLE queue ADD COLUMN notify INTEGER NOT NULL DEFAULT 0")
    }

    /**
     * queryNumEntries returns a long, which is narrowed to Int.
     */
    fun count(): Int = DatabaseUtils.queryNumEntries(readableDatabase, "queue").toInt()
}
