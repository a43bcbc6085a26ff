/*
 * Builds the concrete Room database for the chat cache: it creates, drops, checks, clears and
 * tracks twenty-five entity tables and hands out three lazily built DAOs. createOpenHelper plugs a
 * RoomOpenHelper delegate into the SQLite open helper, so a fresh file runs createAllTables and
 * then onCreate, an upgraded file runs migrations and then validateMigration, and every open ends
 * in onOpen, which stores the handle and starts change tracking. The same twenty-five table names
 * appear in the create, drop, validate, tracker and clear lists, so a table added to or removed
 * from one list has to change in all of them. The DAO getters share this instance as their lock
 * and pass it to each DAO they build.
 */
package com.fennolin.podchat.persistance;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.fennolin.podchat.persistance.dao.MessageDao;
import com.fennolin.podchat.persistance.dao.MessageDao_Impl;
import com.fennolin.podchat.persistance.dao.MessageQueueDao;
import com.fennolin.podchat.persistance.dao.MessageQueueDao_Impl;
import com.fennolin.podchat.persistance.dao.PhoneContactDao;
import com.fennolin.podchat.persistance.dao.PhoneContactDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Implements the DAO getters of AppDatabase and the three hooks Room calls on a database:
 * createOpenHelper, createInvalidationTracker and clearAllTables. Beyond the cached DAOs it keeps
 * no state of its own; the open database handle lives in the inherited mDatabase, which onOpen
 * assigns.
 */
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Null until getMessageDao first runs. It is volatile so the unlocked read in the getter sees
   * either null or a fully built DAO that was published under the lock, never a half-constructed
   * object.
   */
  private volatile MessageDao _messageDao;

  /**
   * Same lazy slot as _messageDao, for the queue DAO; it is only written inside the synchronized
   * block of its getter.
   */
  private volatile MessageQueueDao _messageQueueDao;

  /**
   * Lazy slot for the phone contact DAO, filled once by getPhoneContactDao and read without a lock
   * afterwards.
   */
  private volatile PhoneContactDao _phoneContactDao;

  /**
   * Room calls this while the database initializes. The helper it returns owns the SQLite
   * connection and forwards create, upgrade and open events to the RoomOpenHelper callback built
   * below, which then calls the delegate methods in this block.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(3) sets schema version 3: a fresh file goes through createAllTables and onCreate,
    // and a file with an older stored version goes through the registered migrations and then
    // validateMigration. The two strings after the delegate are the identity values RoomOpenHelper
    // compares with the row in room_master_table. The first one equals the value createAllTables
    // writes, and opening fails with an exception when the stored value matches neither.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs on a brand-new file, and again right after dropAllTables when the schema is rebuilt.
      // Every statement uses IF NOT EXISTS, so a rerun on a database that still holds one of the
      // tables does not raise an error. Statement order carries no dependency because no table
      // declares a REFERENCES clause.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each column list here has to stay in step with the matching TableInfo map in
        // validateMigration: every NOT NULL becomes a true notNull flag there, and every PRIMARY
        // KEY column gets its 1-based key position. ChatProfileVO, for instance, expects id at
        // position 1 and bio and metadata as nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatProfileVO` (`id` INTEGER NOT NULL, `bio` TEXT, `metadata` TEXT, PRIMARY KEY(`id`))");
        // CacheContact has nineteen columns. blocked, linkedUser_id and coreUserId are nullable
        // INTEGERs, so a row may leave them out, while userId, creationDate, notSeenDuration and
        // hasUser are NOT NULL with no default, so an insert without them fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheContact` (`expireDate` TEXT, `id` INTEGER NOT NULL, `firstName` TEXT, `userId` INTEGER NOT NULL, `lastName` TEXT, `blocked` INTEGER, `creationDate` INTEGER NOT NULL, `profileImage` TEXT, `cellphoneNumber` TEXT, `email` TEXT, `uniqueId` TEXT, `notSeenDuration` INTEGER NOT NULL, `hasUser` INTEGER NOT NULL, `linkedUser_id` INTEGER, `coreUserId` INTEGER, `username` TEXT, `nickname` TEXT, `name` TEXT, `image` TEXT, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite pick an id above any it has ever handed out for this table,
        // tracked in sqlite_sequence. Ids of deleted CacheFile rows are therefore not reused, and
        // a row inserted with a null id gets the next one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localUri` TEXT, `url` TEXT, `hashCode` TEXT, `quality` REAL)");
        // Inviter requires blocked, notSeenDuration and coreUserId, whereas CacheContact leaves
        // blocked and coreUserId nullable. A null accepted by one table can therefore be rejected
        // by the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Inviter` (`id` INTEGER NOT NULL, `name` TEXT, `firstName` TEXT, `image` TEXT, `lastName` TEXT, `notSeenDuration` INTEGER NOT NULL, `coreUserId` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`id` INTEGER NOT NULL, `coreUserId` INTEGER, `lastSeen` INTEGER, `sendEnable` INTEGER NOT NULL, `receiveEnable` INTEGER NOT NULL, `name` TEXT, `username` TEXT, `cellphoneNumber` TEXT, `email` TEXT, `image` TEXT, `contactSynced` INTEGER, PRIMARY KEY(`id`))");
        // The key column is spelled forwardInfo_Id with a capital I. validateMigration looks
        // columns up by that exact name, so a migration that renames or re-cases it fails the
        // check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheForwardInfo` (`forwardInfo_Id` INTEGER NOT NULL, `participantId` INTEGER, `conversationId` INTEGER NOT NULL, PRIMARY KEY(`forwardInfo_Id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheParticipant` (`id` INTEGER NOT NULL, `threadId` INTEGER NOT NULL, `name` TEXT, `firstName` TEXT, `lastName` TEXT, `image` TEXT, `notSeenDuration` INTEGER NOT NULL, `contactId` INTEGER NOT NULL, `coreUserId` INTEGER NOT NULL, `contactName` TEXT, `contactFirstName` TEXT, `contactLastName` TEXT, `sendEnable` INTEGER NOT NULL, `receiveEnable` INTEGER NOT NULL, `cellphoneNumber` TEXT, `email` TEXT, `myFriend` INTEGER NOT NULL, `online` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, `admin` INTEGER NOT NULL, `auditor` INTEGER NOT NULL, `keyId` TEXT, `username` TEXT, `roles` TEXT, PRIMARY KEY(`id`))");
        // id is the only primary key column here without NOT NULL. Because its type is INTEGER and
        // it is the sole key column, SQLite treats it as the rowid, so an insert with a null id
        // gets a fresh rowid instead of storing null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheReplyInfoVO` (`id` INTEGER, `participantId` INTEGER NOT NULL, `repliedToMessageId` INTEGER NOT NULL, `repliedToMessageTime` INTEGER NOT NULL, `repliedToMessageNanos` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `repliedToMessage` TEXT, `systemMetadata` TEXT, `metadata` TEXT, `message` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConversationSummery` (`id` INTEGER NOT NULL, `title` TEXT, `metadata` TEXT, PRIMARY KEY(`id`))");
        // CacheMessageVO is the widest table, with thirty-two columns. The eight call_history_
        // columns carry the same fields as CallHistoryVO but are all nullable, so a message row
        // can have none of them, while CallHistoryVO requires every one. participantId,
        // threadVoId, replyInfoVOId and forwardInfoId are optional; conversationId is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheMessageVO` (`id` INTEGER NOT NULL, `previousId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `time` INTEGER NOT NULL, `timeNanos` INTEGER NOT NULL, `edited` INTEGER NOT NULL, `editable` INTEGER NOT NULL, `delivered` INTEGER NOT NULL, `deletable` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, `uniqueId` TEXT, `message` TEXT, `metadata` TEXT, `systemMetadata` TEXT, `hasGap` INTEGER NOT NULL, `mentioned` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `hashtags` TEXT, `participantId` INTEGER, `conversationId` INTEGER NOT NULL, `threadVoId` INTEGER, `replyInfoVOId` INTEGER, `forwardInfoId` INTEGER, `call_history_id` INTEGER, `call_history_creatorId` INTEGER, `call_history_type` INTEGER, `call_history_createTime` INTEGER, `call_history_startTime` INTEGER, `call_history_endTime` INTEGER, `call_history_status` INTEGER, `call_history_isGroup` INTEGER, PRIMARY KEY(`id`))");
        // WaitQueueCache, UploadingQueueCache and SendingQueueCache share one eleven-column layout
        // keyed by an AUTOINCREMENT QueueId, and each table numbers QueueId on its own. The
        // message id and previousId are ordinary NOT NULL columns, so the same message id may
        // appear in several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WaitQueueCache` (`QueueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `asyncContent` TEXT, `threadId` INTEGER NOT NULL, `userGroupHash` TEXT, `uniqueId` TEXT, `messageType` INTEGER NOT NULL, `id` INTEGER NOT NULL, `previousId` INTEGER NOT NULL, `message` TEXT, `metadata` TEXT, `systemMetadata` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadingQueueCache` (`QueueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `asyncContent` TEXT, `threadId` INTEGER NOT NULL, `userGroupHash` TEXT, `uniqueId` TEXT, `messageType` INTEGER NOT NULL, `id` INTEGER NOT NULL, `previousId` INTEGER NOT NULL, `message` TEXT, `metadata` TEXT, `systemMetadata` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SendingQueueCache` (`QueueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `asyncContent` TEXT, `threadId` INTEGER NOT NULL, `userGroupHash` TEXT, `uniqueId` TEXT, `messageType` INTEGER NOT NULL, `id` INTEGER NOT NULL, `previousId` INTEGER NOT NULL, `message` TEXT, `metadata` TEXT, `systemMetadata` TEXT)");
        // The composite key (threadId, participantId) lets a given pair appear only once, while a
        // participant may be linked to many threads and a thread to many participants. Key order
        // matters to validation, which expects threadId at position 1 and participantId at
        // position 2.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheThreadParticipant` (`threadId` INTEGER NOT NULL, `participantId` INTEGER NOT NULL, `expireDate` TEXT, PRIMARY KEY(`threadId`, `participantId`))");
        // Keyed by the phone number text. Being TEXT, the key is not a rowid alias and must be
        // supplied on each insert; a second insert for the same number conflicts with the first
        // unless it uses a replace policy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PhoneContact` (`phoneNumber` TEXT NOT NULL, `name` TEXT, `lastName` TEXT, `version` INTEGER NOT NULL, PRIMARY KEY(`phoneNumber`))");
        // group is an SQL keyword, and the backtick quoting around every identifier is what lets
        // it serve as a column name here; hand-written queries on ThreadVo must quote it too. All
        // thirty-six columns are required except the nine TEXT fields.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThreadVo` (`id` INTEGER NOT NULL, `joinDate` INTEGER NOT NULL, `inviterId` INTEGER NOT NULL, `lastMessageVOId` INTEGER NOT NULL, `title` TEXT, `time` INTEGER NOT NULL, `lastMessage` TEXT, `lastParticipantName` TEXT, `lastParticipantImage` TEXT, `group` INTEGER NOT NULL, `partner` INTEGER NOT NULL, `image` TEXT, `description` TEXT, `unreadCount` INTEGER NOT NULL, `lastSeenMessageId` INTEGER NOT NULL, `partnerLastMessageId` INTEGER NOT NULL, `partnerLastSeenMessageId` INTEGER NOT NULL, `partnerLastDeliveredMessageId` INTEGER NOT NULL, `lastSeenMessageNanos` INTEGER NOT NULL, `lastSeenMessageTime` INTEGER NOT NULL, `partnerLastSeenMessageTime` INTEGER NOT NULL, `partnerLastSeenMessageNanos` INTEGER NOT NULL, `partnerLastDeliveredMessageTime` INTEGER NOT NULL, `partnerLastDeliveredMessageNanos` INTEGER NOT NULL, `type` INTEGER NOT NULL, `mute` INTEGER NOT NULL, `metadata` TEXT, `canEditInfo` INTEGER NOT NULL, `participantCount` INTEGER NOT NULL, `canSpam` INTEGER NOT NULL, `admin` INTEGER NOT NULL, `pin` INTEGER NOT NULL, `mentioned` INTEGER NOT NULL, `uniqueName` TEXT, `userGroupHash` TEXT, `closed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed on (id, threadId), so the same participant id can hold a separate roles value in
        // each thread; roles is a single nullable TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheParticipantRoles` (`id` INTEGER NOT NULL, `threadId` INTEGER NOT NULL, `roles` TEXT, PRIMARY KEY(`id`, `threadId`))");
        // One gap row per message id; previousId, time and threadId are required, and uniqueId may
        // be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GapMessageVO` (`id` INTEGER NOT NULL, `previousId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `threadId` INTEGER NOT NULL, `uniqueId` TEXT, PRIMARY KEY(`id`))");
        // Keyed by blockId only. contactId and coreId are required but carry no uniqueness, so
        // several rows may share them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheBlockedContact` (`expireDate` TEXT, `blockId` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `nickName` TEXT, `profileImage` TEXT, `coreId` INTEGER NOT NULL, `contactId` INTEGER NOT NULL, PRIMARY KEY(`blockId`))");
        // threadId is the whole key, so a thread holds at most one row. A second pin for the same
        // thread conflicts with the first, or overwrites it under a replace policy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PinMessageVO` (`threadId` INTEGER NOT NULL, `messageId` INTEGER NOT NULL, `text` TEXT, `notifyAll` INTEGER NOT NULL, `time` INTEGER NOT NULL, `participantId` INTEGER NOT NULL, PRIMARY KEY(`threadId`))");
        // Also keyed by threadId alone, with at most one nullable role text per thread.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheUserRoles` (`role` TEXT, `threadId` INTEGER NOT NULL, PRIMARY KEY(`threadId`))");
        // CacheCall repeats CallHistoryVO's eight columns and adds partnerParticipantId, all of
        // them NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheCall` (`id` INTEGER NOT NULL, `creatorId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `isGroup` INTEGER NOT NULL, `partnerParticipantId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same twenty-four columns as CacheParticipant plus a leading callId, but the key is still
        // id alone. One participant id therefore occupies one row, whichever callId it carries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheCallParticipant` (`callId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `threadId` INTEGER NOT NULL, `name` TEXT, `firstName` TEXT, `lastName` TEXT, `image` TEXT, `notSeenDuration` INTEGER NOT NULL, `contactId` INTEGER NOT NULL, `coreUserId` INTEGER NOT NULL, `contactName` TEXT, `contactFirstName` TEXT, `contactLastName` TEXT, `sendEnable` INTEGER NOT NULL, `receiveEnable` INTEGER NOT NULL, `cellphoneNumber` TEXT, `email` TEXT, `myFriend` INTEGER NOT NULL, `online` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, `admin` INTEGER NOT NULL, `auditor` INTEGER NOT NULL, `keyId` TEXT, `username` TEXT, `roles` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CallHistoryVO` (`id` INTEGER NOT NULL, `creatorId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `isGroup` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by inviteeId; participantVOId is required, while roles and contactType are
        // nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheAssistantVo` (`inviteeId` INTEGER NOT NULL, `roles` TEXT, `contactType` TEXT, `participantVOId` INTEGER NOT NULL, PRIMARY KEY(`inviteeId`))");
        // room_master_table stands apart from the entity tables. dropAllTables, clearAllTables,
        // validateMigration and the invalidation tracker never touch it, so its identity row
        // outlives a rebuild or a clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writing a fixed id with INSERT OR REPLACE overwrites the same row each time
        // createAllTables runs instead of adding another. The stored string is the one
        // RoomOpenHelper receives as the expected identity.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"793b9c888884aa252b0aca8c6c50e10b\")");
      }

      // Removes the twenty-five entity tables but leaves room_master_table. RoomOpenHelper follows
      // it with createAllTables, which rewrites the identity row. IF EXISTS lets it run on a file
      // where some tables were never created. All cached rows are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ChatProfileVO`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheContact`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheFile`");
        _db.execSQL("DROP TABLE IF EXISTS `Inviter`");
        _db.execSQL("DROP TABLE IF EXISTS `UserInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheForwardInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheParticipant`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheReplyInfoVO`");
        _db.execSQL("DROP TABLE IF EXISTS `ConversationSummery`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheMessageVO`");
        _db.execSQL("DROP TABLE IF EXISTS `WaitQueueCache`");
        _db.execSQL("DROP TABLE IF EXISTS `UploadingQueueCache`");
        _db.execSQL("DROP TABLE IF EXISTS `SendingQueueCache`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheThreadParticipant`");
        _db.execSQL("DROP TABLE IF EXISTS `PhoneContact`");
        _db.execSQL("DROP TABLE IF EXISTS `ThreadVo`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheParticipantRoles`");
        _db.execSQL("DROP TABLE IF EXISTS `GapMessageVO`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheBlockedContact`");
        _db.execSQL("DROP TABLE IF EXISTS `PinMessageVO`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheUserRoles`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheCall`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheCallParticipant`");
        _db.execSQL("DROP TABLE IF EXISTS `CallHistoryVO`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheAssistantVo`");
      }

      // Runs after createAllTables on a brand-new file and before onOpen, giving each callback
      // registered on the builder a chance to act on the empty schema.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // A null mCallbacks means no callbacks were registered, and the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or upgrade has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so base-class operations that run from here on use this handle.
        mDatabase = _db;
        // Prepares change tracking on this connection before the callbacks run, so tracking is
        // already in place when a callback touches the database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after a migration path has upgraded an existing file. For each of the twenty-five
      // tables it builds the expected TableInfo and compares it with the live table read by
      // TableInfo.read. The first mismatch throws IllegalStateException with both descriptions,
      // and the tables after it are not checked. Columns are keyed by name in a map, so a
      // migration may create them in any order, but the type, notNull flag and key position must
      // all match.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The Column arguments are name, type, notNull and primary key position. Position 0 means
        // the column is not in the key, and 1, 2 and so on give its place in a composite key.
        final HashMap<String, TableInfo.Column> _columnsChatProfileVO = new HashMap<String, TableInfo.Column>(3);
        _columnsChatProfileVO.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChatProfileVO.put("bio", new TableInfo.Column("bio", "TEXT", false, 0));
        _columnsChatProfileVO.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0));
        // An empty foreign key set means the comparison fails if a migration gives this table a
        // REFERENCES clause. Every table here expects none.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatProfileVO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatProfileVO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatProfileVO = new TableInfo("ChatProfileVO", _columnsChatProfileVO, _foreignKeysChatProfileVO, _indicesChatProfileVO);
        // TableInfo.read takes the live column and key details of the named table from SQLite. If
        // a migration forgot to create the table, the result has no columns and the equals check
        // fails.
        final TableInfo _existingChatProfileVO = TableInfo.read(_db, "ChatProfileVO");
        // Worked case: a migration that creates bio as TEXT NOT NULL reads back notNull true for
        // bio, while the expected map says false. equals returns false, and the message lists
        // Expected with bio nullable next to Found with bio not null.
        if (! _infoChatProfileVO.equals(_existingChatProfileVO)) {
          throw new IllegalStateException("Migration didn't properly handle ChatProfileVO(com.fennolin.podchat.chat.user.profile.ChatProfileVO).\n"
                  + " Expected:\n" + _infoChatProfileVO + "\n"
                  + " Found:\n" + _existingChatProfileVO);
        }
        // Nineteen entries, one for each column of the CREATE statement. A migration that leaves
        // one out, say nickname, reads back eighteen columns and fails here.
        final HashMap<String, TableInfo.Column> _columnsCacheContact = new HashMap<String, TableInfo.Column>(19);
        _columnsCacheContact.put("expireDate", new TableInfo.Column("expireDate", "TEXT", false, 0));
        _columnsCacheContact.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCacheContact.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        // userId is notNull but has key position 0; only id carries position 1.
        _columnsCacheContact.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsCacheContact.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsCacheContact.put("blocked", new TableInfo.Column("blocked", "INTEGER", false, 0));
        _columnsCacheContact.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0));
        _columnsCacheContact.put("profileImage", new TableInfo.Column("profileImage", "TEXT", false, 0));
        _columnsCacheContact.put("cellphoneNumber", new TableInfo.Column("cellphoneNumber", "TEXT", false, 0));
        _columnsCacheContact.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsCacheContact.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0));
        _columnsCacheContact.put("notSeenDuration", new TableInfo.Column("notSeenDuration", "INTEGER", true, 0));
        _columnsCacheContact.put("hasUser", new TableInfo.Column("hasUser", "INTEGER", true, 0));
        // The underscore belongs to the column name linkedUser_id, so the map key and the live
        // column must spell it the same way.
        _columnsCacheContact.put("linkedUser_id", new TableInfo.Column("linkedUser_id", "INTEGER", false, 0));
        _columnsCacheContact.put("coreUserId", new TableInfo.Column("coreUserId", "INTEGER", false, 0));
        _columnsCacheContact.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsCacheContact.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsCacheContact.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCacheContact.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheContact = new TableInfo("CacheContact", _columnsCacheContact, _foreignKeysCacheContact, _indicesCacheContact);
        final TableInfo _existingCacheContact = TableInfo.read(_db, "CacheContact");
        if (! _infoCacheContact.equals(_existingCacheContact)) {
          throw new IllegalStateException("Migration didn't properly handle CacheContact(com.fennolin.podchat.cachemodel.CacheContact).\n"
                  + " Expected:\n" + _infoCacheContact + "\n"
                  + " Found:\n" + _existingCacheContact);
        }
        // The expected description records only the name, type, nullability and key position of
        // each column. Nothing here encodes the AUTOINCREMENT on id.
        final HashMap<String, TableInfo.Column> _columnsCacheFile = new HashMap<String, TableInfo.Column>(5);
        _columnsCacheFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCacheFile.put("localUri", new TableInfo.Column("localUri", "TEXT", false, 0));
        _columnsCacheFile.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsCacheFile.put("hashCode", new TableInfo.Column("hashCode", "TEXT", false, 0));
        // quality is the only REAL column across the twenty-five tables, so a migration that
        // creates it as INTEGER fails here.
        _columnsCacheFile.put("quality", new TableInfo.Column("quality", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheFile = new TableInfo("CacheFile", _columnsCacheFile, _foreignKeysCacheFile, _indicesCacheFile);
        final TableInfo _existingCacheFile = TableInfo.read(_db, "CacheFile");
        if (! _infoCacheFile.equals(_existingCacheFile)) {
          throw new IllegalStateException("Migration didn't properly handle CacheFile(com.fennolin.podchat.cachemodel.CacheFile).\n"
                  + " Expected:\n" + _infoCacheFile + "\n"
                  + " Found:\n" + _existingCacheFile);
        }
        // Eight columns, with notSeenDuration, coreUserId and blocked expected as required.
        final HashMap<String, TableInfo.Column> _columnsInviter = new HashMap<String, TableInfo.Column>(8);
        _columnsInviter.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsInviter.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsInviter.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsInviter.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsInviter.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsInviter.put("notSeenDuration", new TableInfo.Column("notSeenDuration", "INTEGER", true, 0));
        _columnsInviter.put("coreUserId", new TableInfo.Column("coreUserId", "INTEGER", true, 0));
        _columnsInviter.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInviter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInviter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInviter = new TableInfo("Inviter", _columnsInviter, _foreignKeysInviter, _indicesInviter);
        final TableInfo _existingInviter = TableInfo.read(_db, "Inviter");
        if (! _infoInviter.equals(_existingInviter)) {
          throw new IllegalStateException("Migration didn't properly handle Inviter(com.fennolin.podchat.mainmodel.Inviter).\n"
                  + " Expected:\n" + _infoInviter + "\n"
                  + " Found:\n" + _existingInviter);
        }
        // coreUserId is nullable here although Inviter requires a column of the same name. The
        // expected flags are set per table, even for columns that share a name.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(11);
        _columnsUserInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserInfo.put("coreUserId", new TableInfo.Column("coreUserId", "INTEGER", false, 0));
        _columnsUserInfo.put("lastSeen", new TableInfo.Column("lastSeen", "INTEGER", false, 0));
        _columnsUserInfo.put("sendEnable", new TableInfo.Column("sendEnable", "INTEGER", true, 0));
        _columnsUserInfo.put("receiveEnable", new TableInfo.Column("receiveEnable", "INTEGER", true, 0));
        _columnsUserInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUserInfo.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsUserInfo.put("cellphoneNumber", new TableInfo.Column("cellphoneNumber", "TEXT", false, 0));
        _columnsUserInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUserInfo.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsUserInfo.put("contactSynced", new TableInfo.Column("contactSynced", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("UserInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "UserInfo");
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          throw new IllegalStateException("Migration didn't properly handle UserInfo(com.fennolin.podchat.mainmodel.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // forwardInfo_Id sits at key position 1; conversationId is required and participantId
        // optional.
        final HashMap<String, TableInfo.Column> _columnsCacheForwardInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsCacheForwardInfo.put("forwardInfo_Id", new TableInfo.Column("forwardInfo_Id", "INTEGER", true, 1));
        _columnsCacheForwardInfo.put("participantId", new TableInfo.Column("participantId", "INTEGER", false, 0));
        _columnsCacheForwardInfo.put("conversationId", new TableInfo.Column("conversationId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheForwardInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheForwardInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheForwardInfo = new TableInfo("CacheForwardInfo", _columnsCacheForwardInfo, _foreignKeysCacheForwardInfo, _indicesCacheForwardInfo);
        final TableInfo _existingCacheForwardInfo = TableInfo.read(_db, "CacheForwardInfo");
        if (! _infoCacheForwardInfo.equals(_existingCacheForwardInfo)) {
          throw new IllegalStateException("Migration didn't properly handle CacheForwardInfo(com.fennolin.podchat.cachemodel.CacheForwardInfo).\n"
                  + " Expected:\n" + _infoCacheForwardInfo + "\n"
                  + " Found:\n" + _existingCacheForwardInfo);
        }
        // Twenty-four columns with only id in the key. threadId is a plain required column, so the
        // check does not accept a composite (id, threadId) key.
        final HashMap<String, TableInfo.Column> _columnsCacheParticipant = new HashMap<String, TableInfo.Column>(24);
        _columnsCacheParticipant.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCacheParticipant.put("threadId", new TableInfo.Column("threadId", "INTEGER", true, 0));
        _columnsCacheParticipant.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCacheParticipant.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsCacheParticipant.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsCacheParticipant.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsCacheParticipant.put("notSeenDuration", new TableInfo.Column("notSeenDuration", "INTEGER", true, 0));
        _columnsCacheParticipant.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 0));
        _columnsCacheParticipant.put("coreUserId", new TableInfo.Column("coreUserId", "INTEGER", true, 0));
        _columnsCacheParticipant.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0));
        _columnsCacheParticipant.put("contactFirstName", new TableInfo.Column("contactFirstName", "TEXT", false, 0));
        _columnsCacheParticipant.put("contactLastName", new TableInfo.Column("contactLastName", "TEXT", false, 0));
        _columnsCacheParticipant.put("sendEnable", new TableInfo.Column("sendEnable", "INTEGER", true, 0));
        _columnsCacheParticipant.put("receiveEnable", new TableInfo.Column("receiveEnable", "INTEGER", true, 0));
        _columnsCacheParticipant.put("cellphoneNumber", new TableInfo.Column("cellphoneNumber", "TEXT", false, 0));
        _columnsCacheParticipant.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsCacheParticipant.put("myFriend", new TableInfo.Column("myFriend", "INTEGER", true, 0));
        _columnsCacheParticipant.put("online", new TableInfo.Column("online", "INTEGER", true, 0));
        _columnsCacheParticipant.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0));
        _columnsCacheParticipant.put("admin", new TableInfo.Column("admin", "INTEGER", true, 0));
        _columnsCacheParticipant.put("auditor", new TableInfo.Column("auditor", "INTEGER", true, 0));
        _columnsCacheParticipant.put("keyId", new TableInfo.Column("keyId", "TEXT", false, 0));
        _columnsCacheParticipant.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsCacheParticipant.put("roles", new TableInfo.Column("roles", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheParticipant = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheParticipant = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheParticipant = new TableInfo("CacheParticipant", _columnsCacheParticipant, _foreignKeysCacheParticipant, _indicesCacheParticipant);
        final TableInfo _existingCacheParticipant = TableInfo.read(_db, "CacheParticipant");
        if (! _infoCacheParticipant.equals(_existingCacheParticipant)) {
          throw new IllegalStateException("Migration didn't properly handle CacheParticipant(com.fennolin.podchat.cachemodel.CacheParticipant).\n"
                  + " Expected:\n" + _infoCacheParticipant + "\n"
                  + " Found:\n" + _existingCacheParticipant);
        }
        // Eleven columns; the block below holds the one key column expected with notNull false.
        final HashMap<String, TableInfo.Column> _columnsCacheReplyInfoVO = new HashMap<String, TableInfo.Column>(11);
        // This mirrors the CREATE statement, which omits NOT NULL on id. A migration that declares
        // it NOT NULL fails this comparison, even though SQLite never stores a null in a rowid
        // column.
        _columnsCacheReplyInfoVO.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsCacheReplyInfoVO.put("participantId", new TableInfo.Column("participantId", "INTEGER", true, 0));
        _columnsCacheReplyInfoVO.put("repliedToMessageId", new TableInfo.Column("repliedToMessageId", "INTEGER", true, 0));
        _columnsCacheReplyInfoVO.put("repliedToMessageTime", new TableInfo.Column("repliedToMessageTime", "INTEGER", true, 0));
        _columnsCacheReplyInfoVO.put("repliedToMessageNanos", new TableInfo.Column("repliedToMessageNanos", "INTEGER", true, 0));
        _columnsCacheReplyInfoVO.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0));
        _columnsCacheReplyInfoVO.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsCacheReplyInfoVO.put("repliedToMessage", new TableInfo.Column("repliedToMessage", "TEXT", false, 0));
        _columnsCacheReplyInfoVO.put("systemMetadata", new TableInfo.Column("systemMetadata", "TEXT", false, 0));
        _columnsCacheReplyInfoVO.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0));
        _columnsCacheReplyInfoVO.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheReplyInfoVO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheReplyInfoVO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheReplyInfoVO = new TableInfo("CacheReplyInfoVO", _columnsCacheReplyInfoVO, _foreignKeysCacheReplyInfoVO, _indicesCacheReplyInfoVO);
        final TableInfo _existingCacheReplyInfoVO = TableInfo.read(_db, "CacheReplyInfoVO");
        if (! _infoCacheReplyInfoVO.equals(_existingCacheReplyInfoVO)) {
          throw new IllegalStateException("Migration didn't properly handle CacheReplyInfoVO(com.fennolin.podchat.cachemodel.CacheReplyInfoVO).\n"
                  + " Expected:\n" + _infoCacheReplyInfoVO + "\n"
                  + " Found:\n" + _existingCacheReplyInfoVO);
        }
        // The table name keeps the spelling Summery. A migration that renames the table leaves
        // TableInfo.read with nothing to find under this name.
        final HashMap<String, TableInfo.Column> _columnsConversationSummery = new HashMap<String, TableInfo.Column>(3);
        _columnsConversationSummery.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsConversationSummery.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsConversationSummery.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationSummery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversationSummery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversationSummery = new TableInfo("ConversationSummery", _columnsConversationSummery, _foreignKeysConversationSummery, _indicesConversationSummery);
        final TableInfo _existingConversationSummery = TableInfo.read(_db, "ConversationSummery");
        if (! _infoConversationSummery.equals(_existingConversationSummery)) {
          throw new IllegalStateException("Migration didn't properly handle ConversationSummery(com.fennolin.podchat.model.ConversationSummery).\n"
                  + " Expected:\n" + _infoConversationSummery + "\n"
                  + " Found:\n" + _existingConversationSummery);
        }
        // Thirty-two expected columns, the largest map in the check.
        final HashMap<String, TableInfo.Column> _columnsCacheMessageVO = new HashMap<String, TableInfo.Column>(32);
        _columnsCacheMessageVO.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCacheMessageVO.put("previousId", new TableInfo.Column("previousId", "INTEGER", true, 0));
        _columnsCacheMessageVO.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        _columnsCacheMessageVO.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsCacheMessageVO.put("timeNanos", new TableInfo.Column("timeNanos", "INTEGER", true, 0));
        _columnsCacheMessageVO.put("edited", new TableInfo.Column("edited", "INTEGER", true, 0));
        _columnsCacheMessageVO.put("editable", new TableInfo.Column("editable", "INTEGER", true, 0));
        _columnsCacheMessageVO.put("delivered", new TableInfo.Column("delivered", "INTEGER", true, 0));
        _columnsCacheMessageVO.put("deletable", new TableInfo.Column("deletable", "INTEGER", true, 0));
        _columnsCacheMessageVO.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0));
        _columnsCacheMessageVO.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0));
        _columnsCacheMessageVO.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0));
        _columnsCacheMessageVO.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsCacheMessageVO.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0));
        _columnsCacheMessageVO.put("systemMetadata", new TableInfo.Column("systemMetadata", "TEXT", false, 0));
        _columnsCacheMessageVO.put("hasGap", new TableInfo.Column("hasGap", "INTEGER", true, 0));
        _columnsCacheMessageVO.put("mentioned", new TableInfo.Column("mentioned", "INTEGER", true, 0));
        _columnsCacheMessageVO.put("pinned", new TableInfo.Column("pinned", "INTEGER", true, 0));
        _columnsCacheMessageVO.put("hashtags", new TableInfo.Column("hashtags", "TEXT", false, 0));
        _columnsCacheMessageVO.put("participantId", new TableInfo.Column("participantId", "INTEGER", false, 0));
        _columnsCacheMessageVO.put("conversationId", new TableInfo.Column("conversationId", "INTEGER", true, 0));
        _columnsCacheMessageVO.put("threadVoId", new TableInfo.Column("threadVoId", "INTEGER", false, 0));
        _columnsCacheMessageVO.put("replyInfoVOId", new TableInfo.Column("replyInfoVOId", "INTEGER", false, 0));
        _columnsCacheMessageVO.put("forwardInfoId", new TableInfo.Column("forwardInfoId", "INTEGER", false, 0));
        // All eight call_history_ columns are expected with notNull false, unlike the same fields
        // in CallHistoryVO further down.
        _columnsCacheMessageVO.put("call_history_id", new TableInfo.Column("call_history_id", "INTEGER", false, 0));
        _columnsCacheMessageVO.put("call_history_creatorId", new TableInfo.Column("call_history_creatorId", "INTEGER", false, 0));
        _columnsCacheMessageVO.put("call_history_type", new TableInfo.Column("call_history_type", "INTEGER", false, 0));
        _columnsCacheMessageVO.put("call_history_createTime", new TableInfo.Column("call_history_createTime", "INTEGER", false, 0));
        _columnsCacheMessageVO.put("call_history_startTime", new TableInfo.Column("call_history_startTime", "INTEGER", false, 0));
        _columnsCacheMessageVO.put("call_history_endTime", new TableInfo.Column("call_history_endTime", "INTEGER", false, 0));
        _columnsCacheMessageVO.put("call_history_status", new TableInfo.Column("call_history_status", "INTEGER", false, 0));
        _columnsCacheMessageVO.put("call_history_isGroup", new TableInfo.Column("call_history_isGroup", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheMessageVO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheMessageVO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheMessageVO = new TableInfo("CacheMessageVO", _columnsCacheMessageVO, _foreignKeysCacheMessageVO, _indicesCacheMessageVO);
        final TableInfo _existingCacheMessageVO = TableInfo.read(_db, "CacheMessageVO");
        if (! _infoCacheMessageVO.equals(_existingCacheMessageVO)) {
          throw new IllegalStateException("Migration didn't properly handle CacheMessageVO(com.fennolin.podchat.cachemodel.CacheMessageVO).\n"
                  + " Expected:\n" + _infoCacheMessageVO + "\n"
                  + " Found:\n" + _existingCacheMessageVO);
        }
        // The expected maps for the three queue tables are identical apart from the table name.
        // QueueId holds key position 1, and id is an ordinary required column at position 0.
        final HashMap<String, TableInfo.Column> _columnsWaitQueueCache = new HashMap<String, TableInfo.Column>(11);
        _columnsWaitQueueCache.put("QueueId", new TableInfo.Column("QueueId", "INTEGER", true, 1));
        _columnsWaitQueueCache.put("asyncContent", new TableInfo.Column("asyncContent", "TEXT", false, 0));
        _columnsWaitQueueCache.put("threadId", new TableInfo.Column("threadId", "INTEGER", true, 0));
        _columnsWaitQueueCache.put("userGroupHash", new TableInfo.Column("userGroupHash", "TEXT", false, 0));
        _columnsWaitQueueCache.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0));
        _columnsWaitQueueCache.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0));
        _columnsWaitQueueCache.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsWaitQueueCache.put("previousId", new TableInfo.Column("previousId", "INTEGER", true, 0));
        _columnsWaitQueueCache.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsWaitQueueCache.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0));
        _columnsWaitQueueCache.put("systemMetadata", new TableInfo.Column("systemMetadata", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWaitQueueCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWaitQueueCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWaitQueueCache = new TableInfo("WaitQueueCache", _columnsWaitQueueCache, _foreignKeysWaitQueueCache, _indicesWaitQueueCache);
        final TableInfo _existingWaitQueueCache = TableInfo.read(_db, "WaitQueueCache");
        if (! _infoWaitQueueCache.equals(_existingWaitQueueCache)) {
          throw new IllegalStateException("Migration didn't properly handle WaitQueueCache(com.fennolin.podchat.cachemodel.queue.WaitQueueCache).\n"
                  + " Expected:\n" + _infoWaitQueueCache + "\n"
                  + " Found:\n" + _existingWaitQueueCache);
        }
        // Uploading queue check: same eleven columns, so a layout change to one queue table needs
        // the matching change in its own CREATE statement and expected map.
        final HashMap<String, TableInfo.Column> _columnsUploadingQueueCache = new HashMap<String, TableInfo.Column>(11);
        _columnsUploadingQueueCache.put("QueueId", new TableInfo.Column("QueueId", "INTEGER", true, 1));
        _columnsUploadingQueueCache.put("asyncContent", new TableInfo.Column("asyncContent", "TEXT", false, 0));
        _columnsUploadingQueueCache.put("threadId", new TableInfo.Column("threadId", "INTEGER", true, 0));
        _columnsUploadingQueueCache.put("userGroupHash", new TableInfo.Column("userGroupHash", "TEXT", false, 0));
        _columnsUploadingQueueCache.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0));
        _columnsUploadingQueueCache.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0));
        _columnsUploadingQueueCache.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsUploadingQueueCache.put("previousId", new TableInfo.Column("previousId", "INTEGER", true, 0));
        _columnsUploadingQueueCache.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsUploadingQueueCache.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0));
        _columnsUploadingQueueCache.put("systemMetadata", new TableInfo.Column("systemMetadata", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadingQueueCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadingQueueCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadingQueueCache = new TableInfo("UploadingQueueCache", _columnsUploadingQueueCache, _foreignKeysUploadingQueueCache, _indicesUploadingQueueCache);
        final TableInfo _existingUploadingQueueCache = TableInfo.read(_db, "UploadingQueueCache");
        if (! _infoUploadingQueueCache.equals(_existingUploadingQueueCache)) {
          throw new IllegalStateException("Migration didn't properly handle UploadingQueueCache(com.fennolin.podchat.cachemodel.queue.UploadingQueueCache).\n"
                  + " Expected:\n" + _infoUploadingQueueCache + "\n"
                  + " Found:\n" + _existingUploadingQueueCache);
        }
        // Sending queue check, the last of the three identical queue layouts.
        final HashMap<String, TableInfo.Column> _columnsSendingQueueCache = new HashMap<String, TableInfo.Column>(11);
        _columnsSendingQueueCache.put("QueueId", new TableInfo.Column("QueueId", "INTEGER", true, 1));
        _columnsSendingQueueCache.put("asyncContent", new TableInfo.Column("asyncContent", "TEXT", false, 0));
        _columnsSendingQueueCache.put("threadId", new TableInfo.Column("threadId", "INTEGER", true, 0));
        _columnsSendingQueueCache.put("userGroupHash", new TableInfo.Column("userGroupHash", "TEXT", false, 0));
        _columnsSendingQueueCache.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0));
        _columnsSendingQueueCache.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0));
        _columnsSendingQueueCache.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsSendingQueueCache.put("previousId", new TableInfo.Column("previousId", "INTEGER", true, 0));
        _columnsSendingQueueCache.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsSendingQueueCache.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0));
        _columnsSendingQueueCache.put("systemMetadata", new TableInfo.Column("systemMetadata", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSendingQueueCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSendingQueueCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSendingQueueCache = new TableInfo("SendingQueueCache", _columnsSendingQueueCache, _foreignKeysSendingQueueCache, _indicesSendingQueueCache);
        final TableInfo _existingSendingQueueCache = TableInfo.read(_db, "SendingQueueCache");
        if (! _infoSendingQueueCache.equals(_existingSendingQueueCache)) {
          throw new IllegalStateException("Migration didn't properly handle SendingQueueCache(com.fennolin.podchat.cachemodel.queue.SendingQueueCache).\n"
                  + " Expected:\n" + _infoSendingQueueCache + "\n"
                  + " Found:\n" + _existingSendingQueueCache);
        }
        // Positions 1 and 2 follow the order in PRIMARY KEY(threadId, participantId). A live table
        // built as PRIMARY KEY(participantId, threadId) reports the positions swapped and fails
        // the check.
        final HashMap<String, TableInfo.Column> _columnsCacheThreadParticipant = new HashMap<String, TableInfo.Column>(3);
        _columnsCacheThreadParticipant.put("threadId", new TableInfo.Column("threadId", "INTEGER", true, 1));
        _columnsCacheThreadParticipant.put("participantId", new TableInfo.Column("participantId", "INTEGER", true, 2));
        _columnsCacheThreadParticipant.put("expireDate", new TableInfo.Column("expireDate", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheThreadParticipant = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheThreadParticipant = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheThreadParticipant = new TableInfo("CacheThreadParticipant", _columnsCacheThreadParticipant, _foreignKeysCacheThreadParticipant, _indicesCacheThreadParticipant);
        final TableInfo _existingCacheThreadParticipant = TableInfo.read(_db, "CacheThreadParticipant");
        if (! _infoCacheThreadParticipant.equals(_existingCacheThreadParticipant)) {
          throw new IllegalStateException("Migration didn't properly handle CacheThreadParticipant(com.fennolin.podchat.cachemodel.CacheThreadParticipant).\n"
                  + " Expected:\n" + _infoCacheThreadParticipant + "\n"
                  + " Found:\n" + _existingCacheThreadParticipant);
        }
        // phoneNumber is the only TEXT column used as a primary key anywhere here; it is notNull
        // at position 1, and version is a required INTEGER.
        final HashMap<String, TableInfo.Column> _columnsPhoneContact = new HashMap<String, TableInfo.Column>(4);
        _columnsPhoneContact.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 1));
        _columnsPhoneContact.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPhoneContact.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsPhoneContact.put("version", new TableInfo.Column("version", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoneContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoneContact = new TableInfo("PhoneContact", _columnsPhoneContact, _foreignKeysPhoneContact, _indicesPhoneContact);
        final TableInfo _existingPhoneContact = TableInfo.read(_db, "PhoneContact");
        if (! _infoPhoneContact.equals(_existingPhoneContact)) {
          throw new IllegalStateException("Migration didn't properly handle PhoneContact(com.fennolin.podchat.cachemodel.PhoneContact).\n"
                  + " Expected:\n" + _infoPhoneContact + "\n"
                  + " Found:\n" + _existingPhoneContact);
        }
        // Thirty-six columns: every INTEGER is notNull and every TEXT nullable. A migration that
        // adds one of the INTEGER columns with ALTER TABLE must give it NOT NULL and a DEFAULT,
        // because SQLite refuses to add a NOT NULL column whose default is null.
        final HashMap<String, TableInfo.Column> _columnsThreadVo = new HashMap<String, TableInfo.Column>(36);
        _columnsThreadVo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsThreadVo.put("joinDate", new TableInfo.Column("joinDate", "INTEGER", true, 0));
        _columnsThreadVo.put("inviterId", new TableInfo.Column("inviterId", "INTEGER", true, 0));
        _columnsThreadVo.put("lastMessageVOId", new TableInfo.Column("lastMessageVOId", "INTEGER", true, 0));
        _columnsThreadVo.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsThreadVo.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsThreadVo.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", false, 0));
        _columnsThreadVo.put("lastParticipantName", new TableInfo.Column("lastParticipantName", "TEXT", false, 0));
        _columnsThreadVo.put("lastParticipantImage", new TableInfo.Column("lastParticipantImage", "TEXT", false, 0));
        // The map key is the bare name group; quoting is needed only in SQL text.
        _columnsThreadVo.put("group", new TableInfo.Column("group", "INTEGER", true, 0));
        _columnsThreadVo.put("partner", new TableInfo.Column("partner", "INTEGER", true, 0));
        _columnsThreadVo.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsThreadVo.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsThreadVo.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0));
        _columnsThreadVo.put("lastSeenMessageId", new TableInfo.Column("lastSeenMessageId", "INTEGER", true, 0));
        _columnsThreadVo.put("partnerLastMessageId", new TableInfo.Column("partnerLastMessageId", "INTEGER", true, 0));
        _columnsThreadVo.put("partnerLastSeenMessageId", new TableInfo.Column("partnerLastSeenMessageId", "INTEGER", true, 0));
        _columnsThreadVo.put("partnerLastDeliveredMessageId", new TableInfo.Column("partnerLastDeliveredMessageId", "INTEGER", true, 0));
        _columnsThreadVo.put("lastSeenMessageNanos", new TableInfo.Column("lastSeenMessageNanos", "INTEGER", true, 0));
        _columnsThreadVo.put("lastSeenMessageTime", new TableInfo.Column("lastSeenMessageTime", "INTEGER", true, 0));
        _columnsThreadVo.put("partnerLastSeenMessageTime", new TableInfo.Column("partnerLastSeenMessageTime", "INTEGER", true, 0));
        _columnsThreadVo.put("partnerLastSeenMessageNanos", new TableInfo.Column("partnerLastSeenMessageNanos", "INTEGER", true, 0));
        _columnsThreadVo.put("partnerLastDeliveredMessageTime", new TableInfo.Column("partnerLastDeliveredMessageTime", "INTEGER", true, 0));
        _columnsThreadVo.put("partnerLastDeliveredMessageNanos", new TableInfo.Column("partnerLastDeliveredMessageNanos", "INTEGER", true, 0));
        _columnsThreadVo.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsThreadVo.put("mute", new TableInfo.Column("mute", "INTEGER", true, 0));
        _columnsThreadVo.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0));
        _columnsThreadVo.put("canEditInfo", new TableInfo.Column("canEditInfo", "INTEGER", true, 0));
        _columnsThreadVo.put("participantCount", new TableInfo.Column("participantCount", "INTEGER", true, 0));
        _columnsThreadVo.put("canSpam", new TableInfo.Column("canSpam", "INTEGER", true, 0));
        _columnsThreadVo.put("admin", new TableInfo.Column("admin", "INTEGER", true, 0));
        _columnsThreadVo.put("pin", new TableInfo.Column("pin", "INTEGER", true, 0));
        _columnsThreadVo.put("mentioned", new TableInfo.Column("mentioned", "INTEGER", true, 0));
        _columnsThreadVo.put("uniqueName", new TableInfo.Column("uniqueName", "TEXT", false, 0));
        _columnsThreadVo.put("userGroupHash", new TableInfo.Column("userGroupHash", "TEXT", false, 0));
        _columnsThreadVo.put("closed", new TableInfo.Column("closed", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThreadVo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThreadVo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThreadVo = new TableInfo("ThreadVo", _columnsThreadVo, _foreignKeysThreadVo, _indicesThreadVo);
        final TableInfo _existingThreadVo = TableInfo.read(_db, "ThreadVo");
        if (! _infoThreadVo.equals(_existingThreadVo)) {
          throw new IllegalStateException("Migration didn't properly handle ThreadVo(com.fennolin.podchat.cachemodel.ThreadVo).\n"
                  + " Expected:\n" + _infoThreadVo + "\n"
                  + " Found:\n" + _existingThreadVo);
        }
        // Composite key with id at position 1 and threadId at position 2, in the order of the
        // PRIMARY KEY clause.
        final HashMap<String, TableInfo.Column> _columnsCacheParticipantRoles = new HashMap<String, TableInfo.Column>(3);
        _columnsCacheParticipantRoles.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCacheParticipantRoles.put("threadId", new TableInfo.Column("threadId", "INTEGER", true, 2));
        _columnsCacheParticipantRoles.put("roles", new TableInfo.Column("roles", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheParticipantRoles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheParticipantRoles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheParticipantRoles = new TableInfo("CacheParticipantRoles", _columnsCacheParticipantRoles, _foreignKeysCacheParticipantRoles, _indicesCacheParticipantRoles);
        final TableInfo _existingCacheParticipantRoles = TableInfo.read(_db, "CacheParticipantRoles");
        if (! _infoCacheParticipantRoles.equals(_existingCacheParticipantRoles)) {
          throw new IllegalStateException("Migration didn't properly handle CacheParticipantRoles(com.fennolin.podchat.cachemodel.CacheParticipantRoles).\n"
                  + " Expected:\n" + _infoCacheParticipantRoles + "\n"
                  + " Found:\n" + _existingCacheParticipantRoles);
        }
        // Five columns, with id the single key column and uniqueId the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsGapMessageVO = new HashMap<String, TableInfo.Column>(5);
        _columnsGapMessageVO.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGapMessageVO.put("previousId", new TableInfo.Column("previousId", "INTEGER", true, 0));
        _columnsGapMessageVO.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsGapMessageVO.put("threadId", new TableInfo.Column("threadId", "INTEGER", true, 0));
        _columnsGapMessageVO.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGapMessageVO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGapMessageVO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGapMessageVO = new TableInfo("GapMessageVO", _columnsGapMessageVO, _foreignKeysGapMessageVO, _indicesGapMessageVO);
        final TableInfo _existingGapMessageVO = TableInfo.read(_db, "GapMessageVO");
        if (! _infoGapMessageVO.equals(_existingGapMessageVO)) {
          throw new IllegalStateException("Migration didn't properly handle GapMessageVO(com.fennolin.podchat.cachemodel.GapMessageVO).\n"
                  + " Expected:\n" + _infoGapMessageVO + "\n"
                  + " Found:\n" + _existingGapMessageVO);
        }
        // blockId holds key position 1 although expireDate is listed first. Positions follow the
        // PRIMARY KEY clause, not the order of the columns.
        final HashMap<String, TableInfo.Column> _columnsCacheBlockedContact = new HashMap<String, TableInfo.Column>(8);
        _columnsCacheBlockedContact.put("expireDate", new TableInfo.Column("expireDate", "TEXT", false, 0));
        _columnsCacheBlockedContact.put("blockId", new TableInfo.Column("blockId", "INTEGER", true, 1));
        _columnsCacheBlockedContact.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsCacheBlockedContact.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsCacheBlockedContact.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0));
        _columnsCacheBlockedContact.put("profileImage", new TableInfo.Column("profileImage", "TEXT", false, 0));
        _columnsCacheBlockedContact.put("coreId", new TableInfo.Column("coreId", "INTEGER", true, 0));
        _columnsCacheBlockedContact.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheBlockedContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheBlockedContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheBlockedContact = new TableInfo("CacheBlockedContact", _columnsCacheBlockedContact, _foreignKeysCacheBlockedContact, _indicesCacheBlockedContact);
        final TableInfo _existingCacheBlockedContact = TableInfo.read(_db, "CacheBlockedContact");
        if (! _infoCacheBlockedContact.equals(_existingCacheBlockedContact)) {
          throw new IllegalStateException("Migration didn't properly handle CacheBlockedContact(com.fennolin.podchat.cachemodel.CacheBlockedContact).\n"
                  + " Expected:\n" + _infoCacheBlockedContact + "\n"
                  + " Found:\n" + _existingCacheBlockedContact);
        }
        // threadId is the key and messageId a required plain column, matching the
        // one-row-per-thread layout of the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPinMessageVO = new HashMap<String, TableInfo.Column>(6);
        _columnsPinMessageVO.put("threadId", new TableInfo.Column("threadId", "INTEGER", true, 1));
        _columnsPinMessageVO.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0));
        _columnsPinMessageVO.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsPinMessageVO.put("notifyAll", new TableInfo.Column("notifyAll", "INTEGER", true, 0));
        _columnsPinMessageVO.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsPinMessageVO.put("participantId", new TableInfo.Column("participantId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPinMessageVO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPinMessageVO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPinMessageVO = new TableInfo("PinMessageVO", _columnsPinMessageVO, _foreignKeysPinMessageVO, _indicesPinMessageVO);
        final TableInfo _existingPinMessageVO = TableInfo.read(_db, "PinMessageVO");
        if (! _infoPinMessageVO.equals(_existingPinMessageVO)) {
          throw new IllegalStateException("Migration didn't properly handle PinMessageVO(com.fennolin.podchat.mainmodel.PinMessageVO).\n"
                  + " Expected:\n" + _infoPinMessageVO + "\n"
                  + " Found:\n" + _existingPinMessageVO);
        }
        // Two entries: role comes first, but threadId is the key column.
        final HashMap<String, TableInfo.Column> _columnsCacheUserRoles = new HashMap<String, TableInfo.Column>(2);
        _columnsCacheUserRoles.put("role", new TableInfo.Column("role", "TEXT", false, 0));
        _columnsCacheUserRoles.put("threadId", new TableInfo.Column("threadId", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheUserRoles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheUserRoles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheUserRoles = new TableInfo("CacheUserRoles", _columnsCacheUserRoles, _foreignKeysCacheUserRoles, _indicesCacheUserRoles);
        final TableInfo _existingCacheUserRoles = TableInfo.read(_db, "CacheUserRoles");
        if (! _infoCacheUserRoles.equals(_existingCacheUserRoles)) {
          throw new IllegalStateException("Migration didn't properly handle CacheUserRoles(com.fennolin.podchat.chat.user.user_roles.model.CacheUserRoles).\n"
                  + " Expected:\n" + _infoCacheUserRoles + "\n"
                  + " Found:\n" + _existingCacheUserRoles);
        }
        // Nine columns, all notNull, with only id in the key.
        final HashMap<String, TableInfo.Column> _columnsCacheCall = new HashMap<String, TableInfo.Column>(9);
        _columnsCacheCall.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCacheCall.put("creatorId", new TableInfo.Column("creatorId", "INTEGER", true, 0));
        _columnsCacheCall.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsCacheCall.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsCacheCall.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        _columnsCacheCall.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
        _columnsCacheCall.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsCacheCall.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0));
        _columnsCacheCall.put("partnerParticipantId", new TableInfo.Column("partnerParticipantId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheCall = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheCall = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheCall = new TableInfo("CacheCall", _columnsCacheCall, _foreignKeysCacheCall, _indicesCacheCall);
        final TableInfo _existingCacheCall = TableInfo.read(_db, "CacheCall");
        if (! _infoCacheCall.equals(_existingCacheCall)) {
          throw new IllegalStateException("Migration didn't properly handle CacheCall(com.fennolin.podchat.call.persist.CacheCall).\n"
                  + " Expected:\n" + _infoCacheCall + "\n"
                  + " Found:\n" + _existingCacheCall);
        }
        // callId is notNull at position 0, so it is not part of the key; only id has position 1.
        final HashMap<String, TableInfo.Column> _columnsCacheCallParticipant = new HashMap<String, TableInfo.Column>(25);
        _columnsCacheCallParticipant.put("callId", new TableInfo.Column("callId", "INTEGER", true, 0));
        _columnsCacheCallParticipant.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCacheCallParticipant.put("threadId", new TableInfo.Column("threadId", "INTEGER", true, 0));
        _columnsCacheCallParticipant.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCacheCallParticipant.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsCacheCallParticipant.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsCacheCallParticipant.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsCacheCallParticipant.put("notSeenDuration", new TableInfo.Column("notSeenDuration", "INTEGER", true, 0));
        _columnsCacheCallParticipant.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 0));
        _columnsCacheCallParticipant.put("coreUserId", new TableInfo.Column("coreUserId", "INTEGER", true, 0));
        _columnsCacheCallParticipant.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0));
        _columnsCacheCallParticipant.put("contactFirstName", new TableInfo.Column("contactFirstName", "TEXT", false, 0));
        _columnsCacheCallParticipant.put("contactLastName", new TableInfo.Column("contactLastName", "TEXT", false, 0));
        _columnsCacheCallParticipant.put("sendEnable", new TableInfo.Column("sendEnable", "INTEGER", true, 0));
        _columnsCacheCallParticipant.put("receiveEnable", new TableInfo.Column("receiveEnable", "INTEGER", true, 0));
        _columnsCacheCallParticipant.put("cellphoneNumber", new TableInfo.Column("cellphoneNumber", "TEXT", false, 0));
        _columnsCacheCallParticipant.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsCacheCallParticipant.put("myFriend", new TableInfo.Column("myFriend", "INTEGER", true, 0));
        _columnsCacheCallParticipant.put("online", new TableInfo.Column("online", "INTEGER", true, 0));
        _columnsCacheCallParticipant.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0));
        _columnsCacheCallParticipant.put("admin", new TableInfo.Column("admin", "INTEGER", true, 0));
        _columnsCacheCallParticipant.put("auditor", new TableInfo.Column("auditor", "INTEGER", true, 0));
        _columnsCacheCallParticipant.put("keyId", new TableInfo.Column("keyId", "TEXT", false, 0));
        _columnsCacheCallParticipant.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsCacheCallParticipant.put("roles", new TableInfo.Column("roles", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheCallParticipant = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheCallParticipant = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheCallParticipant = new TableInfo("CacheCallParticipant", _columnsCacheCallParticipant, _foreignKeysCacheCallParticipant, _indicesCacheCallParticipant);
        final TableInfo _existingCacheCallParticipant = TableInfo.read(_db, "CacheCallParticipant");
        if (! _infoCacheCallParticipant.equals(_existingCacheCallParticipant)) {
          throw new IllegalStateException("Migration didn't properly handle CacheCallParticipant(com.fennolin.podchat.call.persist.CacheCallParticipant).\n"
                  + " Expected:\n" + _infoCacheCallParticipant + "\n"
                  + " Found:\n" + _existingCacheCallParticipant);
        }
        // Uses the same eight names as CacheMessageVO's call_history_ columns without the prefix,
        // but here every one is notNull true.
        final HashMap<String, TableInfo.Column> _columnsCallHistoryVO = new HashMap<String, TableInfo.Column>(8);
        _columnsCallHistoryVO.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCallHistoryVO.put("creatorId", new TableInfo.Column("creatorId", "INTEGER", true, 0));
        _columnsCallHistoryVO.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsCallHistoryVO.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsCallHistoryVO.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        _columnsCallHistoryVO.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
        _columnsCallHistoryVO.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsCallHistoryVO.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallHistoryVO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallHistoryVO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallHistoryVO = new TableInfo("CallHistoryVO", _columnsCallHistoryVO, _foreignKeysCallHistoryVO, _indicesCallHistoryVO);
        final TableInfo _existingCallHistoryVO = TableInfo.read(_db, "CallHistoryVO");
        if (! _infoCallHistoryVO.equals(_existingCallHistoryVO)) {
          throw new IllegalStateException("Migration didn't properly handle CallHistoryVO(com.fennolin.podchat.call.model.CallHistoryVO).\n"
                  + " Expected:\n" + _infoCallHistoryVO + "\n"
                  + " Found:\n" + _existingCallHistoryVO);
        }
        // Last table checked. If it matches, validateMigration returns normally and the upgrade
        // completes.
        final HashMap<String, TableInfo.Column> _columnsCacheAssistantVo = new HashMap<String, TableInfo.Column>(4);
        _columnsCacheAssistantVo.put("inviteeId", new TableInfo.Column("inviteeId", "INTEGER", true, 1));
        _columnsCacheAssistantVo.put("roles", new TableInfo.Column("roles", "TEXT", false, 0));
        _columnsCacheAssistantVo.put("contactType", new TableInfo.Column("contactType", "TEXT", false, 0));
        _columnsCacheAssistantVo.put("participantVOId", new TableInfo.Column("participantVOId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheAssistantVo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheAssistantVo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheAssistantVo = new TableInfo("CacheAssistantVo", _columnsCacheAssistantVo, _foreignKeysCacheAssistantVo, _indicesCacheAssistantVo);
        final TableInfo _existingCacheAssistantVo = TableInfo.read(_db, "CacheAssistantVo");
        if (! _infoCacheAssistantVo.equals(_existingCacheAssistantVo)) {
          throw new IllegalStateException("Migration didn't properly handle CacheAssistantVo(com.fennolin.podchat.cachemodel.CacheAssistantVo).\n"
                  + " Expected:\n" + _infoCacheAssistantVo + "\n"
                  + " Found:\n" + _existingCacheAssistantVo);
        }
      }
    }, "793b9c888884aa252b0aca8c6c50e10b", "db64512b8dbd0a9ddf46adc6d0e55da0");
    // The SQLite-level configuration carries the context, the file name from the Room
    // configuration and the RoomOpenHelper callback. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the concrete helper class is chosen there;
    // this method supplies only the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the twenty-five entity tables the tracker can watch. Registering an observer for a name
   * missing from this list throws, and room_master_table is deliberately not on it.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "ChatProfileVO","CacheContact","CacheFile","Inviter","UserInfo","CacheForwardInfo","CacheParticipant","CacheReplyInfoVO","ConversationSummery","CacheMessageVO","WaitQueueCache","UploadingQueueCache","SendingQueueCache","CacheThreadParticipant","PhoneContact","ThreadVo","CacheParticipantRoles","GapMessageVO","CacheBlockedContact","PinMessageVO","CacheUserRoles","CacheCall","CacheCallParticipant","CallHistoryVO","CacheAssistantVo");
  }

  /**
   * Empties every entity table in one transaction and then compacts the file. The schema and
   * room_master_table stay in place, so the next open needs no rebuild. assertNotMainThread makes
   * the call fail on the main thread unless main-thread queries were allowed.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // getWritableDatabase opens the file if needed, which can run the create or upgrade path
    // before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The base class's beginTransaction makes the deletes commit or roll back as one. If any
      // DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back every
      // delete made so far.
      super.beginTransaction();
      // No table has foreign keys, so delete order has no constraint effect. DELETE also leaves
      // sqlite_sequence untouched, so after a clear the AUTOINCREMENT keys of CacheFile and the
      // three queue tables continue from their previous highest values.
      _db.execSQL("DELETE FROM `ChatProfileVO`");
      _db.execSQL("DELETE FROM `CacheContact`");
      _db.execSQL("DELETE FROM `CacheFile`");
      _db.execSQL("DELETE FROM `Inviter`");
      _db.execSQL("DELETE FROM `UserInfo`");
      _db.execSQL("DELETE FROM `CacheForwardInfo`");
      _db.execSQL("DELETE FROM `CacheParticipant`");
      _db.execSQL("DELETE FROM `CacheReplyInfoVO`");
      _db.execSQL("DELETE FROM `ConversationSummery`");
      _db.execSQL("DELETE FROM `CacheMessageVO`");
      _db.execSQL("DELETE FROM `WaitQueueCache`");
      _db.execSQL("DELETE FROM `UploadingQueueCache`");
      _db.execSQL("DELETE FROM `SendingQueueCache`");
      _db.execSQL("DELETE FROM `CacheThreadParticipant`");
      _db.execSQL("DELETE FROM `PhoneContact`");
      _db.execSQL("DELETE FROM `ThreadVo`");
      _db.execSQL("DELETE FROM `CacheParticipantRoles`");
      _db.execSQL("DELETE FROM `GapMessageVO`");
      _db.execSQL("DELETE FROM `CacheBlockedContact`");
      _db.execSQL("DELETE FROM `PinMessageVO`");
      _db.execSQL("DELETE FROM `CacheUserRoles`");
      _db.execSQL("DELETE FROM `CacheCall`");
      _db.execSQL("DELETE FROM `CacheCallParticipant`");
      _db.execSQL("DELETE FROM `CallHistoryVO`");
      _db.execSQL("DELETE FROM `CacheAssistantVo`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even after a failed delete, so the checkpoint and vacuum below are
      // attempted whether or not the batch committed.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages back into the main file so the following
      // VACUUM can shrink it. The returned cursor is closed at once because only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had its own transaction open,
      // the nested endTransaction leaves it active, so the vacuum is skipped instead of failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. The common path is a single volatile read with no lock. Only
   * first callers take the lock on this database, and the second null check inside stops two
   * threads that both saw null from building two DAOs.
   */
  @Override
  public MessageDao getMessageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          // The DAO receives this database, so all its queries go through this instance's open
          // helper.
          _messageDao = new MessageDao_Impl(this);
        }
        // Returning inside the lock reads the field after any assignment, so a thread that lost
        // the race gets the winner's instance.
        return _messageDao;
      }
    }
  }

  /**
   * Same pattern as getMessageDao and the same lock object, so first calls to different getters
   * briefly wait for one another.
   */
  @Override
  public MessageQueueDao getMessageQueueDao() {
    if (_messageQueueDao != null) {
      return _messageQueueDao;
    } else {
      synchronized(this) {
        if(_messageQueueDao == null) {
          _messageQueueDao = new MessageQueueDao_Impl(this);
        }
        return _messageQueueDao;
      }
    }
  }

  /**
   * Third getter on the shared lock. _phoneContactDao is assigned only here and never reset, so
   * one instance serves for the life of this database object.
   */
  @Override
  public PhoneContactDao getPhoneContactDao() {
    if (_phoneContactDao != null) {
      return _phoneContactDao;
    } else {
      synchronized(this) {
        if(_phoneContactDao == null) {
          _phoneContactDao = new PhoneContactDao_Impl(this);
        }
        return _phoneContactDao;
      }
    }
  }
}
