/*
 * Serves as a two-argument callback with two unrelated modes. Mode 0 turns a packed size into an
 * offset whose x is 0 and whose y comes from the stored vertical alignment. Any other mode handles
 * a change notification for the stored Recomposer. Under the recomposer's lock it copies the
 * changed objects into recomposer.builder, skipping each RetainedItem for which isRetired(1) is
 * false, and takes any waiting continuation. It resumes that continuation after the lock is
 * released.
 */
package app.remote.state;

import alignment.Alignment;
import app.adapter.ItemSetBuilder;
import app.adapter.ScatterArrays;
import app.functions2.Recomposer;
import crypto.serialization.ScatterSet;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CancellableContinuation;
import snapshot.RetainedItem;
import snapshot.Snapshot;
import units.MeasureScope;
import units.PackedIntOffset;
import units.PackedOffsetResult;

import java.util.Set;

public final class JobSetCancelLambda implements Function2 {
    public final int mode;
    public final Object subject;

    public JobSetCancelLambda(int arg1, Object arg2) {
        this.mode = arg1;
        this.subject = arg2;
    }

    @Override
    public final Object invoke(Object arg, Object arg2) {
        switch (this.mode) {
            case 0: {
                PackedIntOffset size = (PackedIntOffset) arg;
                MeasureScope direction = (MeasureScope) arg2;
                // The height is the low 32 bits of the packed size: for a size packed as (300 <<
                // 32) | 120, it is 120.
                int height = (int) (size.packedValue & 0xffffffffL);
                // The x half is 0 and the alignment result fills the low 32 bits, masked so that a
                // negative y does not spill into the x half.
                long packed = (long) 0 << 32 | 0xffffffffL & ((Alignment.Vertical) this.subject).measure(0, height);
                return new PackedOffsetResult(packed);
            }
            default: {
                Recomposer recomposer = (Recomposer) this.subject;
                Set changed = (Set) arg;
                Snapshot snapshot = (Snapshot) arg2;
                CancellableContinuation<Unit> continuation;
                // The state check and the filling of the builder both happen while recomposer.lock
                // is held, so they stay consistent with other holders of that lock.
                synchronized (recomposer.lock) {
                    // Changes are recorded only when the state compares at or above Idle.
                    // Otherwise nothing is added and no continuation is resumed.
                    if (((Recomposer.RecomposerState) recomposer.stateFlow.getValue()).compareTo(Recomposer.RecomposerState.Idle) >= 0) {
                        ItemSetBuilder<Object> builder = recomposer.builder;
                        // A ScatterSet is walked through its backing arrays rather than an
                        // iterator. Both branches apply the same RetainedItem filter.
                        if (changed instanceof ScatterSet) {
                            ScatterArrays arrays = ((ScatterSet) changed).arrays;
                            Object[] values = arrays.values;
                            long[] metadata = arrays.metadata;
                            // lastIndex is metadata.length - 2, so a metadata array shorter than
                            // two words means no slot is read.
                            int lastIndex = metadata.length - 2;
                            if (lastIndex >= 0) {
                                int index = 0;
                                while (true) {
                                    long rawBits = metadata[index];
                                    // Each metadata word covers 8 slots; a byte below 0x80 marks an occupied slot.
                                    if ((~rawBits << 7 & rawBits & 0x8080808080808080L) != -9187201950435737472L) {
                                        // length is 8 while index is below lastIndex and 7 at
                                        // lastIndex. For index 2 and lastIndex 3, ~(-1) is 0 and
                                        // the shift gives 0. At index 3, ~0 is -1 and the shift
                                        // gives 1.
                                        int length = 8 - (~(index - lastIndex) >>> 31);
                                        for (int n = 0; n < length; n++) {
                                            if ((0xffL & rawBits) < 128L) {
                                                // Slot n of word index maps to values[index * 8 +
                                                // n]. Shifting rawBits by 8 after each slot brings
                                                // the next slot's byte into the low bits.
                                                Object element = values[(index << 3) + n];
                                                if (!(element instanceof RetainedItem)
                                                        || ((RetainedItem) element).isRetired(1)) {
                                                    builder.add(element);
                                                }
                                            }
                                            rawBits >>= 8;
                                        }
                                        // Only the word at lastIndex has a length other than 8, so
                                        // a shorter word ends the scan.
                                        if (length != 8) {
                                            break;
                                        }
                                    }
                                    if (index == lastIndex) {
                                        break;
                                    }
                                    index++;
                                }
                            }
                        } else {
                            for (Object element : changed) {
                                if (element instanceof RetainedItem && !((RetainedItem) element).isRetired(1)) {
                                    continue;
                                }
                                builder.add(element);
                            }
                        }
                        // The continuation is taken inside the lock but resumed outside it, so the
                        // resumed code does not run while the lock is held.
                        continuation = recomposer.takeAwaitContinuation();
                    } else {
                        continuation = null;
                    }
                }
                if (continuation != null) {
                    Unit unit = Unit.INSTANCE;
                    ((Continuation) continuation).resumeWith(unit);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
