/*
 * Implements a no-argument supplier picked by kind: kind 0 returns a SessionConfig's current
 * value, kind 1 returns the Composer's OoooO00() result, and any other kind builds a data-store
 * file under the Context, passes it through FileChecks.check and returns it.
 */
package app.cast.dispatch;

import android.content.Context;

import files.FileChecks;

import kotlin.jvm.functions.Function0;

import java.io.File;

import util.FileUtils;

public final class SessionConfigProvider implements Function0 {

    public final int kind;

    /**
     * Cast per kind to SessionConfig, Composer, or Context.
     */
    public final Object target;

    public SessionConfigProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((SessionConfig) this.target).currentValue;
            case 1:
                return ((androidx.compose.runtime.Composer) this.target).OoooO00();
            default:
                File file = FileUtils.dataStoreFile((Context) this.target, "firebaseSessions/sessionConfigsDataStore.data");
                FileChecks.check(file);
                return file;
        }
    }
}
