/*
 * Room DAO for PhoneContact rows. Inserting one contact or a list replaces rows that conflict with
 * existing ones, and the query returns all stored contacts.
 */
package com.fennolin.podchat.persistance.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.fennolin.podchat.cachemodel.PhoneContact;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface PhoneContactDao {

    @Insert(onConflict = REPLACE)
    void insertPhoneContacts(List<PhoneContact> phoneContact);

    /**
     * No filter and no ORDER BY, so the row order is whatever SQLite yields.
     */
    @Query("SELECT * FROM PHONECONTACT")
    List<PhoneContact> getPhoneContacts();

    @Insert(onConflict = REPLACE)
    void insertPhoneContact(PhoneContact phoneContact);

}
