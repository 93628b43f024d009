/*
 * Wraps an input connection so that content committed by an input method is first offered to a
 * dispatcher. The wrapped connection's own commit runs only when the dispatcher declines.
 */
package app.inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class InputContentConnectionWrapper extends InputConnectionWrapper {
    public final InputContentDispatcher dispatcher;

    public InputContentConnectionWrapper(InputConnection inputConnection, InputContentDispatcher dispatcher2) {
        super(inputConnection, false);
        this.dispatcher = dispatcher2;
    }

    @Override
    public final boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
        DeviceItemFactory li;
        // For null info or API levels below 25, a null factory is passed to the dispatcher.
        if (info != null && Build.VERSION.SDK_INT >= 25) {
            li = new DeviceItemFactory(new DeviceItemFactory.ApiImpl(info));
        } else {
            li = null;
        }
        // Short-circuit order matters: super.commitContent runs only when handleCommitContent
        // returns false.
        return this.dispatcher.handleCommitContent(li, flags, opts) || super.commitContent(info, flags, opts);
    }
}
