/*
 * Runnable that picks its job by kind: kind 0 treats target as a Context and passes it to
 * androidx.profileinstaller.OooO0OO_2.OooO0O0 with a new ProfileCompressionOptions(1), the static
 * OooO00o callback and false; any other kind calls execute on a ProfileSaveCallback target.
 */
package app.profile;

import android.content.Context;

import app.callbacks.ProfileSaveCallback;

import app.options.ProfileCompressionOptions;

public final class ProfileSaveTask implements Runnable {

    public final int kind;
    public final Object target;

    public ProfileSaveTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ProfileCompressionOptions options = new ProfileCompressionOptions(1);
                androidx.profileinstaller.OooO0OO_2.OooO0OO_3 callback = androidx.profileinstaller.OooO0OO_2.OooO00o;
                androidx.profileinstaller.OooO0OO_2.OooO0O0((Context) this.target, options, callback, false);
                return;
            default:
                ((ProfileSaveCallback) this.target).execute();
                return;
        }
    }
}
