package app.messaging;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.zzd;

/**
 * Creates {@link zzd} instances from a parcel holding a strong binder.
 */
public final class MessengerCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each parcel yields one new zzd built from the single strong binder read here.
        IBinder binder = parcel.readStrongBinder();
        return new zzd(binder);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array starts filled with nulls; the parcel framework fills it.
        return new zzd[size];
    }
}
