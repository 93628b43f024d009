package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

// Creator for MediaInfo.
public final class zzby implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.OooOo0o(parcel);
		String field2 = null;
		String field4 = null;
		MediaMetadata mediaMetadata = null;
		ArrayList<MediaTrack> mediaTracks = null;
		TextTrackStyle textTrackStyle = null;
		String field9 = null;
		ArrayList<AdBreakInfo> adBreaks = null;
		ArrayList<AdBreakClipInfo> adBreakClips = null;
		String field12 = null;
		VastAdsRequest vastAdsRequest = null;
		String field15 = null;
		String field16 = null;
		String field17 = null;
		String field18 = null;
		long field6 = 0L;
		int field3 = 0;
		long field14 = 0L;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			switch ((char) readInt) {
				case '\u0002':
					field2 = SafeParcelReader.OooO0oo(parcel, readInt);
					break;
				case '\u0003':
					field3 = SafeParcelReader.OooOOo(parcel, readInt);
					break;
				case '\u0004':
					field4 = SafeParcelReader.OooO0oo(parcel, readInt);
					break;
				case '\u0005':
					mediaMetadata = SafeParcelReader.OooO0oO(parcel, readInt, MediaMetadata.CREATOR);
					break;
				case '\u0006':
					field6 = SafeParcelReader.OooOOoo(parcel, readInt);
					break;
				case '\u0007':
					mediaTracks = SafeParcelReader.OooOO0o(parcel, readInt, MediaTrack.CREATOR);
					break;
				case '\b':
					textTrackStyle = SafeParcelReader.OooO0oO(parcel, readInt, TextTrackStyle.CREATOR);
					break;
				case '\t':
					field9 = SafeParcelReader.OooO0oo(parcel, readInt);
					break;
				case '\n':
					adBreaks = SafeParcelReader.OooOO0o(parcel, readInt, AdBreakInfo.CREATOR);
					break;
				case '\u000b':
					adBreakClips = SafeParcelReader.OooOO0o(parcel, readInt, AdBreakClipInfo.CREATOR);
					break;
				case '\f':
					field12 = SafeParcelReader.OooO0oo(parcel, readInt);
					break;
				case '\r':
					vastAdsRequest = SafeParcelReader.OooO0oO(parcel, readInt, VastAdsRequest.CREATOR);
					break;
				case '\u000e':
					field14 = SafeParcelReader.OooOOoo(parcel, readInt);
					break;
				case '\u000f':
					field15 = SafeParcelReader.OooO0oo(parcel, readInt);
					break;
				case '\u0010':
					field16 = SafeParcelReader.OooO0oo(parcel, readInt);
					break;
				case '\u0011':
					field17 = SafeParcelReader.OooO0oo(parcel, readInt);
					break;
				case '\u0012':
					field18 = SafeParcelReader.OooO0oo(parcel, readInt);
					break;
				default:
					SafeParcelReader.OooOo0O(parcel, readInt);
					break;
			}
		}
		SafeParcelReader.OooOOO0(parcel, end);
		return new MediaInfo(field2, field3, field4, mediaMetadata, field6, mediaTracks, textTrackStyle, field9, adBreaks, adBreakClips, field12, vastAdsRequest, field14, field15, field16, field17, field18);
	}

	@Override
	public final Object[] newArray(int size) {
		return new MediaInfo[size];
	}
}
