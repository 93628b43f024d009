/*
 * Generates random ids: 12 bytes from PeriodIdTracker's shared Random, Base64-encoded into 16
 * characters.
 */
package app.db;

import android.util.Base64;

import base.ValueSupplier;

public final class RandomTokenSupplier implements ValueSupplier {
    @Override
    public final Object get() {
        byte[] token = new byte[12];
        PeriodIdTracker.random.nextBytes(token);
        return Base64.encodeToString(token, 10);
    }
}
