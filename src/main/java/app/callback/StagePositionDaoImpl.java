package app.callback;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.ElvaNor.CAGExhibition.model.StagePosition;

/**
 * Holds the insert and delete adapters for StagePosition rows, keyed by stageId.
 */
public final class StagePositionDaoImpl implements ListenerTag {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<StagePosition> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<StagePosition> deleteAdapter;

    public StagePositionDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<StagePosition>(__db) {
            @Override
            public void bind(SupportSQLiteStatement __stmt, StagePosition __value) {
                // A null stageId binds NULL; the delete then matches nothing, since "= NULL" is
                // never true in SQL.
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
                // OR REPLACE overwrites any row that conflicts on a unique key, so saving a stage
                // position again updates it instead of failing.
                return "INSERT OR REPLACE INTO `StagePosition` (`stageId`,`position`,`offsetPercent`) VALUES (?,?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<StagePosition>(__db) {
            @Override
            public void bind(SupportSQLiteStatement __stmt, StagePosition __value) {
                // Only the stageId is bound because the delete matches on that column alone.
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
}
