/*
 * Rebuilds LaunchOptions from a parcel. Ids 2 and 4 are read as booleans, 3 as a string and 5 as a
 * nested CredentialsData, and any other id goes to OooOo0O.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

// Creator for LaunchOptions.
public final class zzbw implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.OooOo0o(parcel);
		String str = null;
		boolean field2 = false;
		boolean field4 = false;
		CredentialsData credentialsData = null;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// The char cast keeps the low 16 bits of the header as the field id, so 0x00080003
			// gives 3.
			char c = (char) readInt;
			if (c == 2) {
				field2 = SafeParcelReader.OooOOO(parcel, readInt);
			} else if (c != 3) {
				if (c != 4) {
					if (c != 5) {
						SafeParcelReader.OooOo0O(parcel, readInt);
					} else {
						credentialsData = SafeParcelReader.OooO0oO(parcel, readInt, CredentialsData.CREATOR);
					}
				} else {
					field4 = SafeParcelReader.OooOOO(parcel, readInt);
				}
			} else {
				str = SafeParcelReader.OooO0oo(parcel, readInt);
			}
		}
		SafeParcelReader.OooOOO0(parcel, end);
		// Absent fields stay false or null. If an id repeats, the later value overwrites the
		// earlier one.
		return new LaunchOptions(field2, str, field4, credentialsData);
	}

	@Override
	public final Object[] newArray(int i) {
		return new LaunchOptions[i];
	}
}
