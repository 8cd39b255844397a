/*
 * A Room database with two tables, StageExpand and StagePosition, exposing one lazily created DAO
 * for each. createOpenHelper builds a version-1 delegate that creates, drops and validates the
 * tables. Its onOpen stores the open database and starts the invalidation tracker, which watches
 * both tables. clearAllTables empties both tables in one transaction, then checkpoints the WAL and
 * vacuums the file.
 */
package org.ElvaNor.CAGExhibition.storage;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.callback.ListenerMarker;
import app.callback.ListenerTag;
import app.callback.StageExpandDaoImpl;
import app.callback.StagePositionDaoImpl;

public final class StageDatabase_Impl extends StageDatabase {

    /**
     * Volatile so a thread reading this without the lock sees a fully built DAO once another
     * thread has assigned it.
     */
    public volatile ListenerMarker expandDao;

    public volatile ListenerTag positionDao;

    public StageDatabase_Impl() {
    }

    /**
     * Double-checked lazy creation: the unlocked read handles the common case, and the locked
     * recheck stops two threads from each building a DAO.
     */
    @Override
    public ListenerMarker stageDao() {
        if (expandDao != null) {
            return expandDao;
        } else {
            synchronized(this) {
                if(expandDao == null) {
                    expandDao = new StageExpandDaoImpl(this);
                }
                return expandDao;
            }
        }
    }

    /**
     * Same lazy, locked creation as stageDao(), kept in its own field.
     */
    @Override
    public ListenerTag pageDao() {
        if (positionDao != null) {
            return positionDao;
        } else {
            synchronized(this) {
                if(positionDao == null) {
                    positionDao = new StagePositionDaoImpl(this);
                }
                return positionDao;
            }
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version; the two hash strings let RoomOpenHelper compare the stored
        // identity hash with the expected one when the file is opened.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // AUTOINCREMENT lets SQLite assign each expand row's id, so several rows may share
                // one stageId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StageExpand` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stageId` TEXT NOT NULL, `tag` TEXT NOT NULL)");
                // stageId is the primary key, so each stage keeps at most one saved position row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StagePosition` (`stageId` TEXT NOT NULL, `position` INTEGER NOT NULL, `offsetPercent` REAL NOT NULL, PRIMARY KEY(`stageId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room reads this fixed row (id 42) on later opens to check that the file's schema
                // matches the code.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e5571bd343ace79bb833a254380f48f1')");
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Room's own helper removes full-text-search sync triggers before any migration
                // runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `StageExpand`");
                _db.execSQL("DROP TABLE IF EXISTS `StagePosition`");
                // The loops here and in onCreate and onOpen call only getClass() on each
                // registered callback.
                if (StageDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = StageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        StageDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            // Nothing is needed after migration for these tables.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                if (StageDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = StageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        StageDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // mDatabase must be set before the tracker is initialised, since the tracker works
                // on this open connection.
                StageDatabase_Impl.this.mDatabase = _db;
                StageDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (StageDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = StageDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        StageDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsStageExpand = new HashMap<String, TableInfo.Column>(3);
                // The Column arguments are name, type, not-null flag, primary-key position (1 for
                // the key, 0 otherwise), default value and an origin marker.
                _columnsStageExpand.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsStageExpand.put("stageId", new TableInfo.Column("stageId", "TEXT", true, 0, null, 1));
                _columnsStageExpand.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStageExpand = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStageExpand = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStageExpand = new TableInfo("StageExpand", _columnsStageExpand, _foreignKeysStageExpand, _indicesStageExpand);
                final TableInfo _existingStageExpand = TableInfo.read(_db, "StageExpand");
                // The expected schema is compared with what TableInfo.read finds in the file. A
                // mismatch returns false with both shapes in the message, and Room then refuses to
                // open the database.
                if (! _infoStageExpand.equals(_existingStageExpand)) {
                    return new RoomOpenHelper.ValidationResult(false, "StageExpand(org.ElvaNor.CAGExhibition.model.StageExpand).\n"
                            + " Expected:\n" + _infoStageExpand + "\n"
                            + " Found:\n" + _existingStageExpand);
                }
                final HashMap<String, TableInfo.Column> _columnsStagePosition = new HashMap<String, TableInfo.Column>(3);
                _columnsStagePosition.put("stageId", new TableInfo.Column("stageId", "TEXT", true, 1, null, 1));
                _columnsStagePosition.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                _columnsStagePosition.put("offsetPercent", new TableInfo.Column("offsetPercent", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStagePosition = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStagePosition = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStagePosition = new TableInfo("StagePosition", _columnsStagePosition, _foreignKeysStagePosition, _indicesStagePosition);
                final TableInfo _existingStagePosition = TableInfo.read(_db, "StagePosition");
                if (! _infoStagePosition.equals(_existingStagePosition)) {
                    return new RoomOpenHelper.ValidationResult(false, "StagePosition(org.ElvaNor.CAGExhibition.model.StagePosition).\n"
                            + " Expected:\n" + _infoStagePosition + "\n"
                            + " Found:\n" + _existingStagePosition);
                }
                // Both tables matched, so the open goes ahead.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e5571bd343ace79bb833a254380f48f1", "222e028251d0ebfa36574842f94202d0");
        final Context context = config.context;
        final String name = config.name;
        // A configuration without a context cannot build the helper, so this fails early with a
        // clear message.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Fails for any factory other than the framework one.
        final FrameworkSQLiteOpenHelperFactory factory = (FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory;
        // The database file name comes from config. In the support library a null name opens an
        // in-memory database.
        return factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so the tracker maps changes straight to the
        // two named tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "StageExpand", "StagePosition");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, unless the configuration allows main-thread
        // queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or, on
            // failure, neither is.
            beginTransaction();
            db.execSQL("DELETE FROM `StageExpand`");
            db.execSQL("DELETE FROM `StagePosition`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // After the transaction ends, the full checkpoint writes the WAL back into the main
            // file. VACUUM is skipped while an enclosing transaction is still open, because SQLite
            // cannot vacuum inside one.
            db.query(new SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).close();
            if (! db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
