/*
 * Bundles the message DAO, the queue DAO, a Context and the AppDatabase, all supplied through the
 * injected constructor and kept in final fields.
 */
package com.fennolin.podchat.persistance;

import android.content.Context;

import com.fennolin.podchat.persistance.dao.MessageDao;
import com.fennolin.podchat.persistance.dao.MessageQueueDao;

import javax.inject.Inject;

/**
 * Holds what the message cache works with: its DAOs, the context and the database.
 */
public class MessageDatabaseHelper {
    private final MessageDao messageDao;
    private final MessageQueueDao messageQueueDao;
    private final Context context;
    private final AppDatabase appDatabase;

    @Inject
    public MessageDatabaseHelper(MessageDao messageDao, MessageQueueDao messageQueueDao, Context context, AppDatabase appDatabase) {
        this.messageDao = messageDao;
        this.messageQueueDao = messageQueueDao;
        this.context = context;
        this.appDatabase = appDatabase;
    }
}
