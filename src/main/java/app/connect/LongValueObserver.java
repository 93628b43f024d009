/*
 * Refreshes the dialog's device list on every change; the Long value is only unboxed and otherwise
 * ignored.
 */
package app.connect;

import androidx.lifecycle.Observer;

public final class LongValueObserver implements Observer {
    public final ConnectDialog dialog;

    public LongValueObserver(ConnectDialog connectDialog) {
        this.dialog = connectDialog;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ((Long) obj).longValue();
        this.dialog.refreshDeviceList();
    }
}
