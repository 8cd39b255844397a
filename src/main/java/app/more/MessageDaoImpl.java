package app.more;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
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
   public final RoomDatabase __db;
   public final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;
   public final EntityInsertionAdapter<Message> __insertionAdapterOfMessage_1;
   public final EntityDeletionOrUpdateAdapter<Message> __deletionAdapterOfMessage;
   public final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

   public MessageDaoImpl(RoomDatabase db) {
      this.__db = db;
      this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(db) {
         public String c() {
            return "INSERT OR REPLACE INTO `Message` (`id`,`title`,`message`,`content`,`time`,`lang`,`status`) VALUES (?,?,?,?,?,?,?)";
         }

         public void e(SupportSQLiteStatement stmt, Message value) {
            stmt.U(1, (long)value.getId());
            if (value.getTitle() == null) {
               stmt.u(2);
            } else {
               stmt.m(2, value.getTitle());
            }

            if (value.getMessage() == null) {
               stmt.u(3);
            } else {
               stmt.m(3, value.getMessage());
            }

            if (value.getContent() == null) {
               stmt.u(4);
            } else {
               stmt.m(4, value.getContent());
            }

            stmt.U(5, value.getTime());
            if (value.getLang() == null) {
               stmt.u(6);
            } else {
               stmt.m(6, value.getLang());
            }

            stmt.U(7, (long)value.getStatus());
         }
      };
      this.__insertionAdapterOfMessage_1 = new EntityInsertionAdapter<Message>(db) {
         public String c() {
            return "INSERT OR IGNORE INTO `Message` (`id`,`title`,`message`,`content`,`time`,`lang`,`status`) VALUES (?,?,?,?,?,?,?)";
         }

         public void e(SupportSQLiteStatement stmt, Message value) {
            stmt.U(1, (long)value.getId());
            if (value.getTitle() == null) {
               stmt.u(2);
            } else {
               stmt.m(2, value.getTitle());
            }

            if (value.getMessage() == null) {
               stmt.u(3);
            } else {
               stmt.m(3, value.getMessage());
            }

            if (value.getContent() == null) {
               stmt.u(4);
            } else {
               stmt.m(4, value.getContent());
            }

            stmt.U(5, value.getTime());
            if (value.getLang() == null) {
               stmt.u(6);
            } else {
               stmt.m(6, value.getLang());
            }

            stmt.U(7, (long)value.getStatus());
         }
      };
      this.__deletionAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(db) {
         public String c() {
            return "DELETE FROM `Message` WHERE `id` = ?";
         }

         public void e(SupportSQLiteStatement stmt, Message value) {
            stmt.U(1, (long)value.getId());
         }
      };
      this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(db) {
         public String c() {
            return "UPDATE OR ABORT `Message` SET `id` = ?,`title` = ?,`message` = ?,`content` = ?,`time` = ?,`lang` = ?,`status` = ? WHERE `id` = ?";
         }

         public void e(SupportSQLiteStatement stmt, Message value) {
            stmt.U(1, (long)value.getId());
            if (value.getTitle() == null) {
               stmt.u(2);
            } else {
               stmt.m(2, value.getTitle());
            }

            if (value.getMessage() == null) {
               stmt.u(3);
            } else {
               stmt.m(3, value.getMessage());
            }

            if (value.getContent() == null) {
               stmt.u(4);
            } else {
               stmt.m(4, value.getContent());
            }

            stmt.U(5, value.getTime());
            if (value.getLang() == null) {
               stmt.u(6);
            } else {
               stmt.m(6, value.getLang());
            }

            stmt.U(7, (long)value.getStatus());
            stmt.U(8, (long)value.getId());
         }
      };
   }

   public Message getById(int id) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.l("select * from message where id=?", 1);
      _statement.U(1, (long)id);
      this.__db.b();
      Cursor _cursor = f.s.j.b.b(this.__db, _statement, false, null);

      Message message;
      try {
         int _cursorIndexOfId = AppCompatDelegateImpl.f_2.L(_cursor, "id");
         int _cursorIndexOfTitle = AppCompatDelegateImpl.f_2.L(_cursor, "title");
         int _cursorIndexOfMessage = AppCompatDelegateImpl.f_2.L(_cursor, "message");
         int _cursorIndexOfContent = AppCompatDelegateImpl.f_2.L(_cursor, "content");
         int _cursorIndexOfTime = AppCompatDelegateImpl.f_2.L(_cursor, "time");
         int _cursorIndexOfLang = AppCompatDelegateImpl.f_2.L(_cursor, "lang");
         int _cursorIndexOfStatus = AppCompatDelegateImpl.f_2.L(_cursor, "status");
         Message _result = null;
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
         _cursor.close();
         _statement.t();
      }

      return message;
   }

   public LiveData<List<Message>> observeList(String lang) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.l("select * from message where lang = ? and status = 0 order by time desc", 1);
      if (lang == null) {
         _statement.u(1);
      } else {
         _statement.m(1, lang);
      }

      return this.__db.e.b(new String[]{"message"}, false, new Callable<List<Message>>() {
         public List<Message> call() throws Exception {
            Cursor _cursor = f.s.j.b.b(MessageDaoImpl.this.__db, _statement, false, null);

            List<Message> items;
            try {
               int _cursorIndexOfId = AppCompatDelegateImpl.f_2.L(_cursor, "id");
               int _cursorIndexOfTitle = AppCompatDelegateImpl.f_2.L(_cursor, "title");
               int _cursorIndexOfMessage = AppCompatDelegateImpl.f_2.L(_cursor, "message");
               int _cursorIndexOfContent = AppCompatDelegateImpl.f_2.L(_cursor, "content");
               int _cursorIndexOfTime = AppCompatDelegateImpl.f_2.L(_cursor, "time");
               int _cursorIndexOfLang = AppCompatDelegateImpl.f_2.L(_cursor, "lang");
               int _cursorIndexOfStatus = AppCompatDelegateImpl.f_2.L(_cursor, "status");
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
            _statement.t();
         }
      });
   }

   public void deleteAll(List<Message> messages) {
      this.__db.b();
      this.__db.c();

      try {
         this.__insertionAdapterOfMessage.f(messages);
         this.__db.l();
      } finally {
         this.__db.g();
      }

   }

   public void delete(Message message) {
      this.__db.b();
      this.__db.c();

      try {
         this.__updateAdapterOfMessage.f(message);
         this.__db.l();
      } finally {
         this.__db.g();
      }

   }

   public void insertAll(List<Message> messages) {
      this.__db.b();
      this.__db.c();

      try {
         EntityDeletionOrUpdateAdapter<Message> adapter = this.__deletionAdapterOfMessage;
         SupportSQLiteStatement stmt = adapter.a();
         try {
            // bind and run the delete statement once per message
            Iterator<Message> iterator = messages.iterator();
            while (iterator.hasNext()) {
               adapter.e(stmt, iterator.next());
               stmt.p();
            }
         } finally {
            adapter.d(stmt);
         }
         this.__db.l();
      } finally {
         this.__db.g();
      }

   }

   public LiveData<List<Message>> observeByKey(String lang) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.l("select * from message where lang = ? order by time desc", 1);
      if (lang == null) {
         _statement.u(1);
      } else {
         _statement.m(1, lang);
      }

      return this.__db.e.b(new String[]{"message"}, false, new Callable<List<Message>>() {
         public List<Message> call() throws Exception {
            Cursor _cursor = f.s.j.b.b(MessageDaoImpl.this.__db, _statement, false, null);

            List<Message> items;
            try {
               int _cursorIndexOfId = AppCompatDelegateImpl.f_2.L(_cursor, "id");
               int _cursorIndexOfTitle = AppCompatDelegateImpl.f_2.L(_cursor, "title");
               int _cursorIndexOfMessage = AppCompatDelegateImpl.f_2.L(_cursor, "message");
               int _cursorIndexOfContent = AppCompatDelegateImpl.f_2.L(_cursor, "content");
               int _cursorIndexOfTime = AppCompatDelegateImpl.f_2.L(_cursor, "time");
               int _cursorIndexOfLang = AppCompatDelegateImpl.f_2.L(_cursor, "lang");
               int _cursorIndexOfStatus = AppCompatDelegateImpl.f_2.L(_cursor, "status");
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
            _statement.t();
         }
      });
   }

   public void updateAll(List<Message> messages) {
      this.__db.b();
      this.__db.c();

      try {
         this.__insertionAdapterOfMessage_1.f(messages);
         this.__db.l();
      } finally {
         this.__db.g();
      }

   }

   public void update(Message message) {
      this.__db.b();
      this.__db.c();

      try {
         this.__deletionAdapterOfMessage.f(message);
         this.__db.l();
      } finally {
         this.__db.g();
      }

   }
}
