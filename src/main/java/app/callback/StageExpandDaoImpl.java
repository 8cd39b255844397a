package app.callback;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.ElvaNor.CAGExhibition.model.StageExpand;

/**
 * Holds the insert and delete statements for StageExpand rows; both compile lazily against the
 * given database.
 */
public final class StageExpandDaoImpl implements ListenerMarker {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<StageExpand> insertAdapter;

    public final SharedSQLiteStatement deleteStatement;

    public StageExpandDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<StageExpand>(__db) {
            @Override
            public void bind(SupportSQLiteStatement __stmt, StageExpand __value) {
                // nullif(?, 0) in the insert turns an id of 0 into NULL, so SQLite assigns a new
                // row id.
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
                // OR ABORT makes a conflicting insert fail rather than overwrite an existing row.
                return "INSERT OR ABORT INTO `StageExpand` (`id`,`stageId`,`tag`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both parameters must be bound before execution; binding a null makes "=" match
                // no rows.
                return "delete from StageExpand where stageId = ? and tag = ?";
            }
        };
    }
}
