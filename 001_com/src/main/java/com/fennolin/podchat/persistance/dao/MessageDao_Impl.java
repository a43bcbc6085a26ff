package com.fennolin.podchat.persistance.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * Room implementation of MessageDao on the database that creates it.
 */
public class MessageDao_Impl implements MessageDao {
    /**
     * The database this DAO was made for.
     */
    private final RoomDatabase __db;

    public MessageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
