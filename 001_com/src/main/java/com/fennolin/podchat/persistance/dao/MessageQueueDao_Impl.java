/*
 * Stores and reads three message queues in SQLite through Room, with one table each for sending,
 * waiting and uploading entries, all using the same eleven columns. Writes go through per-table
 * insertion adapters that run INSERT OR REPLACE, and deletes go through reusable statements keyed
 * on uniqueId. Each write runs in its own transaction that commits only if the statement returned
 * without throwing. Reads bind their arguments, open a cursor on the shared database and copy each
 * row into a new entity by column name, then close the cursor and release the query in a finally
 * block. List reads return rows ordered by QueueId from highest to lowest, and single-row reads
 * return the first matching row or null.
 */
package com.fennolin.podchat.persistance.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.fennolin.podchat.cachemodel.queue.SendingQueueCache;
import com.fennolin.podchat.cachemodel.queue.UploadingQueueCache;
import com.fennolin.podchat.cachemodel.queue.WaitQueueCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MessageQueueDao over one RoomDatabase given at construction. Every adapter and
 * statement is built once in the constructor, tied to that database and reused by all later calls,
 * so instances keep no other state between calls.
 */
public class MessageQueueDao_Impl implements MessageQueueDao {
  /**
   * Database that every insert, delete and query here runs against. Its beginTransaction and
   * endTransaction calls bracket each write method.
   */
  private final RoomDatabase __db;

  /**
   * Writes SendingQueueCache rows. Its bind step fills the eleven placeholders in the same order
   * as the column list of its INSERT text.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSendingQueueCache;

  /**
   * Same insert shape as the sending adapter but aimed at WaitQueueCache. Its column list and bind
   * positions must stay in step with that entity's getters on their own, since no code is shared
   * between the adapters.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWaitQueueCache;

  /**
   * Insert adapter for UploadingQueueCache, built like the other two, so a change to the common
   * column set has to be made in all three.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUploadingQueueCache;

  /**
   * DELETE for SendingQueueCache, handed out by acquire and returned through release after each
   * use, so the same statement object serves repeated calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSendingMessageQueue;

  /**
   * Reusable DELETE for WaitQueueCache, following the same acquire-and-release rule as the sending
   * one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWaitMessageQueue;

  /**
   * Reusable DELETE for UploadingQueueCache. Its method releases it only after the surrounding
   * transaction has ended.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadingQueue;

  /**
   * Builds every adapter and statement up front and ties each to the given database, so the
   * methods below only bind values and execute.
   */
  public MessageQueueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // EntityInsertionAdapter supplies the insert call itself. This anonymous subclass only
    // provides the SQL text and how to bind one SendingQueueCache onto it.
    this.__insertionAdapterOfSendingQueueCache = new EntityInsertionAdapter<SendingQueueCache>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a QueueId of 0 into SQL NULL and passes any other value through. An
        // entity whose QueueId is still 0 is inserted with NULL in that column, while one with
        // QueueId 12 writes 12. OR REPLACE means a row that collides on a unique or primary key
        // replaces the existing row instead of failing the insert.
        return "INSERT OR REPLACE INTO `SendingQueueCache`(`QueueId`,`asyncContent`,`threadId`,`userGroupHash`,`uniqueId`,`messageType`,`id`,`previousId`,`message`,`metadata`,`systemMetadata`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SendingQueueCache value) {
        // Position 1 feeds the nullif above, so the raw long is bound even when it is 0. The SQL
        // decides that 0 becomes NULL, not the Java code.
        stmt.bindLong(1, value.getQueueId());
        // Each String column is checked first and bound with bindNull when absent, so a Java null
        // becomes SQL NULL instead of being passed to bindString.
        if (value.getAsyncContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAsyncContent());
        }
        // Primitive long and int fields cannot be null and are bound directly. threadId goes to
        // position 3, matching its place in the column list.
        stmt.bindLong(3, value.getThreadId());
        if (value.getUserGroupHash() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserGroupHash());
        }
        if (value.getUniqueId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueId());
        }
        // messageType is an int widened to long for binding. The read methods narrow it back with
        // getInt, so the value round-trips unchanged.
        stmt.bindLong(6, value.getMessageType());
        // id and previousId fill positions 7 and 8. Both are longs, so swapping these two lines
        // would compile and silently store each value in the other's column.
        stmt.bindLong(7, value.getId());
        stmt.bindLong(8, value.getPreviousId());
        if (value.getMessage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMessage());
        }
        if (value.getMetadata() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMetadata());
        }
        // systemMetadata is the eleventh and last placeholder. Adding a column means extending the
        // INSERT text and this bind sequence together, or positions shift.
        if (value.getSystemMetadata() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSystemMetadata());
        }
      }
    };
    // Same adapter pattern as above, bound to WaitQueueCache instead of SendingQueueCache.
    this.__insertionAdapterOfWaitQueueCache = new EntityInsertionAdapter<WaitQueueCache>(__db) {
      @Override
      public String createQuery() {
        // The wait table uses the same nullif rule, so a WaitQueueCache with QueueId 0 also gets
        // NULL in that column. A row colliding on a key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `WaitQueueCache`(`QueueId`,`asyncContent`,`threadId`,`userGroupHash`,`uniqueId`,`messageType`,`id`,`previousId`,`message`,`metadata`,`systemMetadata`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaitQueueCache value) {
        // Bind positions here track WaitQueueCache's getters exactly as the sending adapter tracks
        // its own. A getter renamed or retyped on one entity does not affect the others.
        stmt.bindLong(1, value.getQueueId());
        if (value.getAsyncContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAsyncContent());
        }
        stmt.bindLong(3, value.getThreadId());
        if (value.getUserGroupHash() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserGroupHash());
        }
        if (value.getUniqueId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueId());
        }
        stmt.bindLong(6, value.getMessageType());
        stmt.bindLong(7, value.getId());
        stmt.bindLong(8, value.getPreviousId());
        if (value.getMessage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMessage());
        }
        if (value.getMetadata() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMetadata());
        }
        if (value.getSystemMetadata() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSystemMetadata());
        }
      }
    };
    // Third adapter, for UploadingQueueCache, differing from the other two only in the table name
    // and entity type.
    this.__insertionAdapterOfUploadingQueueCache = new EntityInsertionAdapter<UploadingQueueCache>(__db) {
      @Override
      public String createQuery() {
        // Writes into UploadingQueueCache with the same column order and the same zero-to-NULL
        // handling of QueueId as the other queues.
        return "INSERT OR REPLACE INTO `UploadingQueueCache`(`QueueId`,`asyncContent`,`threadId`,`userGroupHash`,`uniqueId`,`messageType`,`id`,`previousId`,`message`,`metadata`,`systemMetadata`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadingQueueCache value) {
        // Same eleven positions as the other two adapters. An uploading entry with QueueId 0 lands
        // as NULL in QueueId, and one with QueueId 4 is stored as 4.
        stmt.bindLong(1, value.getQueueId());
        if (value.getAsyncContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAsyncContent());
        }
        stmt.bindLong(3, value.getThreadId());
        if (value.getUserGroupHash() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserGroupHash());
        }
        if (value.getUniqueId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueId());
        }
        stmt.bindLong(6, value.getMessageType());
        stmt.bindLong(7, value.getId());
        stmt.bindLong(8, value.getPreviousId());
        if (value.getMessage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMessage());
        }
        if (value.getMetadata() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMetadata());
        }
        if (value.getSystemMetadata() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSystemMetadata());
        }
      }
    };
    // SharedSQLiteStatement gives out one statement to successive callers. createQuery supplies
    // the SQL it is built from.
    this.__preparedStmtOfDeleteSendingMessageQueue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // uniqueId is the only filter, so every row with a matching uniqueId is removed, not just
        // one. A NULL argument matches nothing because = never holds against NULL in SQL.
        final String _query = "DELETE FROM SendingQueueCache WHERE uniqueId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWaitMessageQueue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same single-argument delete as the sending one, applied to the wait table.
        final String _query = "DELETE FROM WaitQueueCache WHERE uniqueId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUploadingQueue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Delete for the upload table. Like the other two, it leaves rows whose uniqueId is NULL
        // untouched, since uniqueId = NULL is never true.
        final String _query = "DELETE FROM UploadingQueueCache WHERE uniqueId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertSendingMessageQueue(SendingQueueCache sendingQueueCache) {
    // The insert runs in its own transaction. setTransactionSuccessful is reached only if insert
    // returns normally, so when insert throws, endTransaction in finally rolls the write back and
    // the exception still reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSendingQueueCache.insert(sendingQueueCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertWaitMessageQueue(WaitQueueCache waitQueueCache) {
    // Same commit-on-success pattern as the sending insert. The finally block has to stay so the
    // transaction is closed on both the normal and the failing path.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWaitQueueCache.insert(waitQueueCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUploadingQueue(UploadingQueueCache uploadingQueueCache) {
    // Transaction wrapper for the upload insert, identical in shape. insert here returns nothing,
    // so the caller does not learn the QueueId that was stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadingQueueCache.insert(uploadingQueueCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSendingMessageQueue(String uniqueId) {
    // The shared statement is taken before the transaction opens and handed back in finally, so
    // acquire and release stay paired whether or not the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSendingMessageQueue.acquire();
    __db.beginTransaction();
    try {
      // Placeholder positions are 1-based, so the single ? in the DELETE is index 1.
      int _argIndex = 1;
      // A null uniqueId is bound as NULL. The DELETE then compares uniqueId = NULL, which matches
      // no row, so the call completes and deletes nothing.
      if (uniqueId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uniqueId);
      }
      // The count of deleted rows is discarded. Deleting an absent uniqueId, which removes 0 rows,
      // looks the same to the caller as deleting an existing one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs last in finally, after endTransaction, so the statement goes back for reuse
      // on every path, including a failed delete.
      __preparedStmtOfDeleteSendingMessageQueue.release(_stmt);
    }
  }

  @Override
  public void deleteWaitMessageQueue(String uniqueId) {
    // Wait-queue delete uses its own shared statement, acquired and released the same way as the
    // sending one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWaitMessageQueue.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (uniqueId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uniqueId);
      }
      // Zero, one or several wait rows can be removed here, depending on how many rows share this
      // uniqueId.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWaitMessageQueue.release(_stmt);
    }
  }

  @Override
  public void deleteUploadingQueue(String uniqueId) {
    // Upload-queue delete, with the same transaction and release order as the two above.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadingQueue.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (uniqueId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uniqueId);
      }
      // Runs the DELETE inside the open transaction. The removal is committed only if
      // setTransactionSuccessful is reached next.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUploadingQueue.release(_stmt);
    }
  }

  @Override
  public List<SendingQueueCache> getAllSendingQueue() {
    // No ? placeholders, so the query below is acquired with an argument count of 0. That count
    // must match the number of placeholders in the SQL.
    final String _sql = "SELECT * FROM SendingQueueCache ORDER by QueueId DESC";
    // RoomSQLiteQuery.acquire hands out a pooled query object. The finally block releases it once
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reads run outside any explicit transaction, unlike the writes above.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so SELECT * works regardless of the column order in the
      // table. A missing column makes getColumnIndexOrThrow throw IllegalArgumentException before
      // any row is read.
      final int _cursorIndexOfQueueId = _cursor.getColumnIndexOrThrow("QueueId");
      final int _cursorIndexOfAsyncContent = _cursor.getColumnIndexOrThrow("asyncContent");
      final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("threadId");
      final int _cursorIndexOfUserGroupHash = _cursor.getColumnIndexOrThrow("userGroupHash");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPreviousId = _cursor.getColumnIndexOrThrow("previousId");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfMetadata = _cursor.getColumnIndexOrThrow("metadata");
      final int _cursorIndexOfSystemMetadata = _cursor.getColumnIndexOrThrow("systemMetadata");
      // getCount presizes the list to the number of rows. An empty table gives an empty list,
      // never null.
      final List<SendingQueueCache> _result = new ArrayList<SendingQueueCache>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop stops after the last. For rows with QueueId 3, 7 and 5, the DESC order yields 7, 5,
      // 3.
      while(_cursor.moveToNext()) {
        final SendingQueueCache _item;
        // Each row gets its own new entity, so changing one returned item does not affect another.
        _item = new SendingQueueCache();
        final long _tmpQueueId;
        _tmpQueueId = _cursor.getLong(_cursorIndexOfQueueId);
        _item.setQueueId(_tmpQueueId);
        final String _tmpAsyncContent;
        _tmpAsyncContent = _cursor.getString(_cursorIndexOfAsyncContent);
        _item.setAsyncContent(_tmpAsyncContent);
        final long _tmpThreadId;
        _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId);
        _item.setThreadId(_tmpThreadId);
        final String _tmpUserGroupHash;
        _tmpUserGroupHash = _cursor.getString(_cursorIndexOfUserGroupHash);
        _item.setUserGroupHash(_tmpUserGroupHash);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpMessageType;
        // messageType is read with getInt, matching the int that the adapters bind.
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item.setMessageType(_tmpMessageType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpPreviousId;
        _tmpPreviousId = _cursor.getLong(_cursorIndexOfPreviousId);
        _item.setPreviousId(_tmpPreviousId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpMetadata;
        _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        _item.setMetadata(_tmpMetadata);
        final String _tmpSystemMetadata;
        _tmpSystemMetadata = _cursor.getString(_cursorIndexOfSystemMetadata);
        _item.setSystemMetadata(_tmpSystemMetadata);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query both run in finally, so they happen even if
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SendingQueueCache getSendingQueue(String uniqueId) {
    // Looks up a single sending entry by uniqueId. The SQL has no ORDER BY.
    final String _sql = "SELECT * FROM SendingQueueCache Where uniqueId = ?";
    // One placeholder, so the query is acquired with an argument count of 1 and bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing null binds NULL, and uniqueId = NULL matches nothing, so a null argument always
    // leads to a null result.
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are fetched before checking for a row, so a table missing one of these
      // columns throws even when no row matches.
      final int _cursorIndexOfQueueId = _cursor.getColumnIndexOrThrow("QueueId");
      final int _cursorIndexOfAsyncContent = _cursor.getColumnIndexOrThrow("asyncContent");
      final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("threadId");
      final int _cursorIndexOfUserGroupHash = _cursor.getColumnIndexOrThrow("userGroupHash");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPreviousId = _cursor.getColumnIndexOrThrow("previousId");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfMetadata = _cursor.getColumnIndexOrThrow("metadata");
      final int _cursorIndexOfSystemMetadata = _cursor.getColumnIndexOrThrow("systemMetadata");
      final SendingQueueCache _result;
      // moveToFirst is false on an empty result, which leads to the null return. When several rows
      // share the uniqueId, only the first is copied, and without ORDER BY SQLite decides which
      // row comes first.
      if(_cursor.moveToFirst()) {
        _result = new SendingQueueCache();
        final long _tmpQueueId;
        _tmpQueueId = _cursor.getLong(_cursorIndexOfQueueId);
        _result.setQueueId(_tmpQueueId);
        final String _tmpAsyncContent;
        _tmpAsyncContent = _cursor.getString(_cursorIndexOfAsyncContent);
        _result.setAsyncContent(_tmpAsyncContent);
        final long _tmpThreadId;
        _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId);
        _result.setThreadId(_tmpThreadId);
        final String _tmpUserGroupHash;
        _tmpUserGroupHash = _cursor.getString(_cursorIndexOfUserGroupHash);
        _result.setUserGroupHash(_tmpUserGroupHash);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _result.setUniqueId(_tmpUniqueId);
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _result.setMessageType(_tmpMessageType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpPreviousId;
        _tmpPreviousId = _cursor.getLong(_cursorIndexOfPreviousId);
        _result.setPreviousId(_tmpPreviousId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final String _tmpMetadata;
        _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        _result.setMetadata(_tmpMetadata);
        final String _tmpSystemMetadata;
        _tmpSystemMetadata = _cursor.getString(_cursorIndexOfSystemMetadata);
        _result.setSystemMetadata(_tmpSystemMetadata);
      } else {
        _result = null;
      }
      // Either the filled entity or null, so callers have to handle the null case.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SendingQueueCache> getAllSendingQueueByThreadId(long threadId) {
    // Same as the full sending list but filtered to one threadId, still highest QueueId first.
    final String _sql = "SELECT * FROM SendingQueueCache WHERE threadId = ? ORDER by QueueId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // threadId is a primitive long, so there is no null branch here, unlike the uniqueId lookups.
    _statement.bindLong(_argIndex, threadId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfQueueId = _cursor.getColumnIndexOrThrow("QueueId");
      final int _cursorIndexOfAsyncContent = _cursor.getColumnIndexOrThrow("asyncContent");
      final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("threadId");
      final int _cursorIndexOfUserGroupHash = _cursor.getColumnIndexOrThrow("userGroupHash");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPreviousId = _cursor.getColumnIndexOrThrow("previousId");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfMetadata = _cursor.getColumnIndexOrThrow("metadata");
      final int _cursorIndexOfSystemMetadata = _cursor.getColumnIndexOrThrow("systemMetadata");
      // A thread with no sending entries produces an empty list, not null.
      final List<SendingQueueCache> _result = new ArrayList<SendingQueueCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SendingQueueCache _item;
        _item = new SendingQueueCache();
        final long _tmpQueueId;
        _tmpQueueId = _cursor.getLong(_cursorIndexOfQueueId);
        _item.setQueueId(_tmpQueueId);
        final String _tmpAsyncContent;
        _tmpAsyncContent = _cursor.getString(_cursorIndexOfAsyncContent);
        _item.setAsyncContent(_tmpAsyncContent);
        final long _tmpThreadId;
        _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId);
        _item.setThreadId(_tmpThreadId);
        final String _tmpUserGroupHash;
        _tmpUserGroupHash = _cursor.getString(_cursorIndexOfUserGroupHash);
        _item.setUserGroupHash(_tmpUserGroupHash);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item.setMessageType(_tmpMessageType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpPreviousId;
        _tmpPreviousId = _cursor.getLong(_cursorIndexOfPreviousId);
        _item.setPreviousId(_tmpPreviousId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpMetadata;
        _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        _item.setMetadata(_tmpMetadata);
        final String _tmpSystemMetadata;
        _tmpSystemMetadata = _cursor.getString(_cursorIndexOfSystemMetadata);
        _item.setSystemMetadata(_tmpSystemMetadata);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WaitQueueCache> getWaitQueueMsgByThreadId(long threadId) {
    // Wait entries for one thread, highest QueueId first. The trailing space in the SQL has no
    // effect on the query.
    final String _sql = "SELECT * FROM WaitQueueCache WHERE threadId = ? ORDER by QueueId DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound at index 1 as a long. A threadId that no row holds simply returns an empty list.
    _statement.bindLong(_argIndex, threadId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfQueueId = _cursor.getColumnIndexOrThrow("QueueId");
      final int _cursorIndexOfAsyncContent = _cursor.getColumnIndexOrThrow("asyncContent");
      final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("threadId");
      final int _cursorIndexOfUserGroupHash = _cursor.getColumnIndexOrThrow("userGroupHash");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPreviousId = _cursor.getColumnIndexOrThrow("previousId");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfMetadata = _cursor.getColumnIndexOrThrow("metadata");
      final int _cursorIndexOfSystemMetadata = _cursor.getColumnIndexOrThrow("systemMetadata");
      // Presized from the row count, like the other list reads.
      final List<WaitQueueCache> _result = new ArrayList<WaitQueueCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WaitQueueCache _item;
        _item = new WaitQueueCache();
        final long _tmpQueueId;
        _tmpQueueId = _cursor.getLong(_cursorIndexOfQueueId);
        _item.setQueueId(_tmpQueueId);
        final String _tmpAsyncContent;
        _tmpAsyncContent = _cursor.getString(_cursorIndexOfAsyncContent);
        _item.setAsyncContent(_tmpAsyncContent);
        final long _tmpThreadId;
        _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId);
        _item.setThreadId(_tmpThreadId);
        final String _tmpUserGroupHash;
        _tmpUserGroupHash = _cursor.getString(_cursorIndexOfUserGroupHash);
        _item.setUserGroupHash(_tmpUserGroupHash);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item.setMessageType(_tmpMessageType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpPreviousId;
        _tmpPreviousId = _cursor.getLong(_cursorIndexOfPreviousId);
        _item.setPreviousId(_tmpPreviousId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpMetadata;
        _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        _item.setMetadata(_tmpMetadata);
        final String _tmpSystemMetadata;
        _tmpSystemMetadata = _cursor.getString(_cursorIndexOfSystemMetadata);
        _item.setSystemMetadata(_tmpSystemMetadata);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WaitQueueCache getWaitQueueMsgByUniqueId(String uniqueId) {
    // Single wait entry by uniqueId, returning the first match or null under the same rules as the
    // sending lookup.
    final String _sql = "SELECT * FROM WaitQueueCache WHERE uniqueId = ?  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uniqueId binds NULL and finds no row, so the method returns null.
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfQueueId = _cursor.getColumnIndexOrThrow("QueueId");
      final int _cursorIndexOfAsyncContent = _cursor.getColumnIndexOrThrow("asyncContent");
      final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("threadId");
      final int _cursorIndexOfUserGroupHash = _cursor.getColumnIndexOrThrow("userGroupHash");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPreviousId = _cursor.getColumnIndexOrThrow("previousId");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfMetadata = _cursor.getColumnIndexOrThrow("metadata");
      final int _cursorIndexOfSystemMetadata = _cursor.getColumnIndexOrThrow("systemMetadata");
      final WaitQueueCache _result;
      // An empty result gives null, and matches beyond the first are ignored.
      if(_cursor.moveToFirst()) {
        _result = new WaitQueueCache();
        final long _tmpQueueId;
        _tmpQueueId = _cursor.getLong(_cursorIndexOfQueueId);
        _result.setQueueId(_tmpQueueId);
        final String _tmpAsyncContent;
        _tmpAsyncContent = _cursor.getString(_cursorIndexOfAsyncContent);
        _result.setAsyncContent(_tmpAsyncContent);
        final long _tmpThreadId;
        _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId);
        _result.setThreadId(_tmpThreadId);
        final String _tmpUserGroupHash;
        _tmpUserGroupHash = _cursor.getString(_cursorIndexOfUserGroupHash);
        _result.setUserGroupHash(_tmpUserGroupHash);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _result.setUniqueId(_tmpUniqueId);
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _result.setMessageType(_tmpMessageType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpPreviousId;
        _tmpPreviousId = _cursor.getLong(_cursorIndexOfPreviousId);
        _result.setPreviousId(_tmpPreviousId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final String _tmpMetadata;
        _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        _result.setMetadata(_tmpMetadata);
        final String _tmpSystemMetadata;
        _tmpSystemMetadata = _cursor.getString(_cursorIndexOfSystemMetadata);
        _result.setSystemMetadata(_tmpSystemMetadata);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getWaitQueueAsyncContent(String uniqueId) {
    // Selects only asyncContent, so the cursor has one column and it is read by index 0 rather
    // than by name.
    final String _sql = "SELECT asyncContent FROM WaitQueueCache WHERE uniqueId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // No matching row, or a null uniqueId, yields null. When several rows match, only the first
      // row's value is returned.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WaitQueueCache> getAllWaitQueueMsg() {
    // Every wait entry, highest QueueId first, each copied fully into an entity.
    final String _sql = "SELECT * FROM WaitQueueCache ORDER by QueueId DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfQueueId = _cursor.getColumnIndexOrThrow("QueueId");
      final int _cursorIndexOfAsyncContent = _cursor.getColumnIndexOrThrow("asyncContent");
      final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("threadId");
      final int _cursorIndexOfUserGroupHash = _cursor.getColumnIndexOrThrow("userGroupHash");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPreviousId = _cursor.getColumnIndexOrThrow("previousId");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfMetadata = _cursor.getColumnIndexOrThrow("metadata");
      final int _cursorIndexOfSystemMetadata = _cursor.getColumnIndexOrThrow("systemMetadata");
      // An empty wait table returns an empty list.
      final List<WaitQueueCache> _result = new ArrayList<WaitQueueCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WaitQueueCache _item;
        _item = new WaitQueueCache();
        final long _tmpQueueId;
        _tmpQueueId = _cursor.getLong(_cursorIndexOfQueueId);
        _item.setQueueId(_tmpQueueId);
        final String _tmpAsyncContent;
        _tmpAsyncContent = _cursor.getString(_cursorIndexOfAsyncContent);
        _item.setAsyncContent(_tmpAsyncContent);
        final long _tmpThreadId;
        _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId);
        _item.setThreadId(_tmpThreadId);
        final String _tmpUserGroupHash;
        _tmpUserGroupHash = _cursor.getString(_cursorIndexOfUserGroupHash);
        _item.setUserGroupHash(_tmpUserGroupHash);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item.setMessageType(_tmpMessageType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpPreviousId;
        _tmpPreviousId = _cursor.getLong(_cursorIndexOfPreviousId);
        _item.setPreviousId(_tmpPreviousId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpMetadata;
        _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        _item.setMetadata(_tmpMetadata);
        final String _tmpSystemMetadata;
        _tmpSystemMetadata = _cursor.getString(_cursorIndexOfSystemMetadata);
        _item.setSystemMetadata(_tmpSystemMetadata);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllWaitQueueMsgUniqueId() {
    // Returns only the uniqueId column, in the same DESC order as getAllWaitQueueMsg. The two
    // lists line up position by position as long as the table does not change between the calls.
    final String _sql = "SELECT uniqueId FROM WaitQueueCache ORDER by QueueId DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the only selected column, so no name lookup is needed.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadingQueueCache> getAllUploadingQueue() {
    // All upload entries, highest QueueId first, built the same way as the other full-table reads.
    final String _sql = "SELECT * FROM UploadingQueueCache ORDER by QueueId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfQueueId = _cursor.getColumnIndexOrThrow("QueueId");
      final int _cursorIndexOfAsyncContent = _cursor.getColumnIndexOrThrow("asyncContent");
      final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("threadId");
      final int _cursorIndexOfUserGroupHash = _cursor.getColumnIndexOrThrow("userGroupHash");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPreviousId = _cursor.getColumnIndexOrThrow("previousId");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfMetadata = _cursor.getColumnIndexOrThrow("metadata");
      final int _cursorIndexOfSystemMetadata = _cursor.getColumnIndexOrThrow("systemMetadata");
      // Presized list, empty rather than null when the table has no rows.
      final List<UploadingQueueCache> _result = new ArrayList<UploadingQueueCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadingQueueCache _item;
        _item = new UploadingQueueCache();
        final long _tmpQueueId;
        _tmpQueueId = _cursor.getLong(_cursorIndexOfQueueId);
        _item.setQueueId(_tmpQueueId);
        final String _tmpAsyncContent;
        _tmpAsyncContent = _cursor.getString(_cursorIndexOfAsyncContent);
        _item.setAsyncContent(_tmpAsyncContent);
        final long _tmpThreadId;
        _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId);
        _item.setThreadId(_tmpThreadId);
        final String _tmpUserGroupHash;
        _tmpUserGroupHash = _cursor.getString(_cursorIndexOfUserGroupHash);
        _item.setUserGroupHash(_tmpUserGroupHash);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item.setMessageType(_tmpMessageType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpPreviousId;
        _tmpPreviousId = _cursor.getLong(_cursorIndexOfPreviousId);
        _item.setPreviousId(_tmpPreviousId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpMetadata;
        _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        _item.setMetadata(_tmpMetadata);
        final String _tmpSystemMetadata;
        _tmpSystemMetadata = _cursor.getString(_cursorIndexOfSystemMetadata);
        _item.setSystemMetadata(_tmpSystemMetadata);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadingQueueCache> getAllUploadingQueueByThreadId(long threadId) {
    // Upload entries for one thread. The irregular spacing around threadId= does not change how
    // SQLite reads the query.
    final String _sql = "SELECT * FROM UploadingQueueCache WHERE  threadId= ? ORDER by QueueId DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // threadId is bound directly at index 1, with no null case to handle.
    _statement.bindLong(_argIndex, threadId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfQueueId = _cursor.getColumnIndexOrThrow("QueueId");
      final int _cursorIndexOfAsyncContent = _cursor.getColumnIndexOrThrow("asyncContent");
      final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("threadId");
      final int _cursorIndexOfUserGroupHash = _cursor.getColumnIndexOrThrow("userGroupHash");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPreviousId = _cursor.getColumnIndexOrThrow("previousId");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfMetadata = _cursor.getColumnIndexOrThrow("metadata");
      final int _cursorIndexOfSystemMetadata = _cursor.getColumnIndexOrThrow("systemMetadata");
      final List<UploadingQueueCache> _result = new ArrayList<UploadingQueueCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadingQueueCache _item;
        _item = new UploadingQueueCache();
        final long _tmpQueueId;
        _tmpQueueId = _cursor.getLong(_cursorIndexOfQueueId);
        _item.setQueueId(_tmpQueueId);
        final String _tmpAsyncContent;
        _tmpAsyncContent = _cursor.getString(_cursorIndexOfAsyncContent);
        _item.setAsyncContent(_tmpAsyncContent);
        final long _tmpThreadId;
        _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId);
        _item.setThreadId(_tmpThreadId);
        final String _tmpUserGroupHash;
        _tmpUserGroupHash = _cursor.getString(_cursorIndexOfUserGroupHash);
        _item.setUserGroupHash(_tmpUserGroupHash);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item.setMessageType(_tmpMessageType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpPreviousId;
        _tmpPreviousId = _cursor.getLong(_cursorIndexOfPreviousId);
        _item.setPreviousId(_tmpPreviousId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpMetadata;
        _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        _item.setMetadata(_tmpMetadata);
        final String _tmpSystemMetadata;
        _tmpSystemMetadata = _cursor.getString(_cursorIndexOfSystemMetadata);
        _item.setSystemMetadata(_tmpSystemMetadata);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UploadingQueueCache getUploadingQ(String uniqueId) {
    // The table name is written in lower case. SQLite matches table names without regard to case,
    // so this reads the same UploadingQueueCache table that the insert writes.
    final String _sql = "SELECT * FROM uploadingqueuecache WHERE uniqueId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uniqueId binds NULL, matches no row, and the method returns null.
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfQueueId = _cursor.getColumnIndexOrThrow("QueueId");
      final int _cursorIndexOfAsyncContent = _cursor.getColumnIndexOrThrow("asyncContent");
      final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("threadId");
      final int _cursorIndexOfUserGroupHash = _cursor.getColumnIndexOrThrow("userGroupHash");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPreviousId = _cursor.getColumnIndexOrThrow("previousId");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfMetadata = _cursor.getColumnIndexOrThrow("metadata");
      final int _cursorIndexOfSystemMetadata = _cursor.getColumnIndexOrThrow("systemMetadata");
      final UploadingQueueCache _result;
      // Null when nothing matches. When several rows match, only the first is copied, and with no
      // ORDER BY SQLite decides which one that is.
      if(_cursor.moveToFirst()) {
        _result = new UploadingQueueCache();
        final long _tmpQueueId;
        _tmpQueueId = _cursor.getLong(_cursorIndexOfQueueId);
        _result.setQueueId(_tmpQueueId);
        final String _tmpAsyncContent;
        _tmpAsyncContent = _cursor.getString(_cursorIndexOfAsyncContent);
        _result.setAsyncContent(_tmpAsyncContent);
        final long _tmpThreadId;
        _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId);
        _result.setThreadId(_tmpThreadId);
        final String _tmpUserGroupHash;
        _tmpUserGroupHash = _cursor.getString(_cursorIndexOfUserGroupHash);
        _result.setUserGroupHash(_tmpUserGroupHash);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _result.setUniqueId(_tmpUniqueId);
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _result.setMessageType(_tmpMessageType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpPreviousId;
        _tmpPreviousId = _cursor.getLong(_cursorIndexOfPreviousId);
        _result.setPreviousId(_tmpPreviousId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final String _tmpMetadata;
        _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        _result.setMetadata(_tmpMetadata);
        final String _tmpSystemMetadata;
        _tmpSystemMetadata = _cursor.getString(_cursorIndexOfSystemMetadata);
        _result.setSystemMetadata(_tmpSystemMetadata);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and pooled query are freed on every path, including when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
