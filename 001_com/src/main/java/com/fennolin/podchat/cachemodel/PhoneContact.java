/*
 * Room entity for one cached phone contact: the phone number as primary key, a name, a last name
 * and a version number, read and written through its getters and setters.
 */
package com.fennolin.podchat.cachemodel;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * A phone contact in the chat cache, keyed by its phone number.
 */
@Entity
public class PhoneContact {
    /**
     * The number is the key and may not be null; two contacts with the same number are one row.
     */
    @PrimaryKey
    @NonNull
    private String phoneNumber;
    private String name;
    private String lastName;
    /**
     * Holds 0 until setVersion is called.
     */
    private int version;

    @NonNull
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(@NonNull String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
