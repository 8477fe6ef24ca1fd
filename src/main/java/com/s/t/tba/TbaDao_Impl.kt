/*
 * Implements TbaDao against super_tba_table with explicit SQL on top of Room's helpers. The two
 * adapters, built once per instance, prepare the insert and delete statements. add and delete run
 * those statements inside a write transaction through CoroutinesRoom, while get reads a cursor and
 * maps each row into a TbaData.
 */
package com.s.t.tba

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.s.t.tba.bean.TbaData
import java.util.ArrayList
import java.util.concurrent.Callable

class TbaDao_Impl(
    private val __db: RoomDatabase,
) : TbaDao {
    private val __insertionAdapterOfTbaData: EntityInsertionAdapter<TbaData>

    private val __deletionAdapterOfTbaData: EntityDeletionOrUpdateAdapter<TbaData>

    init {
        this.__insertionAdapterOfTbaData = object : EntityInsertionAdapter<TbaData>(__db) {
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `super_tba_table` (`id`,`json`) VALUES (nullif(?, 0),?)"

            protected override fun bind(statement: SupportSQLiteStatement, entity: TbaData) {
                statement.bindLong(1, entity.id)
                // A null json is stored as SQL NULL.
                if (entity.json == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.json)
                }
            }
        }
        this.__deletionAdapterOfTbaData = object : EntityDeletionOrUpdateAdapter<TbaData>(__db) {
            protected override fun createQuery(): String =
                "DELETE FROM `super_tba_table` WHERE `id` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: TbaData) {
                // Rows are matched on id alone; the json value plays no part in deletion.
                statement.bindLong(1, entity.id)
            }
        }
    }

    override suspend fun add(tbaBean: TbaData) {
        // The true flag runs this as a write; the commit is marked only if insert returns, and
        // endTransaction in finally rolls back when it throws.
        CoroutinesRoom.execute<Unit>(__db, true, Callable<Unit> {
            __db.assertNotMainThread()
            __db.beginTransaction()
            try {
                __insertionAdapterOfTbaData.insert(tbaBean)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun delete(data: List<TbaData>) {
        CoroutinesRoom.execute<Unit>(__db, true, Callable<Unit> {
            __db.assertNotMainThread()
            __db.beginTransaction()
            try {
                // Issues one DELETE per element. Ids missing from the table are skipped silently,
                // and an empty list changes nothing.
                __deletionAdapterOfTbaData.handleMultiple(data)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun get(): List<TbaData> {
        // The query takes no arguments, hence 0 bind slots; the pooled statement is released in
        // finally after the cursor is read.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM super_tba_table Order by id Desc Limit 20", 0)
        val cancellationSignal: CancellationSignal = CancellationSignal()
        // The false flag runs the read outside a transaction; the cancellation signal lets the
        // query stop when the coroutine is cancelled.
        return CoroutinesRoom.execute<List<TbaData>>(__db, false, cancellationSignal, Callable<List<TbaData>> {
            val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
            try {
                val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfJson: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "json")
                // Rows come newest first, 20 at most; an empty table yields an empty list.
                val _result: MutableList<TbaData> = ArrayList<TbaData>(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    val _item: TbaData
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_cursorIndexOfId)
                    val _tmpJson: String?
                    if (_cursor.isNull(_cursorIndexOfJson)) {
                        _tmpJson = null
                    } else {
                        _tmpJson = _cursor.getString(_cursorIndexOfJson)
                    }
                    _item = TbaData(_tmpId,_tmpJson)
                    _result.add(_item)
                }
                return@Callable _result
            } finally {
                // The cursor is closed and the statement released even when a column lookup
                // throws.
                _cursor.close()
                _statement.release()
            }
        })
    }
}
