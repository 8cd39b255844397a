/*
 * A Room database holding one Message table and a single lazily created DAO for it. The version-1
 * delegate creates, drops and validates that table, and its onOpen records the connection and
 * starts change tracking. clearAllTables deletes every message inside a transaction, then
 * checkpoints and vacuums the file.
 */
package org.ElvaNor.CAGExhibition.storage;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.more.MessageDao;
import app.more.MessageDaoImpl;

public final class UserDatabase_Impl extends UserDatabase {

    /**
     * Volatile so a DAO assigned under the lock is seen fully built by readers that skip the lock.
     */
    public volatile MessageDao messageDao;

    public UserDatabase_Impl() {
    }

    /**
     * The first caller builds the DAO under the instance lock; the inner null check keeps a second
     * waiting thread from replacing it.
     */
    @Override
    public MessageDao userDao() {
        if (messageDao != null) {
            return messageDao;
        } else {
            synchronized(this) {
                if(messageDao == null) {
                    messageDao = new MessageDaoImpl(this);
                }
                return messageDao;
            }
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1 plus the identity hash ties this schema to the row written into
        // room_master_table; a different stored hash is reported by RoomOpenHelper on open.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // id has no AUTOINCREMENT, so each inserted message carries its own id, and a
                // repeated id collides on the primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `content` TEXT NOT NULL, `time` INTEGER NOT NULL, `lang` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row with id 42 stores the hash that later opens check against.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '470f725d892604ca758761c18f5af42f')");
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // Only Message and its callbacks are involved; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `Message`");
                if (UserDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = UserDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        UserDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                if (UserDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = UserDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        UserDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // The connection is saved before the tracker starts, because tracker setup runs
                // against it.
                UserDatabase_Impl.this.mDatabase = _db;
                UserDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (UserDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = UserDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        UserDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(7);
                // id is primary-key position 1; the other six columns use 0. All seven are NOT
                // NULL, matching the CREATE statement above.
                _columnsMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMessage.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsMessage.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
                _columnsMessage.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                _columnsMessage.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsMessage.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, 1));
                _columnsMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessage = new TableInfo("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
                final TableInfo _existingMessage = TableInfo.read(_db, "Message");
                // Any difference in column names, types, nullability or keys fails validation, and
                // the message lists expected and found layouts.
                if (! _infoMessage.equals(_existingMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "Message(org.ElvaNor.CAGExhibition.model.Message).\n"
                            + " Expected:\n" + _infoMessage + "\n"
                            + " Found:\n" + _existingMessage);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "470f725d892604ca758761c18f5af42f", "eba18867833b41f2ced3384d52ecb261");
        final Context context = config.context;
        final String name = config.name;
        // Stops before building the helper when no context was supplied.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Fails for any factory other than the framework one.
        final FrameworkSQLiteOpenHelperFactory factory = (FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory;
        // The callback passed here routes create, open and migrate events to the delegate above.
        return factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only the Message table is observed; there are no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Message");
    }

    @Override
    public void clearAllTables() {
        // Blocking disk work, so the main thread is refused unless the configuration permits it.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction; if it throws, endTransaction rolls it back.
            beginTransaction();
            db.execSQL("DELETE FROM `Message`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint and VACUUM run even after a failed delete. VACUUM waits for the
            // outermost transaction to close, since SQLite rejects it inside one.
            db.query(new SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).close();
            if (! db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
