/*
 * Rebuilds AdBreakStatus from a parcel. Ids 2, 3 and 6 are read as longs and 4 and 5 as strings,
 * and unlisted ids are passed to OooOo0O.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

// Creator for AdBreakStatus.
public final class zzc implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.OooOo0o(parcel);
		long field2 = 0L;
		long field3 = 0L;
		long field6 = 0L;
		String field4 = null;
		String field5 = null;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// Only the low 16 bits of the header choose the field, so 0x00040006 selects 6.
			char c = (char) readInt;
			if (c == 2) {
				field2 = SafeParcelReader.OooOOoo(parcel, readInt);
			} else if (c == 3) {
				field3 = SafeParcelReader.OooOOoo(parcel, readInt);
			} else if (c == 4) {
				field4 = SafeParcelReader.OooO0oo(parcel, readInt);
			} else if (c == 5) {
				field5 = SafeParcelReader.OooO0oo(parcel, readInt);
			} else if (c != 6) {
				SafeParcelReader.OooOo0O(parcel, readInt);
			} else {
				field6 = SafeParcelReader.OooOOoo(parcel, readInt);
			}
		}
		SafeParcelReader.OooOOO0(parcel, end);
		// The constructor takes the values in id order, and missing fields arrive as 0 or null.
		return new AdBreakStatus(field2, field3, field4, field5, field6);
	}

	@Override
	public final Object[] newArray(int size) {
		return new AdBreakStatus[size];
	}
}
