/*
 * Drives one frame of a recomposer when invoked with a frame time. It first ticks the frame clock
 * if anyone awaits a frame. It then repeats recompose, recheck and insert passes until both work
 * lists drain. Finally it applies changes, late changes and completion callbacks inside a
 * transparent suspension. All nine collections come from the caller and are reused: the task
 * clears them as it goes, and every handled failure goes to handleError followed by
 * FrameHelpers.resetLists. The recomposer's stateLock guards its invalidation queue, its known
 * compositions and its state update.
 */
package app.functions2;

import android.os.Trace;

import app.adapter.ItemSetBuilder;
import kotlin.Unit;
import crypto.serialization.ActionQueue;
import state.ComposeSuspension;
import state.MutableSuspension;
import state.Suspensions;
import state.TransparentMutableSuspension;
import state.TransparentSuspension;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Implements the one-argument function interface; invoke expects a boxed Long and returns Unit
 * whenever it completes normally.
 */
public final class FrameTask implements kotlin.jvm.functions.Function1 {
    public final Recomposer recomposer;
    /**
     * Passed to performRecompose and insertValues, and checked after each pass to decide whether
     * known compositions need rechecking; cleared at the start of each frame and again on the
     * success path.
     */
    public final ItemSetBuilder pendingChangesBuffer;
    /**
     * Records every composition recomposed this frame, so neither the recheck of known
     * compositions nor the queue drain puts it back on the work list.
     */
    public final ItemSetBuilder invalidationBuffer;
    /**
     * Work list for the current recompose pass; emptied after each pass and refilled from known
     * compositions and the queue.
     */
    public final List invalidComposers;
    /**
     * Filled by FrameHelpers.collectInserts and consumed by insertValues in the insert loop.
     */
    public final List pendingComposers;
    /**
     * Collects the compositions returned by insertValues; each later receives applyLateChanges and
     * is merged into changeApplier.
     */
    public final ItemSetBuilder applyObserver;
    /**
     * Holds the non-null results of performRecompose until applyChanges runs on them.
     */
    public final List compositionsToApply;
    /**
     * Accumulates every composition whose changes or late changes were applied; each gets
     * changesApplied at the end.
     */
    public final ItemSetBuilder changeApplier;
    /**
     * Passed to observesAny when deciding which known compositions must be recomposed again.
     */
    public final Set knownCompositions;

    /**
     * Stores references only; the collections stay owned by the caller and each invoke mutates
     * them without taking a lock.
     */
    public FrameTask(Recomposer recomposer, ItemSetBuilder pendingChangesBuffer,
                     ItemSetBuilder invalidationBuffer, List invalidComposers,
                     List pendingComposers, ItemSetBuilder applyObserver,
                     List compositionsToApply, ItemSetBuilder changeApplier,
                     Set knownCompositions) {
        this.recomposer = recomposer;
        this.pendingChangesBuffer = pendingChangesBuffer;
        this.invalidationBuffer = invalidationBuffer;
        this.invalidComposers = invalidComposers;
        this.pendingComposers = pendingComposers;
        this.applyObserver = applyObserver;
        this.compositionsToApply = compositionsToApply;
        this.changeApplier = changeApplier;
        this.knownCompositions = knownCompositions;
    }

    /**
     * Returns Unit after a full frame or after a handled error; errors during setup, suspension
     * restore or dispose propagate once the trace section is closed.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            Recomposer recomposer = this.recomposer;
            ItemSetBuilder pendingChangesBuffer = this.pendingChangesBuffer;
            ItemSetBuilder invalidationBuffer = this.invalidationBuffer;
            List invalidComposers = this.invalidComposers;
            List pendingComposers = this.pendingComposers;
            ItemSetBuilder applyObserver = this.applyObserver;
            List compositionsToApply = this.compositionsToApply;
            ItemSetBuilder changeApplier = this.changeApplier;
            Set knownCompositions = this.knownCompositions;
            // Unboxing throws if obj is null or not a Long.
            long longValue = ((Long) obj).longValue();
            boolean hasAwaiters;
            // Only the awaiter check runs under the lock; sendFrame and the notifications run
            // outside it.
            synchronized (recomposer.stateLock) {
                hasAwaiters = recomposer.hasFrameAwaiters();
            }
            // Animation work gets its own trace section and always finishes before any
            // recomposition starts.
            if (hasAwaiters) {
                Trace.beginSection("Recomposer:animation");
                try {
                    recomposer.frameClock.sendFrame(longValue);
                    ComposeSuspension.Companion.getClass();
                    // Sends pending apply notifications after the frame callbacks have run and
                    // before recordModifications below.
                    ComposeSuspension.Notifier.sendApplyNotifications();
                    Unit unit = Unit.INSTANCE;
                } finally {
                    Trace.endSection();
                }
            }
            Trace.beginSection("Recomposer:recompose");
            Unit result;
            // The labelled blocks act as nested try/finally. Break frame closes the trace section
            // and returns result, while break failed disposes the suspension and rethrows failure.
            frame: {
                Throwable error;
                ComposeSuspension suspension;
                Throwable failure;
                failed: {
                    ComposeSuspension previous;
                    try {
                        recomposer.recordModifications();
                        // Under the lock, every queued invalidation is copied into the work list
                        // and the queue is emptied, so later additions start a fresh queue.
                        synchronized (recomposer.stateLock) {
                            ActionQueue invalidations = recomposer.invalidations;
                            Object[] items = invalidations.items;
                            int size = invalidations.size;
                            for (int index = 0; index < size; index++) {
                                Composition composition = (Composition) items[index];
                                ((Collection) invalidComposers).add(composition);
                            }
                            recomposer.invalidations.clear();
                            Unit unit = Unit.INSTANCE;
                        }
                        // Both buffers start each frame empty, whatever an earlier frame left in
                        // them.
                        pendingChangesBuffer.clear();
                        invalidationBuffer.clear();
                        // Leaves normally only through the break in the both-empty check;
                        // recompose and insert errors leave through break frame.
                        while (true) {
                            if (((Collection) invalidComposers).isEmpty() && ((Collection) pendingComposers).isEmpty()) {
                                ComposeSuspension.Companion.getClass();
                                ComposeSuspension current = Suspensions.current();
                                // The wrapper follows the current suspension: a mutable current
                                // gets TransparentMutableSuspension and anything else gets
                                // TransparentSuspension.
                                if (current instanceof MutableSuspension) {
                                    suspension = new TransparentMutableSuspension((MutableSuspension) current, null, null, true, false);
                                } else {
                                    suspension = new TransparentSuspension(current, null, true, false);
                                }
                                try {
                                    // makeCurrent returns the suspension it replaced, and every
                                    // later path restores that value before disposing the new one.
                                    previous = suspension.makeCurrent();
                                    break;
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    // A failure here skips the apply phase; the failed block
                                    // disposes the suspension and rethrows.
                                    break failed;
                                }
                            }
                            try {
                                int size = ((Collection) invalidComposers).size();
                                for (int i = 0; i < size; i++) {
                                    Composition composition = (Composition) invalidComposers.get(i);
                                    // A null result means nothing to apply. The composition is
                                    // still added to invalidationBuffer so the recheck below skips
                                    // it.
                                    Composition recomposed = recomposer.performRecompose(pendingChangesBuffer, composition);
                                    if (recomposed != null) {
                                        ((Collection) compositionsToApply).add(recomposed);
                                        Unit unit = Unit.INSTANCE;
                                    }
                                    invalidationBuffer.add(composition);
                                }
                            } catch (Throwable thrown) {
                                // A recompose error ends the whole frame early. The error goes to
                                // handleError, the lists are reset, and the finally clears the
                                // work list even if those calls throw.
                                try {
                                    recomposer.handleError(thrown, null);
                                    FrameHelpers.resetLists(recomposer, invalidComposers, pendingComposers, compositionsToApply,
                                            applyObserver, changeApplier, pendingChangesBuffer, invalidationBuffer);
                                    result = Unit.INSTANCE;
                                } finally {
                                    invalidComposers.clear();
                                }
                                break frame;
                            }
                            // Cleared before the recheck so the list only holds compositions for
                            // the next pass.
                            invalidComposers.clear();
                            // Rechecks only when this pass left pending changes or new
                            // invalidations were queued meanwhile; otherwise the loop goes
                            // straight to inserts.
                            if (pendingChangesBuffer.isNotEmpty() || recomposer.invalidations.size != 0) {
                                synchronized (recomposer.stateLock) {
                                    List<Composition> known;
                                    List knownList = known = recomposer.getKnownCompositions();
                                    int size = ((Collection) known).size();
                                    for (int i = 0; i < size; i++) {
                                        Composition composition = (Composition) knownList.get(i);
                                        // A known composition is queued again only if it was not
                                        // recomposed this frame and observes something in
                                        // knownCompositions.
                                        if (!invalidationBuffer.contains(composition) && composition.observesAny(knownCompositions)) {
                                            ((Collection) invalidComposers).add(composition);
                                        }
                                    }
                                    // Move queued invalidations into the list and compact the ones that stay
                                    ActionQueue invalidations = recomposer.invalidations;
                                    int count = invalidations.size;
                                    int removed = 0;
                                    // Example: the queue is [A, B, C] and B was already
                                    // recomposed. A moves out (removed 1) and B shifts to index 0.
                                    // C moves out (removed 2). Indexes 1 and 2 are nulled and size
                                    // becomes 1, leaving [B]. Entries already on the work list
                                    // also stay queued.
                                    for (int i = 0; i < count; i++) {
                                        Composition composition = (Composition) invalidations.items[i];
                                        if (!invalidationBuffer.contains(composition) && !invalidComposers.contains(composition)) {
                                            ((Collection) invalidComposers).add(composition);
                                            removed++;
                                        } else if (removed > 0) {
                                            Object[] items = invalidations.items;
                                            items[i - removed] = items[i];
                                        }
                                    }
                                    Object[] items = invalidations.items;
                                    int remaining = count - removed;
                                    // Nulling the vacated tail drops the queue's references to the
                                    // compositions that moved out.
                                    Arrays.fill(items, remaining, count, null);
                                    invalidations.size = remaining;
                                    Unit unit = Unit.INSTANCE;
                                }
                            }
                            // Inserts run only when the recheck queued nothing, so recomposition
                            // settles before any insert is processed.
                            if (invalidComposers.isEmpty()) {
                                try {
                                    FrameHelpers.collectInserts(pendingComposers, recomposer);
                                    // Each round passes the current pending list to insertValues
                                    // and then calls collectInserts again; the loop ends once
                                    // pendingComposers is empty after a collect.
                                    while (!((Collection) pendingComposers).isEmpty()) {
                                        Iterable<Composition> inserted = (Iterable) recomposer.insertValues(pendingComposers, pendingChangesBuffer);
                                        applyObserver.getClass();
                                        for (Object element : inserted) {
                                            // Every composition insertValues returns is kept for
                                            // applyLateChanges after recomposition ends.
                                            applyObserver.insert(element);
                                        }
                                        FrameHelpers.collectInserts(pendingComposers, recomposer);
                                    }
                                } catch (Throwable thrown) {
                                    recomposer.handleError(thrown, null);
                                    FrameHelpers.resetLists(recomposer, invalidComposers, pendingComposers, compositionsToApply,
                                            applyObserver, changeApplier, pendingChangesBuffer, invalidationBuffer);
                                    result = Unit.INSTANCE;
                                    // An insert error ends the frame the same way a recompose
                                    // error does, but invalidComposers is not cleared here.
                                    break frame;
                                }
                            }
                        }
                    } catch (Throwable thrown) {
                        // Errors not handled inside the loop close the trace section and
                        // propagate; no suspension has been made current on this path.
                        error = thrown;
                        Trace.endSection();
                        throw error;
                    }
                    // Runs inside the suspension made current above. An error in any step restores
                    // the previous suspension, disposes and returns result, while success breaks
                    // to applied and goes on to the state update.
                    applied: {
                        aborted: {
                            completeFailed: {
                                lateApplyFailed: {
                                    applyFailed: {
                                        try {
                                            if (!((Collection) compositionsToApply).isEmpty()) {
                                                try {
                                                    int size = ((Collection) compositionsToApply).size();
                                                    // All compositions enter changeApplier before the
                                                    // first applyChanges call.
                                                    for (int i = 0; i < size; i++) {
                                                        changeApplier.add((Composition) compositionsToApply.get(i));
                                                    }
                                                    int applySize = ((Collection) compositionsToApply).size();
                                                    for (int i = 0; i < applySize; i++) {
                                                        ((Composition) compositionsToApply.get(i)).applyChanges();
                                                    }
                                                } catch (Throwable thrown) {
                                                    try {
                                                        recomposer.handleError(thrown, null);
                                                        FrameHelpers.resetLists(recomposer, invalidComposers, pendingComposers, compositionsToApply,
                                                                applyObserver, changeApplier, pendingChangesBuffer, invalidationBuffer);
                                                        result = Unit.INSTANCE;
                                                    } finally {
                                                        // Cleared in finally so the list ends empty even if
                                                        // handleError or resetLists throws.
                                                        compositionsToApply.clear();
                                                    }
                                                    break applyFailed;
                                                }
                                                compositionsToApply.clear();
                                            }
                                            // Late changes run for compositions produced by
                                            // inserts, which are also merged into changeApplier so
                                            // they receive changesApplied as well.
                                            if (applyObserver.isNotEmpty()) {
                                                try {
                                                    changeApplier.addAll(applyObserver);
                                                    Object[] elements = applyObserver.elements;
                                                    long[] metadata = applyObserver.metadata;
                                                    int lastIndex = metadata.length - 2;
                                                    // Visit every occupied slot of the set's metadata groups
                                                    if (lastIndex >= 0) {
                                                        int group = 0;
                                                        while (true) {
                                                            long word = metadata[group];
                                                            // The mask test on the group's word decides whether
                                                            // its bytes are scanned; a word that yields exactly
                                                            // the constant is skipped whole.
                                                            if ((~word << 7 & word & 0x8080808080808080L)
                                                                    != -9187201950435737472L) {
                                                                // count is 8 for every group before lastIndex and 7
                                                                // for the last. With group 0 and lastIndex 2, ~(-2)
                                                                // is 1 and 1 >>> 31 is 0. With group equal to
                                                                // lastIndex, ~0 is -1 and -1 >>> 31 is 1.
                                                                int count = 8 - (~(group - lastIndex) >>> 31);
                                                                for (int slot = 0; slot < count; slot++) {
                                                                    // A slot byte below 128 marks an occupied slot,
                                                                    // whose element sits at index group * 8 + slot.
                                                                    if ((word & 0xffL) < 128L) {
                                                                        ((Composition) elements[(group << 3) + slot]).applyLateChanges();
                                                                    }
                                                                    // The shift brings the next slot's byte into the low
                                                                    // eight bits.
                                                                    word >>= 8;
                                                                }
                                                                // Only the last group has a partial count, so the
                                                                // scan ends after it.
                                                                if (count != 8) {
                                                                    break;
                                                                }
                                                            }
                                                            if (group == lastIndex) {
                                                                break;
                                                            }
                                                            group++;
                                                        }
                                                    }
                                                } catch (Throwable thrown) {
                                                    try {
                                                        recomposer.handleError(thrown, null);
                                                        FrameHelpers.resetLists(recomposer, invalidComposers, pendingComposers, compositionsToApply,
                                                                applyObserver, changeApplier, pendingChangesBuffer, invalidationBuffer);
                                                        result = Unit.INSTANCE;
                                                    } finally {
                                                        // Cleared in finally so the observer ends empty even
                                                        // if error handling throws.
                                                        applyObserver.clear();
                                                    }
                                                    break lateApplyFailed;
                                                }
                                                applyObserver.clear();
                                            }
                                            if (changeApplier.isNotEmpty()) {
                                                try {
                                                    // Runs the same group scan over changeApplier, which
                                                    // now holds both applied and late-applied
                                                    // compositions, calling changesApplied on each.
                                                    Object[] elements = changeApplier.elements;
                                                    long[] metadata = changeApplier.metadata;
                                                    int lastIndex = metadata.length - 2;
                                                    // Visit every occupied slot of the set's metadata groups
                                                    if (lastIndex >= 0) {
                                                        int group = 0;
                                                        while (true) {
                                                            long word = metadata[group];
                                                            if ((~word << 7 & word & 0x8080808080808080L)
                                                                    != -9187201950435737472L) {
                                                                int count = 8 - (~(group - lastIndex) >>> 31);
                                                                for (int slot = 0; slot < count; slot++) {
                                                                    if ((word & 0xffL) < 128L) {
                                                                        ((Composition) elements[(group << 3) + slot]).changesApplied();
                                                                    }
                                                                    word >>= 8;
                                                                }
                                                                if (count != 8) {
                                                                    break;
                                                                }
                                                            }
                                                            if (group == lastIndex) {
                                                                break;
                                                            }
                                                            group++;
                                                        }
                                                    }
                                                } catch (Throwable thrown) {
                                                    try {
                                                        recomposer.handleError(thrown, null);
                                                        FrameHelpers.resetLists(recomposer, invalidComposers, pendingComposers, compositionsToApply,
                                                                applyObserver, changeApplier, pendingChangesBuffer, invalidationBuffer);
                                                        result = Unit.INSTANCE;
                                                    } finally {
                                                        // Cleared in finally so the set ends empty even if
                                                        // error handling throws.
                                                        changeApplier.clear();
                                                    }
                                                    break completeFailed;
                                                }
                                                changeApplier.clear();
                                            }
                                            Unit unit = Unit.INSTANCE;
                                            break applied;
                                        } catch (Throwable thrown) {
                                            try {
                                                ComposeSuspension.restoreCurrent(previous);
                                                throw thrown;
                                            } catch (Throwable restoreError) {
                                                failure = restoreError;
                                                break failed;
                                            }
                                        }
                                    }
                                    // Reached after an applyChanges error: restore here, then
                                    // dispose and return result.
                                    try {
                                        ComposeSuspension.restoreCurrent(previous);
                                        break aborted;
                                    } catch (Throwable thrown) {
                                        failure = thrown;
                                        break failed;
                                    }
                                }
                                // Reached after an applyLateChanges error, taking the same
                                // restore, dispose and return path.
                                try {
                                    ComposeSuspension.restoreCurrent(previous);
                                    break aborted;
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                            }
                            // Reached after a changesApplied error; it falls through to dispose
                            // and return.
                            try {
                                ComposeSuspension.restoreCurrent(previous);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                        }
                        // Every handled apply error ends here. The suspension is disposed and the
                        // frame returns Unit without updateState or clearing the buffers.
                        try {
                            suspension.dispose();
                            break frame;
                        } catch (Throwable thrown) {
                            error = thrown;
                            Trace.endSection();
                            throw error;
                        }
                    }
                    // Success path: restore the previous suspension before disposing the
                    // transparent one.
                    try {
                        ComposeSuspension.restoreCurrent(previous);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    try {
                        suspension.dispose();
                        // Recomposer state is updated under the lock only after every apply step
                        // succeeded.
                        synchronized (recomposer.stateLock) {
                            recomposer.updateState();
                        }
                        ComposeSuspension.Companion.getClass();
                        // Runs after restoreCurrent, so it acts on whatever Suspensions.current
                        // returns at that point.
                        Suspensions.current().notifyObjectsInitialized();
                        // The buffers and removedCompositions are cleared only on this success
                        // path.
                        invalidationBuffer.clear();
                        pendingChangesBuffer.clear();
                        recomposer.removedCompositions = null;
                    } catch (Throwable thrown) {
                        error = thrown;
                        Trace.endSection();
                        throw error;
                    }
                    Trace.endSection();
                    return Unit.INSTANCE;
                }
                // Disposes the suspension and then rethrows failure; if dispose itself throws,
                // that error replaces failure.
                try {
                    suspension.dispose();
                    throw failure;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                Trace.endSection();
                throw error;
            }
            // Reached only through break frame, where result has been set to Unit on each path.
            Trace.endSection();
            return result;
        } catch (Throwable thrown) {
            // Rethrows checked and unchecked throwables alike, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
