/*
 * Rebuilds MediaLiveSeekableRange from a parcel. Ids 2 and 3 are read as longs and 4 and 5 as
 * booleans, and any other id is passed to OooOo0O.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

// Creator for MediaLiveSeekableRange.
public final class zzbz implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.OooOo0o(parcel);
		long field2 = 0L;
		long field3 = 0L;
		boolean field4 = false;
		boolean field5 = false;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// The char cast keeps the low 16 bits of the header as the field id.
			char c = (char) readInt;
			if (c == 2) {
				field2 = SafeParcelReader.OooOOoo(parcel, readInt);
			} else if (c == 3) {
				field3 = SafeParcelReader.OooOOoo(parcel, readInt);
			} else if (c == 4) {
				field4 = SafeParcelReader.OooOOO(parcel, readInt);
			} else if (c != 5) {
				SafeParcelReader.OooOo0O(parcel, readInt);
			} else {
				field5 = SafeParcelReader.OooOOO(parcel, readInt);
			}
		}
		SafeParcelReader.OooOOO0(parcel, end);
		// Fields missing from the parcel stay 0 or false. A repeated id keeps its last value.
		return new MediaLiveSeekableRange(field2, field3, field4, field5);
	}

	@Override
	public final Object[] newArray(int size) {
		return new MediaLiveSeekableRange[size];
	}
}
