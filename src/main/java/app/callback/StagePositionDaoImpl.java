/*
 * Persists one scroll position per stage in the StagePosition table through Room: a list position
 * and an offset percentage, keyed by stage id. insert writes or overwrites a row, and delete
 * removes the row whose stageId matches the given entity. get reads the first matching row back
 * into a StagePosition, or returns null. Each write runs in its own transaction, which commits
 * only when the statement completes.
 */
package app.callback;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import org.ElvaNor.CAGExhibition.model.StagePosition;

public final class StagePositionDaoImpl implements ListenerTag {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<StagePosition> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<StagePosition> deleteAdapter;

    public StagePositionDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Binds stageId (SQL NULL when absent), position as an integer and offsetPercent as a
        // double, in the order of the insert's placeholders.
        this.insertAdapter = new EntityInsertionAdapter<StagePosition>(__db) {
            @Override
            public void bind(SupportSQLiteStatement __stmt, StagePosition __value) {
                if (__value.getStageId() == null) {
                    __stmt.bindNull(1);
                } else {
                    __stmt.bindString(1, __value.getStageId());
                }

                __stmt.bindLong(2, (long)__value.getPosition());
                __stmt.bindDouble(3, __value.getOffsetPercent());
            }

            @Override
            public String createQuery() {
                // OR REPLACE deletes any row that conflicts on a unique or primary key and writes
                // the new values, so saving twice under the same key keeps only the latest values.
                return "INSERT OR REPLACE INTO `StagePosition` (`stageId`,`position`,`offsetPercent`) VALUES (?,?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<StagePosition>(__db) {
            @Override
            public void bind(SupportSQLiteStatement __stmt, StagePosition __value) {
                // Only stageId is bound because the delete matches on that column alone; the
                // entity's other fields do not affect which row is removed.
                if (__value.getStageId() == null) {
                    __stmt.bindNull(1);
                } else {
                    __stmt.bindString(1, __value.getStageId());
                }

            }

            @Override
            public String createQuery() {
                return "DELETE FROM `StagePosition` WHERE `stageId` = ?";
            }
        };
    }

    @Override
    public StagePosition get(String stageId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StagePosition WHERE stageId = ?", 1);
        _statement.bindString(1, stageId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up by name, so a missing column throws here instead of
            // reading the wrong data.
            final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stageId");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfOffsetPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetPercent");
            // Only the first row is read, and with no match the method returns null. offsetPercent
            // is read as a float, although the insert binds it as a double.
            if (_cursor.moveToFirst()) {
                return new StagePosition(_cursor.getString(_cursorIndexOfStageId), _cursor.getInt(_cursorIndexOfPosition),
                        _cursor.getFloat(_cursorIndexOfOffsetPercent));
            }
            return null;
        } finally {
            _cursor.close();
            // The cursor is closed and the query released on every path, including the early
            // return.
            _statement.release();
        }
    }

    @Override
    public void insert(StagePosition position) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(position);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(StagePosition position) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(position);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
