/*
 * Holds a byte array, a schema int and a compressed flag; the constructor takes them in the order
 * bytes, schema, flag.
 */
package app.profile;

import androidx.annotation.NonNull;

public final class ProfileHeader {
    public final byte[] data;
    public final boolean compressed;
    public final int schema;

    public ProfileHeader(@NonNull byte[] bArr, @NonNull int i, boolean z) {
        this.schema = i;
        this.data = bArr;
        this.compressed = z;
    }
}
