package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

// Creator for MediaError.
public final class zzbx implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.OooOo0o(parcel);
		Integer field4 = null;
		String field2 = null;
		String field5 = null;
		String field6 = null;
		long field3 = 0L;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			char c = (char) readInt;
			if (c != '\u0002') {
				if (c == '\u0003') {
					field3 = SafeParcelReader.OooOOoo(parcel, readInt);
				} else if (c == '\u0004') {
					int size = SafeParcelReader.OooOo0(parcel, readInt);
					if (size != 0) {
						SafeParcelReader.OooOoO0(parcel, size, 4);
						field4 = Integer.valueOf(parcel.readInt());
					} else {
						field4 = null;
					}
				} else if (c == '\u0005') {
					field5 = SafeParcelReader.OooO0oo(parcel, readInt);
				} else if (c != '\u0006') {
					SafeParcelReader.OooOo0O(parcel, readInt);
				} else {
					field6 = SafeParcelReader.OooO0oo(parcel, readInt);
				}
			} else {
				field2 = SafeParcelReader.OooO0oo(parcel, readInt);
			}
		}
		SafeParcelReader.OooOOO0(parcel, end);
		return new MediaError(field2, field3, field4, field5, CastUtils.OooO00o(field6));
	}

	@Override
	public final Object[] newArray(int size) {
		return new MediaError[size];
	}
}
