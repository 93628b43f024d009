/*
 * Kotlin no-argument function whose result depends on the kind given at construction. Kind 0
 * passes the stored object to a static method of o0O0O00_2. Any other kind resolves the
 * session-config data file under the stored Context, checks that it is not null, and returns it.
 */
package kotlinx.serialization.internal;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import app.session.Checks;
import app.storage.SessionFileResolver;

import java.io.File;

public final class o0OO00O_2 implements Function0 {
    public final int Oooo0O0;
    public final Object Oooo0OO;

    public o0OO00O_2(int kind, Object arg) {
        this.Oooo0O0 = kind;
        this.Oooo0OO = arg;
    }

    @Override
    public final Object invoke() {
        switch (Oooo0O0) {
            case 0: {
                return o0O0O00_2.OooO0OO((o0O0O00_2) this.Oooo0OO);
            }
            default: {
                File file = SessionFileResolver.resolve((Context) this.Oooo0OO, "firebaseSessions/sessionConfigsDataStore.data");
                Checks.checkNotNull(file);
                return file;
            }
        }
    }
}
