/*
 * Runs one of three unrelated jobs chosen by kind, casting payload to the type that job needs.
 * Kind 0 looks up a stored program and builds a CachedProgram from its files, kind 1 registers a
 * screen-state receiver, and any other kind starts the app-info tracker's asynchronous setup. A
 * payload whose type does not match its kind fails with ClassCastException.
 */
package dramerex;

import android.content.IntentFilter;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.concurrent.Callable;

public final class DispatchCallable implements Callable {
    public final int kind;
    public final Object payload;

    public DispatchCallable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Each branch returns its own result: a CachedProgram or null for kind 0, null for kind 1,
        // and an empty string otherwise.
        switch (kind) {
            case 0:
                ProgramStorage storage = ((ProgramCacheLoader) payload).storage;
                // Entry 1 is the one looked up; when it is missing, the miss is logged and null is
                // returned instead of throwing.
                ProgramEntry entry = storage.findEntry(1);
                CachedProgram cachedProgram;
                if (entry == null) {
                    storage.eventLogger.log(EventId.EVENT_ID_DG_STORAGE_PROGRAM_CACHE_GET_PROGRAM_BYTECODE_NOT_FOUND);
                    cachedProgram = null;
                } else {
                    String programId = entry.getProgram().getId();
                    // Prefer the jar form of the bytecode, fall back to the bare file
                    File bytecodeFile = ProgramFiles.resolve(storage.getRootDir(), programId, "pcam.jar");
                    if (!bytecodeFile.exists()) {
                        bytecodeFile = ProgramFiles.resolve(storage.getRootDir(), programId, "pcam");
                    }
                    File optFile = ProgramFiles.resolve(storage.getRootDir(), programId, "pcopt");
                    File programDir = ProgramFiles.resolve(storage.getRootDir(), programId, "");
                    cachedProgram = new CachedProgram(entry.getProgram(), bytecodeFile, programDir, optFile);
                }
                return cachedProgram;
            case 1:
                ScreenStateReceiver receiver = (ScreenStateReceiver) payload;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.USER_PRESENT");
                intentFilter.addAction("android.intent.action.SCREEN_OFF");
                // Registered on the receiver's own context, so it gets USER_PRESENT and SCREEN_OFF
                // broadcasts until it is unregistered.
                receiver.context.registerReceiver(receiver, intentFilter);
                return null;
            default:
                AppInfoTracker tracker = (AppInfoTracker) payload;
                // Throws NullPointerException for a null tracker before its lock is taken.
                tracker.getClass();
                AppInfoFunction function = new AppInfoFunction(0, tracker);
                // Building the future, tracing it and storing it in initFuture happen under the
                // tracker's lock, so other code that locks the tracker never sees these steps half
                // done.
                synchronized (tracker) {
                    o0o00oOo.OooO0oO_2.OooO0O0_2 future = o0o00oOo.OooOo0o_2.OooO0oO(o000O00.OooO0O0_2.OooO00o(new AppInfoLoader(tracker.context, tracker.options)), function, tracker.executor);
                    tracker.tracer.traceFuture(EventId.EVENT_ID_INIT_APP_INFO_TRACKER, (ListenableFuture) future);
                    tracker.initFuture = future;
                }
                // Only completion matters for this kind; the empty string carries no data.
                return "";
        }
    }
}
