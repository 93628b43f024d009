/*
 * Parcelable value that holds a single int connection type. It is written as field 2 and read back
 * by zzbv, and equality, hash and the text form all depend only on that int.
 */
package com.google.android.gms.cast;

import dramerex.OooOOOO_2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.Arrays;

@ShowFirstParty
@SafeParcelable.Class
@SafeParcelable.Reserved
public final class zzbu extends AbstractSafeParcelable {

	public static final Parcelable.Creator<zzbu> CREATOR = new zzbv();

	// Connection type: 0 is STRONG, 2 is INVISIBLE.
	@SafeParcelable.Field
	public final int Oooo0O0;

	public zzbu() {
		Oooo0O0 = 0; // STRONG
	}

	@Override
	public final boolean equals(@Nullable Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof zzbu)) {
			return false;
		}
		zzbu other = (zzbu) obj;
		return this.Oooo0O0 == other.Oooo0O0;
	}

	@Override
	public final int hashCode() {
		// The hash comes from a one-element array holding the same int that equals compares, so
		// equal objects hash alike.
		return Arrays.hashCode(new Object[]{Integer.valueOf(this.Oooo0O0)});
	}

	@Override
	public final String toString() {
		String str;
		int i = this.Oooo0O0;
		// Only 0 and 2 have names. Any other value, such as 1 or 3, prints "UNKNOWN", yet equals
		// still tells 1 and 3 apart.
		if (i != 0) {
			if (i != 2) {
				str = "UNKNOWN";
			} else {
				str = "INVISIBLE";
			}
		} else {
			str = "STRONG";
		}
		return OooOOOO_2.OooO0Oo("joinOptions(connectionType=", str, ")");
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int start = SafeParcelWriter.OooOOOO(parcel, 20293);
		// Writes field id 2 with a size of 4 ahead of the int, which matches the id zzbv reads.
		// The start position from OooOOOO is passed to OooOOOo to close the object.
		SafeParcelWriter.OooOOO(parcel, 2, 4);
		parcel.writeInt(Oooo0O0);
		SafeParcelWriter.OooOOOo(parcel, start);
	}

	@SafeParcelable.Constructor
	public zzbu(@SafeParcelable.Param int i) {
		this.Oooo0O0 = i;
	}
}
