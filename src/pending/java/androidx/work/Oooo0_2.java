/*
 * Builds a work request whose builder gives each request a random UUID, a WorkerSpec naming the
 * worker class, that class name as a tag, and an overwriting input merger.
 */
package androidx.work;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.UUID;

import workspec.WorkerSpec;

public final class Oooo0_2 extends oo000o_2 {
    public Oooo0_2() {
        super(0);
    }

    public static final class OooO00o_2 extends oo000o_2.OooO00o_2<Oooo0_2.OooO00o_2, Oooo0_2> {
        public OooO00o_2(@NonNull Class<? extends ListenableWorker> workerClass) {
            OooO0OO = new HashSet<>();
            // The ID is created first because the WorkerSpec is built from its string form.
            OooO00o = UUID.randomUUID();
            OooO0O0 = new WorkerSpec(OooO00o.toString(), workerClass.getName());
            String name = workerClass.getName();
            // The worker class name doubles as the first tag.
            OooO0OO.add(name);
            OooO0O0.inputMergerClassName = OverwritingInputMerger.class.getName();
        }
    }
}
