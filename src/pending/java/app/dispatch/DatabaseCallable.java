/*
 * Wraps one database or DAO lookup as a Kotlin no-argument function. The final int kind picks
 * which cast and accessor invoke() runs, and the looked-up object is handed back to the caller.
 * Kind 0 runs for its side effect and returns Unit.
 */
package app.dispatch;

import androidx.lifecycle.OoooOoo_2;

import com.dalvevan.lg.remote.feature.channel.apps.AppCache;
import com.dalvevan.lg.remote.infra.analytics.PrivateDeviceSearchManager;

import kotlinx.serialization.internal.o0O0O00_2;

import remote.market.google.iap.BillingRecordDB;

/**
 * Kinds 0 to 4 each need their own payload type. Any other value, negative ones included, is
 * treated as a BillingStatusDatabase.
 */
public final class DatabaseCallable implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object payload;

    public DatabaseCallable(int n, Object object) {
        this.kind = n;
        this.payload = object;
    }

    @Override
    public final Object invoke() {
        // There is no exception handling, so a payload whose type does not match its kind fails
        // with ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                ((ActionHandle) this.payload).apply();
                // This returns the same shared OooO00o as TaskCallable's kind 0.
                return kotlin.Unit.INSTANCE;
            case 1:
                return androidx.lifecycle.Oooo0o_2.OooO0OO((OoooOoo_2) this.payload);
            case 2:
                return o0O0O00_2.OooO0Oo((o0O0O00_2) this.payload);
            case 3:
                return ((AppCache.AppDatabase) this.payload).getAppDao();
            case 4:
                return ((PrivateDeviceSearchManager.UploadSearchedDeviceDatabase) this.payload).deviceDataDao();
            default:
                // This branch goes through a static accessor that takes the database as an
                // argument, while kinds 3 and 4 call instance methods.
                return BillingRecordDB.BillingStatusDatabase.obtainRecordDao((BillingRecordDB.BillingStatusDatabase) this.payload);
        }
    }
}
