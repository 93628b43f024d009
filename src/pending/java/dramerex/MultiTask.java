/*
 * Callable whose work is chosen by kind. Kind 0 loads the cached program bundle. Any other kind
 * registers a screen-state receiver for unlock and screen-off broadcasts.
 */
package dramerex;

import android.content.IntentFilter;

import java.util.concurrent.Callable;

public final class MultiTask implements Callable {
    public final int kind;
    public final Object target;

    public MultiTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                ProgramBundle program = ((ProgramCache) this.target).store.load(1);
                // A missing stored program is replaced by the default ProgramBundle instance, so
                // kind 0 never returns null.
                return program == null ? ProgramBundle.getDefaultInstance() : program;
            default:
                ScreenStateReceiver receiver = (ScreenStateReceiver) this.target;
                receiver.getClass();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.USER_PRESENT");
                intentFilter.addAction("android.intent.action.SCREEN_OFF");
                // Registers the receiver with its own context. The call returns null because only
                // this side effect matters.
                receiver.context.registerReceiver(receiver, intentFilter);
                return null;
        }
    }
}
