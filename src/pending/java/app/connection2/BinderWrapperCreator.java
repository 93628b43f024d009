/*
 * Parcelable creator that rebuilds a BinderWrapper from a parcel and allocates BinderWrapper
 * arrays of the requested length.
 */
package app.connection2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.BinderWrapper;

/**
 * @see BinderWrapper
 */
public final class BinderWrapperCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BinderWrapper(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        // Slots start out null; only the length is set here.
        return new BinderWrapper[i];
    }
}
