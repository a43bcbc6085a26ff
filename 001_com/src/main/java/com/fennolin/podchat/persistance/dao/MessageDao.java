package com.fennolin.podchat.persistance.dao;

import android.arch.persistence.room.Dao;

/**
 * Room DAO for cached messages.
 */
@Dao
public interface MessageDao {
}
