/*
 * Records which stage and tag pairs are marked as expanded, using the StageExpand table through
 * Room. Each insert and delete runs in its own transaction, which commits only after the statement
 * succeeds. isExpanded counts the matching rows, and isExpandedKey derives a stage id from a
 * combined key before delegating to isExpanded.
 */
package app.callback;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import org.ElvaNor.CAGExhibition.model.StageExpand;

public final class StageExpandDaoImpl implements ListenerMarker {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<StageExpand> insertAdapter;

    public final SharedSQLiteStatement deleteStatement;

    public StageExpandDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Binds id, stageId and tag in column order; a null string is bound as SQL NULL.
        this.insertAdapter = new EntityInsertionAdapter<StageExpand>(__db) {
            @Override
            public void bind(SupportSQLiteStatement __stmt, StageExpand __value) {
                __stmt.bindLong(1, (long)__value.getId());
                if (__value.getStageId() == null) {
                    __stmt.bindNull(2);
                } else {
                    __stmt.bindString(2, __value.getStageId());
                }

                if (__value.getTag() == null) {
                    __stmt.bindNull(3);
                } else {
                    __stmt.bindString(3, __value.getTag());
                }

            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns a new row id. With OR
                // ABORT, a conflicting row makes the insert fail and leaves the table unchanged.
                return "INSERT OR ABORT INTO `StageExpand` (`id`,`stageId`,`tag`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from StageExpand where stageId = ? and tag = ?";
            }
        };
    }

    @Override
    public void insert(StageExpand expand) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(expand);
            database.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure; if setTransactionSuccessful was not reached,
            // endTransaction rolls the insert back.
            database.endTransaction();
        }
    }

    @Override
    public void delete(String stageId, String tag) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        _stmt.bindString(1, stageId);
        _stmt.bindString(2, tag);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The shared statement is released only after the transaction ends, so the next delete
            // can reuse it.
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public boolean isExpanded(String stageId, String tag) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM StageExpand WHERE stageId = ? AND tag = ?", 2);
        _statement.bindString(1, stageId);
        _statement.bindString(2, tag);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // True only when at least one row matches; an empty cursor gives false.
            return _cursor.moveToFirst() && _cursor.getInt(0) > 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean isExpandedKey(String key) {
        // The part before the first '|' becomes the stage id, while the whole key is used as the
        // tag. For example, "s1|x" queries stageId "s1" with tag "s1|x". A key without '|' is used
        // for both values.
        int split = key.indexOf('|');
        return isExpanded(split < 0 ? key : key.substring(0, split), key);
    }
}
