/*
 * Converts a raw IBinder into an interface object whose type each implementation picks.
 */
package app.text;

import android.os.IBinder;

public interface BinderConverter {
    Object asInterface(IBinder iBinder);
}
