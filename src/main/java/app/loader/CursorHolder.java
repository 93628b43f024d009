/*
 * Holds one public, mutable Cursor reference; the int constructor ignores its argument.
 */
package app.loader;

import android.database.Cursor;

public final class CursorHolder {

    public Cursor cursor;

    public CursorHolder() {
        throw null;
    }

    public CursorHolder(int marker) {
    }
}
