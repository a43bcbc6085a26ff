/*
 * Checked exception with only a default constructor; getMessage always returns one fixed text.
 */
package com.fennolin.podchat.persistance;

import android.support.annotation.Nullable;

public class RoomIntegrityException extends Exception {
    @Nullable
    @Override
    public String getMessage() {
        return "Room Integrity Exception";
    }
}
