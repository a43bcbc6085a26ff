/*
 * Builds one Room database from the given Context under the file name DATABASE_NAME, and hands out
 * its three DAOs and two helpers built on top of them. Only the database provider is @Singleton,
 * so each DAO and helper is created again for every injection but draws on the same database
 * within a component. The Context passed to messageDatabaseHelper is resolved from the component's
 * bindings, not from this module's context field.
 */
package com.fennolin.podchat.persistance.module;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.fennolin.podchat.persistance.AppDatabase;
import com.fennolin.podchat.persistance.MessageDatabaseHelper;
import com.fennolin.podchat.persistance.PhoneContactDbHelper;
import com.fennolin.podchat.persistance.dao.MessageDao;
import com.fennolin.podchat.persistance.dao.MessageQueueDao;
import com.fennolin.podchat.persistance.dao.PhoneContactDao;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the chat cache database, its DAOs and the helpers built on them.
 */
@Module
public class AppDatabaseModule {
    public static final String DATABASE_NAME = "podchat_cache.db";
    private final Context context;

    public AppDatabaseModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public AppDatabase provideAppDatabase() {
        // build() only prepares the database; Room opens the file lazily, on the first access
        // through a DAO.
        return Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME).build();
    }

    @Provides
    public MessageDao provideMessageDao(AppDatabase appDatabase) {
        return appDatabase.getMessageDao();
    }

    @Provides
    public MessageQueueDao messageQueueDao(AppDatabase appDatabase) {
        return appDatabase.getMessageQueueDao();
    }

    @Provides
    public PhoneContactDao phoneContactDao(AppDatabase appDatabase) {
        return appDatabase.getPhoneContactDao();
    }

    @Provides
    public PhoneContactDbHelper phoneContactDbHelper(PhoneContactDao phoneContactDao) {
        return new PhoneContactDbHelper(phoneContactDao);
    }

    @Provides
    public MessageDatabaseHelper messageDatabaseHelper(MessageDao messageDao, MessageQueueDao messageQueueDao, Context context, AppDatabase appDatabase) {
        return new MessageDatabaseHelper(messageDao, messageQueueDao, context, appDatabase);
    }
}
