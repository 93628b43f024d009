package remote.market.google.iap;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MediatorLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only one callBack since its value has changed.
 * For observers that are waiting, only one will be notified.
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleMediatorLiveEvent<T> extends MediatorLiveData<T> {

    private static final String TAG = "SingleMediatorLiveEvent";

    /**
     * Set by each setValue and cleared by the first wrapped observer that runs, so each value
     * reaches at most one observer.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    /**
     * Emits a null value to the observer.
     */
    public void call() {
        setValue(null);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {

        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // Deliver a value only once after it has been set
        super.observe(owner, t -> {
            // The atomic check-and-clear lets only the first observer deliver. Any later observer
            // sees false.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(@Nullable T t) {
        // The flag must be set before super.setValue, because delivery may happen during that
        // call.
        mPending.set(true);
        super.setValue(t);
    }
}
