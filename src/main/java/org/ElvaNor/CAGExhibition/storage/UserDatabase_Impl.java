package org.ElvaNor.CAGExhibition.storage;

import android.content.Context;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.more.MessageDao;
import app.more.MessageDaoImpl;

public final class UserDatabase_Impl extends UserDatabase {

    public volatile MessageDao messageDao;

    public UserDatabase_Impl() {
    }

    @Override
    public MessageDao userDao() {
        // Same double-checked lazy creation as the other database: one MessageDao per database
        // instance, read without locking once it is set.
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
    public f.u.a.b f(f.s.a config) {
        // Schema version 1 with a single Message table; changing the columns needs a new identity
        // hash, a version bump and a migration together.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.a(1) {
            @Override
            public void a(final f.u.a.a _db) {
                ((f.u.a.e.a) _db).g.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `content` TEXT NOT NULL, `time` INTEGER NOT NULL, `lang` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                ((f.u.a.e.a) _db).g.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((f.u.a.e.a) _db).g.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '470f725d892604ca758761c18f5af42f')");
            }

            @Override
            public void f(final f.u.a.a _db) {
                f.s.j.b.a(_db);
            }

            @Override
            public void b(final f.u.a.a _db) {
                ((f.u.a.e.a) _db).g.execSQL("DROP TABLE IF EXISTS `Message`");
                if (UserDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = UserDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        UserDatabase_Impl.this.h.get(_i).getClass();
                    }
                }
            }

            @Override
            public void e(final f.u.a.a _db) {
            }

            @Override
            public void c(final f.u.a.a _db) {
                if (UserDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = UserDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        UserDatabase_Impl.this.h.get(_i).getClass();
                    }
                }
            }

            @Override
            public void d(final f.u.a.a _db) {
                // The handle must be set before i() so that code run on open can use it.
                UserDatabase_Impl.this.a_4 = _db;
                UserDatabase_Impl.this.i(_db);
                if (UserDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = UserDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        UserDatabase_Impl.this.h.get(_i).getClass();
                    }
                }
            }

            @Override
            public RoomOpenHelper.b g(final f.u.a.a _db) {
                // Seven columns, all NOT NULL, with id as the only primary-key column.
                final HashMap<String, f.s.j.c.a> _columnsMessage = new HashMap<String, f.s.j.c.a>(7);
                _columnsMessage.put("id", new f.s.j.c.a("id", "INTEGER", true, 1, null, 1));
                _columnsMessage.put("title", new f.s.j.c.a("title", "TEXT", true, 0, null, 1));
                _columnsMessage.put("message", new f.s.j.c.a("message", "TEXT", true, 0, null, 1));
                _columnsMessage.put("content", new f.s.j.c.a("content", "TEXT", true, 0, null, 1));
                _columnsMessage.put("time", new f.s.j.c.a("time", "INTEGER", true, 0, null, 1));
                _columnsMessage.put("lang", new f.s.j.c.a("lang", "TEXT", true, 0, null, 1));
                _columnsMessage.put("status", new f.s.j.c.a("status", "INTEGER", true, 0, null, 1));
                final HashSet<f.s.j.c.b> _foreignKeysMessage = new HashSet<f.s.j.c.b>(0);
                final HashSet<f.s.j.c.d> _indicesMessage = new HashSet<f.s.j.c.d>(0);
                final f.s.j.c _infoMessage = new f.s.j.c("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
                final f.s.j.c _existingMessage = f.s.j.c.a(_db, "Message");
                // A mismatch here fails validation instead of opening a table whose shape differs
                // from the Message entity.
                if (! _infoMessage.equals(_existingMessage)) {
                    return new RoomOpenHelper.b(false, "Message(org.ElvaNor.CAGExhibition.model.Message).\n"
                            + " Expected:\n" + _infoMessage + "\n"
                            + " Found:\n" + _existingMessage);
                }
                return new RoomOpenHelper.b(true, null);
            }
        }, "470f725d892604ca758761c18f5af42f", "eba18867833b41f2ced3384d52ecb261");
        final Context context = config.b;
        final String name = config.c;
        // A null context is rejected before the open helper is created.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Fails for any factory other than the framework one.
        final FrameworkSQLiteOpenHelperFactory factory = (FrameworkSQLiteOpenHelperFactory) config.a;
        return new f.u.a.e.c(context, name, _openCallback);
    }

    @Override
    public f.s.c e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only Message is tracked for invalidation, and there are no shadow tables or views.
        return new f.s.c(this, _shadowTablesMap, _viewTables, "Message");
    }
}
