/*
 * Room data access for Message rows in the message table. The constructor builds four statement
 * adapters over one RoomDatabase: insert-or-replace, insert-or-ignore, delete by id and update by
 * id. Each write method first checks it is off the main thread, then wraps its adapter call in a
 * transaction, so a batch commits fully or rolls back. getById reads once on the calling thread.
 * The two observe methods return LiveData that reruns its query whenever Room reports the message
 * table changed, listing rows newest first.
 */
package app.more;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.ElvaNor.CAGExhibition.model.Message;

public final class MessageDaoImpl implements MessageDao {
   /**
    * Shared by every adapter and query; all transactions and main-thread checks go through it.
    */
   public final RoomDatabase __db;
   /**
    * Used by insertAll: a row whose insert conflicts with a stored row replaces that row.
    */
   public final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;
   /**
    * Used by updateAll: a conflicting row is skipped and the stored row stays as it was.
    */
   public final EntityInsertionAdapter<Message> __insertionAdapterOfMessage_1;
   /**
    * Used by delete and deleteAll; rows are matched by id alone.
    */
   public final EntityDeletionOrUpdateAdapter<Message> __deletionAdapterOfMessage;
   /**
    * Used by update; binds the id both as a new column value and as the WHERE key.
    */
   public final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

   /**
    * Creates the four adapters once per DAO; each later call reuses them and binds a Message
    * through the bind method of that adapter.
    */
   public MessageDaoImpl(RoomDatabase db) {
      this.__db = db;
      this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(db) {
         public String createQuery() {
            return "INSERT OR REPLACE INTO `Message` (`id`,`title`,`message`,`content`,`time`,`lang`,`status`) VALUES (?,?,?,?,?,?,?)";
         }

         // Placeholders are numbered from 1 in column order. Nullable text fields bind SQL NULL
         // when absent, while id, time and status are always bound as numbers. For example, a null
         // title with lang "en" gives NULL in slot 2 and 'en' in slot 6.
         public void bind(SupportSQLiteStatement stmt, Message value) {
            stmt.bindLong(1, (long)value.getId());
            if (value.getTitle() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getTitle());
            }

            if (value.getMessage() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getMessage());
            }

            if (value.getContent() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getContent());
            }

            stmt.bindLong(5, value.getTime());
            if (value.getLang() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getLang());
            }

            stmt.bindLong(7, (long)value.getStatus());
         }
      };
      this.__insertionAdapterOfMessage_1 = new EntityInsertionAdapter<Message>(db) {
         public String createQuery() {
            return "INSERT OR IGNORE INTO `Message` (`id`,`title`,`message`,`content`,`time`,`lang`,`status`) VALUES (?,?,?,?,?,?,?)";
         }

         // Binds exactly as the replace adapter does; only the conflict clause in the SQL differs.
         public void bind(SupportSQLiteStatement stmt, Message value) {
            stmt.bindLong(1, (long)value.getId());
            if (value.getTitle() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getTitle());
            }

            if (value.getMessage() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getMessage());
            }

            if (value.getContent() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getContent());
            }

            stmt.bindLong(5, value.getTime());
            if (value.getLang() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getLang());
            }

            stmt.bindLong(7, (long)value.getStatus());
         }
      };
      this.__deletionAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(db) {
         public String createQuery() {
            return "DELETE FROM `Message` WHERE `id` = ?";
         }

         // Only the id is bound, so the other fields of the passed Message have no effect on which
         // row is deleted.
         public void bind(SupportSQLiteStatement stmt, Message value) {
            stmt.bindLong(1, (long)value.getId());
         }
      };
      this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(db) {
         public String createQuery() {
            return "UPDATE OR ABORT `Message` SET `id` = ?,`title` = ?,`message` = ?,`content` = ?,`time` = ?,`lang` = ?,`status` = ? WHERE `id` = ?";
         }

         // Slots 1 to 7 carry the new values and slot 8 the WHERE id. Both come from getId, so the
         // id column is rewritten with its own value and a row is never moved to another id.
         public void bind(SupportSQLiteStatement stmt, Message value) {
            stmt.bindLong(1, (long)value.getId());
            if (value.getTitle() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getTitle());
            }

            if (value.getMessage() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getMessage());
            }

            if (value.getContent() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getContent());
            }

            stmt.bindLong(5, value.getTime());
            if (value.getLang() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getLang());
            }

            stmt.bindLong(7, (long)value.getStatus());
            stmt.bindLong(8, (long)value.getId());
         }
      };
   }

   /**
    * Runs synchronously on the caller's thread and returns null when no row has the given id.
    */
   public Message getById(int id) {
      // The 1 is the number of bind arguments; the statement is handed back by release in the
      // finally block.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from message where id=?", 1);
      _statement.bindLong(1, (long)id);
      this.__db.assertNotMainThread();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      Message message;
      try {
         // getColumnIndexOrThrow throws IllegalArgumentException when the result lacks a column,
         // so a schema mismatch fails here before any row is read.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
         int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
         int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
         int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
         int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
         int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
         Message _result = null;
         // moveToFirst is false on an empty cursor, which leaves _result null; only the first row
         // is ever mapped.
         if (_cursor.moveToFirst()) {
            Message _tmpMessage = new Message();
            _tmpMessage.setId(_cursor.getInt(_cursorIndexOfId));
            _tmpMessage.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _tmpMessage.setMessage(_cursor.getString(_cursorIndexOfMessage));
            _tmpMessage.setContent(_cursor.getString(_cursorIndexOfContent));
            _tmpMessage.setTime(_cursor.getLong(_cursorIndexOfTime));
            _tmpMessage.setLang(_cursor.getString(_cursorIndexOfLang));
            _tmpMessage.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _result = _tmpMessage;
         }

         message = _result;
      } finally {
         // The cursor is closed and the statement released even when a column lookup or read
         // throws.
         _cursor.close();
         _statement.release();
      }

      return message;
   }

   /**
    * Lists only rows with status 0 in the given language, newest first. A null lang binds NULL,
    * and since lang = NULL is never true in SQL, the list is then empty.
    */
   public LiveData<List<Message>> observeList(String lang) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from message where lang = ? and status = 0 order by time desc", 1);
      if (lang == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, lang);
      }

      // The table array names what the invalidation tracker watches, and false means the query is
      // not run in a transaction. Room runs the callable on its background executor whenever the
      // LiveData is active and the table changes.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"message"}, false, new Callable<List<Message>>() {
         public List<Message> call() throws Exception {
            Cursor _cursor = DBUtil.query(MessageDaoImpl.this.__db, _statement, false, null);

            List<Message> items;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
               int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
               int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
               int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
               int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               // Capacity comes from getCount; an empty result gives an empty list, never null.
               List<Message> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  Message _item = new Message();
                  _item.setId(_cursor.getInt(_cursorIndexOfId));
                  _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                  _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
                  _item.setContent(_cursor.getString(_cursorIndexOfContent));
                  _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                  _item.setLang(_cursor.getString(_cursorIndexOfLang));
                  _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                  _result.add(_item);
               }

               items = _result;
            } finally {
               // Only the cursor is closed per run; the bound statement is kept for later reruns.
               _cursor.close();
            }

            return items;
         }

         // The statement lives as long as this callable, so it is released when the callable is
         // garbage collected rather than after each query.
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Inserts every message in one transaction, and a message that conflicts with a stored row
    * replaces it. If any insert throws, setTransactionSuccessful is skipped and endTransaction
    * rolls back the whole batch.
    */
   public void insertAll(List<Message> messages) {
      this.__db.assertNotMainThread();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfMessage.insert(messages);
         // Must stay after the insert and inside the try: only then does endTransaction commit
         // instead of rolling back.
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Rewrites the row that has the message's id in its own transaction; if no row matches, the
    * table is unchanged and no error is raised. OR ABORT makes a constraint violation throw, which
    * skips setTransactionSuccessful and rolls back.
    */
   public void update(Message message) {
      this.__db.assertNotMainThread();
      this.__db.beginTransaction();

      try {
         this.__updateAdapterOfMessage.handle(message);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Deletes the rows whose ids match the listed messages in one transaction. Ids with no row are
    * passed over, and an empty list commits with no change.
    */
   public void deleteAll(List<Message> messages) {
      this.__db.assertNotMainThread();
      this.__db.beginTransaction();

      try {
         EntityDeletionOrUpdateAdapter<Message> adapter = this.__deletionAdapterOfMessage;
         // The acquired statement is handed back in the finally even if a delete throws partway,
         // and the deletes already made are then rolled back with the transaction.
         SupportSQLiteStatement stmt = adapter.acquire();
         try {
            // bind and run the delete statement once per message
            Iterator<Message> iterator = messages.iterator();
            while (iterator.hasNext()) {
               adapter.handle(iterator.next());
            }
         } finally {
            adapter.release(stmt);
         }
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Same query path as observeList but without the status filter, so rows of every status in the
    * language are listed; a null lang likewise gives an empty list.
    */
   public LiveData<List<Message>> observeByKey(String lang) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from message where lang = ? order by time desc", 1);
      if (lang == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, lang);
      }

      return this.__db.getInvalidationTracker().createLiveData(new String[]{"message"}, false, new Callable<List<Message>>() {
         public List<Message> call() throws Exception {
            Cursor _cursor = DBUtil.query(MessageDaoImpl.this.__db, _statement, false, null);

            List<Message> items;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
               int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
               int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
               int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
               int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               List<Message> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  Message _item = new Message();
                  _item.setId(_cursor.getInt(_cursorIndexOfId));
                  _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                  _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
                  _item.setContent(_cursor.getString(_cursorIndexOfContent));
                  _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                  _item.setLang(_cursor.getString(_cursorIndexOfLang));
                  _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                  _result.add(_item);
               }

               items = _result;
            } finally {
               _cursor.close();
            }

            return items;
         }

         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Inserts in one transaction. A new message is added, while a message that conflicts with a
    * stored row is skipped, so stored rows are never changed by this call.
    */
   public void updateAll(List<Message> messages) {
      this.__db.assertNotMainThread();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfMessage_1.insert(messages);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Removes the row with this message's id inside a transaction; when no row matches, nothing
    * changes and no error is raised.
    */
   public void delete(Message message) {
      this.__db.assertNotMainThread();
      this.__db.beginTransaction();

      try {
         this.__deletionAdapterOfMessage.handle(message);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }
}
