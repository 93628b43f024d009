/*
 * Gives each thread its own AES/ECB/NoPadding Cipher, created through CipherFactories on that
 * thread's first get.
 */
package crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

import ads.AdRevenueSwitchListener;

import security.CipherFactories;

public final class AesCipherHolder implements AdRevenueSwitchListener {
    /**
     * Cipher objects are not thread-safe, hence one per thread.
     */
    public static final ThreadLocal cipher =
            new ThreadLocal() {
                @Override // java.lang.ThreadLocal
                public final Object initialValue() {
                    try {
                        return (Cipher)
                                CipherFactories.CIPHER.provider.getInstance("AES/ECB/NoPadding");
                    } catch (GeneralSecurityException e) {
                        // A provider failure becomes unchecked and reaches the caller of get.
                        throw new IllegalStateException(e);
                    }
                }
            };
}
