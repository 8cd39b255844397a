package org.ElvaNor.CAGExhibition.storage;

import android.content.Context;

import androidx.room.RoomOpenHelper;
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

    public volatile ListenerMarker expandDao;

    public volatile ListenerTag positionDao;

    public StageDatabase_Impl() {
    }

    @Override
    public ListenerMarker stageDao() {
        // Double-checked lazy creation: the volatile field lets the unlocked read return a fully
        // built DAO, and the locked recheck keeps two threads from each creating one.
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
    public f.u.a.b f(f.s.a config) {
        // The version passed to the delegate is 1; raising it without matching migrations makes
        // the open helper go through its destructive or failing path.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.a(1) {
            @Override
            public void a(final f.u.a.a _db) {
                ((f.u.a.e.a) _db).g.execSQL("CREATE TABLE IF NOT EXISTS `StageExpand` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stageId` TEXT NOT NULL, `tag` TEXT NOT NULL)");
                ((f.u.a.e.a) _db).g.execSQL("CREATE TABLE IF NOT EXISTS `StagePosition` (`stageId` TEXT NOT NULL, `position` INTEGER NOT NULL, `offsetPercent` REAL NOT NULL, PRIMARY KEY(`stageId`))");
                ((f.u.a.e.a) _db).g.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((f.u.a.e.a) _db).g.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e5571bd343ace79bb833a254380f48f1')");
            }

            @Override
            public void f(final f.u.a.a _db) {
                // Runs once the database file exists, before the other open-time callbacks touch
                // it.
                f.s.j.b.a(_db);
            }

            @Override
            public void b(final f.u.a.a _db) {
                ((f.u.a.e.a) _db).g.execSQL("DROP TABLE IF EXISTS `StageExpand`");
                ((f.u.a.e.a) _db).g.execSQL("DROP TABLE IF EXISTS `StagePosition`");
                if (StageDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = StageDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        StageDatabase_Impl.this.h.get(_i).getClass();
                    }
                }
            }

            @Override
            public void e(final f.u.a.a _db) {
            }

            @Override
            public void c(final f.u.a.a _db) {
                if (StageDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = StageDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        StageDatabase_Impl.this.h.get(_i).getClass();
                    }
                }
            }

            @Override
            public void d(final f.u.a.a _db) {
                // The database handle is stored before i() runs and before the callbacks are
                // called, so work done there sees an open handle.
                StageDatabase_Impl.this.a_4 = _db;
                StageDatabase_Impl.this.i(_db);
                if (StageDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = StageDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        StageDatabase_Impl.this.h.get(_i).getClass();
                    }
                }
            }

            @Override
            public RoomOpenHelper.b g(final f.u.a.a _db) {
                // Expected schema; each entry gives name, type, not-null flag and primary-key
                // position, where 1 marks the single key column and 0 a plain column.
                final HashMap<String, f.s.j.c.a> _columnsStageExpand = new HashMap<String, f.s.j.c.a>(3);
                _columnsStageExpand.put("id", new f.s.j.c.a("id", "INTEGER", true, 1, null, 1));
                _columnsStageExpand.put("stageId", new f.s.j.c.a("stageId", "TEXT", true, 0, null, 1));
                _columnsStageExpand.put("tag", new f.s.j.c.a("tag", "TEXT", true, 0, null, 1));
                final HashSet<f.s.j.c.b> _foreignKeysStageExpand = new HashSet<f.s.j.c.b>(0);
                final HashSet<f.s.j.c.d> _indicesStageExpand = new HashSet<f.s.j.c.d>(0);
                final f.s.j.c _infoStageExpand = new f.s.j.c("StageExpand", _columnsStageExpand, _foreignKeysStageExpand, _indicesStageExpand);
                final f.s.j.c _existingStageExpand = f.s.j.c.a(_db, "StageExpand");
                // Any difference from the live table, such as a type, nullability or key change,
                // marks the open as invalid and reports both versions.
                if (! _infoStageExpand.equals(_existingStageExpand)) {
                    return new RoomOpenHelper.b(false, "StageExpand(org.ElvaNor.CAGExhibition.model.StageExpand).\n"
                            + " Expected:\n" + _infoStageExpand + "\n"
                            + " Found:\n" + _existingStageExpand);
                }
                final HashMap<String, f.s.j.c.a> _columnsStagePosition = new HashMap<String, f.s.j.c.a>(3);
                _columnsStagePosition.put("stageId", new f.s.j.c.a("stageId", "TEXT", true, 1, null, 1));
                _columnsStagePosition.put("position", new f.s.j.c.a("position", "INTEGER", true, 0, null, 1));
                _columnsStagePosition.put("offsetPercent", new f.s.j.c.a("offsetPercent", "REAL", true, 0, null, 1));
                final HashSet<f.s.j.c.b> _foreignKeysStagePosition = new HashSet<f.s.j.c.b>(0);
                final HashSet<f.s.j.c.d> _indicesStagePosition = new HashSet<f.s.j.c.d>(0);
                final f.s.j.c _infoStagePosition = new f.s.j.c("StagePosition", _columnsStagePosition, _foreignKeysStagePosition, _indicesStagePosition);
                final f.s.j.c _existingStagePosition = f.s.j.c.a(_db, "StagePosition");
                if (! _infoStagePosition.equals(_existingStagePosition)) {
                    return new RoomOpenHelper.b(false, "StagePosition(org.ElvaNor.CAGExhibition.model.StagePosition).\n"
                            + " Expected:\n" + _infoStagePosition + "\n"
                            + " Found:\n" + _existingStagePosition);
                }
                return new RoomOpenHelper.b(true, null);
            }
        }, "e5571bd343ace79bb833a254380f48f1", "222e028251d0ebfa36574842f94202d0");
        // The context must be checked first; a null context stops here before any helper is built.
        final Context context = config.b;
        final String name = config.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Fails for any factory other than the framework one.
        final FrameworkSQLiteOpenHelperFactory factory = (FrameworkSQLiteOpenHelperFactory) config.a;
        // The factory cast above is done only for its type check; the helper is built directly
        // from the context, name and callback.
        return new f.u.a.e.c(context, name, _openCallback);
    }

    @Override
    public f.s.c e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Tables tracked for invalidation; a new entity must be listed here as well as in the
        // create and validate steps.
        return new f.s.c(this, _shadowTablesMap, _viewTables, "StageExpand", "StagePosition");
    }

    @Override
    public void d() {
        a();
        f.u.a.a db = d.b();
        try {
            c();
            ((f.u.a.e.a) db).g.execSQL("DELETE FROM `StageExpand`");
            ((f.u.a.e.a) db).g.execSQL("DELETE FROM `StagePosition`");
            // Marks the transaction successful; if a delete throws, g() ends it without
            // committing, so neither table is partly cleared.
            l();
        } finally {
            g();
            ((f.u.a.e.a) db).l(new SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).close();
            // VACUUM cannot run inside a transaction, so it is skipped while one is still open on
            // this handle.
            if (! ((f.u.a.e.a) db).b()) {
                ((f.u.a.e.a) db).g.execSQL("VACUUM");
            }
        }
    }
}
