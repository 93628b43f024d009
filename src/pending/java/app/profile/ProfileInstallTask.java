/*
 * Runnable that picks its job by kind: kind 0 passes code and a NameNotFoundException to a
 * ProfileInstallReceiver.OooO00o_2 target, and any other kind walks a CopyOnWriteArraySet of
 * holders and fires the event on each one whose OooO0Oo is false.
 */
package app.profile;

import android.content.pm.PackageManager;

import androidx.profileinstaller.ProfileInstallReceiver;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import o0Oo0OOo.OooOO0O_2;

public final class ProfileInstallTask implements Runnable {

    public final int kind;
    public final Object target;
    public final int code;
    public final Object argument;

    /**
     * Argument order differs from field order: the first int is stored as code and the second as
     * kind.
     */
    public ProfileInstallTask(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.code = i;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ProfileInstallReceiver.OooO00o_2) this.target).OooO00o(this.code, (PackageManager.NameNotFoundException) this.argument);
                return;
            default:
                CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) this.target;
                int i = this.code;
                OooOO0O_2.OooO00o_2 event = (OooOO0O_2.OooO00o_2) this.argument;
                // The CopyOnWriteArraySet iterator walks a snapshot, so holders added or removed
                // during the loop are not seen and no ConcurrentModificationException is thrown.
                Iterator it = copyOnWriteArraySet.iterator();
                while (it.hasNext()) {
                    OooOO0O_2.OooO0OO_2 holder = (OooOO0O_2.OooO0OO_2) it.next();
                    if (!holder.OooO0Oo) {
                        // -1 means no flag is recorded for this event
                        if (i != -1) {
                            holder.OooO0O0.OooO00o(i);
                        }
                        // OooO0OO is set before event.invoke runs for that holder.
                        holder.OooO0OO = true;
                        event.invoke(holder.OooO00o);
                    }
                }
                return;
        }
    }
}
