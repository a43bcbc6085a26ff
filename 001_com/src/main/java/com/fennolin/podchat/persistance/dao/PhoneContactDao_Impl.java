/*
 * Room implementation of PhoneContactDao over a RoomDatabase. Both insert methods share one
 * insertion adapter that prepares an INSERT OR REPLACE statement and binds a contact's four
 * columns, and each insert runs in its own transaction. getPhoneContacts runs a query with no
 * parameters and maps each cursor row to a new PhoneContact by column name. It closes the cursor
 * and releases the pooled query in a finally block.
 */
package com.fennolin.podchat.persistance.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.fennolin.podchat.cachemodel.PhoneContact;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class PhoneContactDao_Impl implements PhoneContactDao {
  private final RoomDatabase __db;

  // Shared by both insert methods, so the prepared statement can be reused across inserts.
  private final EntityInsertionAdapter __insertionAdapterOfPhoneContact;

  public PhoneContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // bind fills placeholders 1 to 4 in the same column order as the SQL text returned by
    // createQuery.
    this.__insertionAdapterOfPhoneContact = new EntityInsertionAdapter<PhoneContact>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PhoneContact`(`phoneNumber`,`name`,`lastName`,`version`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneContact value) {
        // Null strings are bound as SQL NULL because bindString does not accept null.
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPhoneNumber());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        // Version has no null branch and is bound as a long.
        stmt.bindLong(4, value.getVersion());
      }
    };
  }

  @Override
  public void insertPhoneContacts(List<PhoneContact> phoneContact) {
    // setTransactionSuccessful is reached only if every insert succeeds; otherwise endTransaction
    // rolls the transaction back, so one failing contact leaves none of the list stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoneContact.insert(phoneContact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPhoneContact(PhoneContact phoneContact) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoneContact.insert(phoneContact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PhoneContact> getPhoneContacts() {
    final String _sql = "SELECT * FROM PHONECONTACT";
    // Pooled query with zero bind arguments; it must be released after the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once, before the loop. A missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<PhoneContact> _result = new ArrayList<PhoneContact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhoneContact _item;
        _item = new PhoneContact();
        final String _tmpPhoneNumber;
        // getString returns null for NULL cells, so contacts stored with null fields come back
        // with null fields.
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.setLastName(_tmpLastName);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
