package com.fennolin.podchat.persistance;

import com.fennolin.podchat.persistance.dao.PhoneContactDao;

import javax.inject.Inject;

/**
 * Holds the DAO that the phone contacts cache works with.
 */
public class PhoneContactDbHelper {
    private final PhoneContactDao phoneContactDao;

    /**
     * Comes from the injector; nothing here opens or closes the database.
     */
    @Inject
    public PhoneContactDbHelper(PhoneContactDao phoneContactDao) {
        this.phoneContactDao = phoneContactDao;
    }
}
