/*
 * Rebuilds MediaLoadRequestData from a parcel by matching each header's low 16 bits against ids 2
 * to 13. Ids 2 and 3 are nested objects, 4 is an optional boolean, 5 and 13 are longs, 6 is a
 * double, 7 is a long array and 8 to 12 are strings. Unlisted ids go to OooOo0O.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

// Creator for MediaLoadRequestData.
public final class zzcc implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.OooOo0o(parcel);
		MediaInfo mediaInfo = null;
		MediaQueueData queueData = null;
		long[] activeTrackIds = null;
		long field5 = 0L;
		long field13 = 0L;
		double field6 = 0.0;
		String field8 = null;
		Boolean autoplay = null;
		String field9 = null;
		String field10 = null;
		String field11 = null;
		String field12 = null;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			switch ((char) readInt) {
				case 2:
					mediaInfo = SafeParcelReader.OooO0oO(parcel, readInt, MediaInfo.CREATOR);
					break;
				case 3:
					queueData = SafeParcelReader.OooO0oO(parcel, readInt, MediaQueueData.CREATOR);
					break;
				case 4:
					// Id 4 is tri-state. A declared size of 0 gives null. Otherwise the size is
					// passed to OooOoO0 with 4 before one int is read, and any nonzero int becomes
					// TRUE.
					int size = SafeParcelReader.OooOo0(parcel, readInt);
					if (size != 0) {
						SafeParcelReader.OooOoO0(parcel, size, 4);
						autoplay = Boolean.valueOf(parcel.readInt() != 0);
						break;
					}
					autoplay = null;
					break;
				case 5:
					field5 = SafeParcelReader.OooOOoo(parcel, readInt);
					break;
				case 6:
					// The only double field. It stays 0.0 when absent.
					field6 = SafeParcelReader.OooOOOO(parcel, readInt);
					break;
				case 7:
					activeTrackIds = SafeParcelReader.OooO0o(parcel, readInt);
					break;
				case 8:
					field8 = SafeParcelReader.OooO0oo(parcel, readInt);
					break;
				case 9:
					field9 = SafeParcelReader.OooO0oo(parcel, readInt);
					break;
				case 10:
					field10 = SafeParcelReader.OooO0oo(parcel, readInt);
					break;
				case 11:
					field11 = SafeParcelReader.OooO0oo(parcel, readInt);
					break;
				case 12:
					field12 = SafeParcelReader.OooO0oo(parcel, readInt);
					break;
				case 13:
					field13 = SafeParcelReader.OooOOoo(parcel, readInt);
					break;
				default:
					SafeParcelReader.OooOo0O(parcel, readInt);
					break;
			}
		}
		SafeParcelReader.OooOOO0(parcel, end);
		// Arguments follow id order 2 to 13. Only the id 8 string is first passed through
		// CastUtils.OooO00o, and absent fields arrive as null or 0.
		return new MediaLoadRequestData(mediaInfo,
            queueData,
            autoplay,
			field5,
            field6,
            activeTrackIds,
            CastUtils.OooO00o(field8),
            field9,
            field10,
            field11,
            field12,
            field13);
	}

	@Override
	public final Object[] newArray(int i) {
		return new MediaLoadRequestData[i];
	}
}
