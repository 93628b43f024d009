/*
 * Runs one of two deferred actions, chosen by branch, when invoked with no arguments. Branch 0
 * runs a composer call against a temporary change buffer and reader, with the composer's count and
 * override fields cleared, then puts every swapped value back. Any other branch passes the four
 * stored objects to e.b and returns its result. The Object fields are cast per branch, so each
 * branch needs the matching argument types.
 */
package app.functions2;

import app.adapter.OverrideMap;
import app.changes.ChangeBuffer;
import app.changes.ChangeBufferWriter;
import app.common.VoidResult;
import kotlin.jvm.functions.Function0;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.impl.e;

public final class AdShowAction implements Function0 {
    public final int branch;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public AdShowAction(Object first, Object second, int branch, Object third, Object fourth) {
        this.branch = branch;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0: {
                ChangeBuffer changes = (ChangeBuffer) this.second;
                androidx.compose.runtime.OooO0oO_2 reader = (androidx.compose.runtime.OooO0oO_2) this.third;
                ContentReference reference = (ContentReference) this.fourth;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) this.first;
                ChangeBufferWriter writer = composer.Oooo0o;
                // The writer's current buffer is saved before the try so that the outer finally
                // can restore it even if the nested call throws.
                ChangeBuffer savedChanges = writer.buffer;
                // Each piece of composer state is swapped in for the call and restored afterwards, also on failure
                try {
                    writer.buffer = changes;
                    androidx.compose.runtime.OooO0oO_2 savedReader = composer.Oooo00O;
                    int[] savedCounts = composer.OooOOOO_3;
                    OverrideMap<CountOverride> savedOverrides = composer.OooOo0O;
                    // Counts and overrides are nulled only for the nested call; the inner finally
                    // restores their saved values.
                    composer.OooOOOO_3 = null;
                    composer.OooOo0O = null;
                    try {
                        composer.Oooo00O = reader;
                        boolean implicitRootStart = writer.implicitRootStart;
                        try {
                            // implicitRootStart is forced off during OooooOo and restored first,
                            // so the restores unwind in reverse order of the swaps.
                            writer.implicitRootStart = false;
                            composer.OooooOo(reference.content, reference.locals, reference.parameter);
                        } finally {
                            writer.implicitRootStart = implicitRootStart;
                        }
                    } finally {
                        composer.Oooo00O = savedReader;
                        composer.OooOOOO_3 = savedCounts;
                        composer.OooOo0O = savedOverrides;
                    }
                    return VoidResult.INSTANCE;
                } finally {
                    writer.buffer = savedChanges;
                }
            }
            // Every branch value other than 0 lands here, and the casts throw ClassCastException
            // if the stored objects have other types.
            default: {
                String s = (String) this.third;
                e e1 = (e) this.fourth;
                return e.b((Ad) this.first, (AdCallback) this.second, s, e1);
            }
        }
    }
}
