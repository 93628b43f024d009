/*
 * Rebuilds zzbu from a parcel by scanning field headers up to the end position and keeping the int
 * found under id 2.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

// Creator for zzbu.
public final class zzbv implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.OooOo0o(parcel);
		int connectionType = 0;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// Only the low 16 bits select the field, so a header of 0x00040002 selects 2. If id 2
			// is missing, the value stays 0.
			if ((65535 & readInt) != 2) {
				SafeParcelReader.OooOo0O(parcel, readInt);
			} else {
				connectionType = SafeParcelReader.OooOOo(parcel, readInt);
			}
		}
		SafeParcelReader.OooOOO0(parcel, end);
		return new zzbu(connectionType);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzbu[i];
	}
}
