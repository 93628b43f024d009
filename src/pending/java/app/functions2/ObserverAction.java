/*
 * Serves two two-argument callbacks selected by branch. Branch 0 sorts the second argument by type
 * into the dispatcher's queues. Any other branch merges a set of changes into an observer's
 * pending atomic reference without locking, then schedules processing when the observer asks for
 * it. Both branches return VoidResult.INSTANCE.
 */
package app.functions2;

import app.adapter.ItemSetBuilder;
import app.adapter.ItemSets;
import app.common.VoidResult;
import kotlin.jvm.functions.Function2;
import app.remote.state.ListUtils;
import app.runtime.EventDispatcher;
import app.state.ChangeObserver;
import collection.CollectionUtils3;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.KotlinNothingValueException;

public final class ObserverAction implements Function2
{
    public final int branch;
    public final Object target;

    public ObserverAction(final int branch, final Object target) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final int branch = this.branch;
        final Object target = this.target;
        switch (branch) {
            case 0: {
                final EventDispatcher dispatcher = (EventDispatcher)target;
                // The type checks are independent, so a value matching several types is handled by
                // each of them; p1 is not used on this branch.
                if (p2 instanceof DeviceInfo) {
                    final DeviceInfo deviceInfo = (DeviceInfo)p2;
                    ItemSetBuilder<DeviceInfo> released;
                    // The releasing set is created on first use and then kept on the dispatcher.
                    if ((released = dispatcher.releasing) == null) {
                        released = ItemSets.create();
                        dispatcher.releasing = released;
                    }
                    released.insert(deviceInfo);
                    dispatcher.pending.add(deviceInfo);
                }
                if (p2 instanceof RemoteKeyRow) {
                    dispatcher.forgetting((RemoteKeyRow)p2);
                }
                if (p2 instanceof androidx.compose.runtime.OooO0o_2) {
                    ((androidx.compose.runtime.OooO0o_2)p2).OooO0Oo();
                    return VoidResult.INSTANCE;
                }
                return VoidResult.INSTANCE;
            }
            default: {
                final Set set = (Set)p1;
                while (true) {
                    final ChangeObserver observer = (ChangeObserver)target;
                    final AtomicReference<Object> reference = observer.pendingChanges;
                    final Object value = reference.get();
                    Collection collection;
                    // Pending holds nothing, a single Set, or a List. Each case builds a new
                    // collection instead of changing the stored one, so a failed swap leaves the
                    // stored value intact. Any other stored type throws.
                    if (value == null) {
                        collection = set;
                    } else if (value instanceof Set) {
                        // For example, a stored Set A and an incoming set B become one list
                        // holding both A and B.
                        collection = (Collection)ListUtils.listOfAll(new Set[] { (Set)value, set });
                    } else {
                        if (!(value instanceof List)) {
                            androidx.compose.runtime.OooO0OO_2.OooO0Oo("Unexpected notification");
                            throw new KotlinNothingValueException();
                        }
                        collection = CollectionUtils3.concat((Iterable)ListUtils.listOfOne(set), (Collection)value);
                    }
                    // Retry while the stored value is unchanged; rebuild the collection once another writer replaced it
                    do {
                        // The schedule check runs only after this writer's swap succeeds, so each
                        // successful merge asks at most once.
                        if (reference.compareAndSet(value, collection)) {
                            if (observer.shouldSchedule()) {
                                final kotlinx.serialization.internal.o0Oo0oo_2 task = new kotlinx.serialization.internal.o0Oo0oo_2(2, observer);
                                observer.scheduler.invoke(task);
                            }
                            return VoidResult.INSTANCE;
                        }
                    } while (reference.get() == value);
                }
            }
        }
    }
}
