/*
 * Room queries over the three queue tables. Entries are inserted with replace and deleted by
 * uniqueId. They are read one by uniqueId, or as lists by thread or in full, newest QueueId first.
 */
package com.fennolin.podchat.persistance.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.fennolin.podchat.cachemodel.queue.SendingQueueCache;
import com.fennolin.podchat.cachemodel.queue.UploadingQueueCache;
import com.fennolin.podchat.cachemodel.queue.WaitQueueCache;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

/**
 * Room DAO for the queues of messages being sent, waiting and uploading.
 */
@Dao
public interface MessageQueueDao {

    /**
     * REPLACE acts on a clash of QueueId, the only key these entities declare. An entry with
     * QueueId 0 gets a new id rather than replacing a row.
     */
    @Insert(onConflict = REPLACE)
    void insertSendingMessageQueue(SendingQueueCache sendingQueueCache);

    @Insert(onConflict = REPLACE)
    void insertWaitMessageQueue(WaitQueueCache waitQueueCache);

    @Insert(onConflict = REPLACE)
    void insertUploadingQueue(UploadingQueueCache uploadingQueueCache);

    /**
     * Removes every row with that uniqueId; if none matches, nothing happens and no error is
     * raised.
     */
    @Query("DELETE FROM SendingQueueCache WHERE uniqueId = :uniqueId")
    void deleteSendingMessageQueue(String uniqueId);

    @Query("DELETE FROM WaitQueueCache WHERE uniqueId = :uniqueId")
    void deleteWaitMessageQueue(String uniqueId);

    @Query("DELETE FROM UploadingQueueCache WHERE uniqueId = :uniqueId")
    void deleteUploadingQueue(String uniqueId);

    /**
     * Descending QueueId puts the most recent insert first.
     */
    @Query("SELECT * FROM SendingQueueCache ORDER by QueueId DESC")
    List<SendingQueueCache> getAllSendingQueue();

    /**
     * A single-row query returns null when no row matches and one of the rows when several do.
     */
    @Query("SELECT * FROM SendingQueueCache Where uniqueId = :uniqueId")
    SendingQueueCache getSendingQueue(String uniqueId);

    @Query("SELECT * FROM SendingQueueCache WHERE threadId = :threadId ORDER by QueueId DESC")
    List<SendingQueueCache> getAllSendingQueueByThreadId(long threadId);

    @Query("SELECT * FROM WaitQueueCache WHERE threadId = :threadId ORDER by QueueId DESC ")
    List<WaitQueueCache> getWaitQueueMsgByThreadId(long threadId);

    @Query("SELECT * FROM WaitQueueCache WHERE uniqueId = :uniqueId  ")
    WaitQueueCache getWaitQueueMsgByUniqueId(String uniqueId);

    /**
     * Returns just the column, or null when no wait row has that uniqueId.
     */
    @Query("SELECT asyncContent FROM WaitQueueCache WHERE uniqueId = :uniqueId")
    String getWaitQueueAsyncContent(String uniqueId);

    @Query("SELECT * FROM WaitQueueCache ORDER by QueueId DESC ")
    List<WaitQueueCache> getAllWaitQueueMsg();

    /**
     * Only the ids come back, in the same newest-first order as getAllWaitQueueMsg.
     */
    @Query("SELECT uniqueId FROM WaitQueueCache ORDER by QueueId DESC ")
    List<String> getAllWaitQueueMsgUniqueId();

    @Query("SELECT * FROM UploadingQueueCache ORDER by QueueId DESC")
    List<UploadingQueueCache> getAllUploadingQueue();

    @Query("SELECT * FROM UploadingQueueCache WHERE  threadId= :threadId ORDER by QueueId DESC ")
    List<UploadingQueueCache> getAllUploadingQueueByThreadId(long threadId);

    /**
     * SQLite ignores case in table names, so uploadingqueuecache names the UploadingQueueCache
     * table.
     */
    @Query("SELECT * FROM uploadingqueuecache WHERE uniqueId = :uniqueId")
    UploadingQueueCache getUploadingQ(String uniqueId);
}
