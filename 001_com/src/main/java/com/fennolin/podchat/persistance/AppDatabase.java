package com.fennolin.podchat.persistance;

import android.arch.persistence.room.RoomDatabase;

import com.fennolin.podchat.persistance.dao.MessageDao;
import com.fennolin.podchat.persistance.dao.MessageQueueDao;
import com.fennolin.podchat.persistance.dao.PhoneContactDao;

/**
 * The chat cache database. Its schema (version 3) and DAOs are those of AppDatabase_Impl, which
 * Room.databaseBuilder finds by name.
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Abstract, so instances come only from Room.databaseBuilder; each getter gives a DAO of that
     * one database.
     */
    public abstract MessageDao getMessageDao();

    public abstract MessageQueueDao getMessageQueueDao();

    public abstract PhoneContactDao getPhoneContactDao();
}
