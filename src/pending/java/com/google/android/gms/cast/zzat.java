/*
 * Holds three float components as an immutable SafeParcelable value, with equality and a hash over
 * all three. writeToParcel emits ids 2, 3 and 4 in the constructor's x, y, z order, and zzau reads
 * the same ids back. Id 1 is reserved and never written.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.Arrays;

@SafeParcelable.Reserved({1})
@SafeParcelable.Class
@ShowFirstParty
public final class zzat extends AbstractSafeParcelable {
  public static final Parcelable.Creator<zzat> CREATOR = new zzau();
  
  @SafeParcelable.Field
  public final float Oooo0O0;
  
  @SafeParcelable.Field
  public final float Oooo0OO;
  
  @SafeParcelable.Field
  public final float Oooo0o0;
  
  @SafeParcelable.Constructor
  public zzat(@SafeParcelable.Param float x, @SafeParcelable.Param float y, @SafeParcelable.Param float z) {
    this.Oooo0O0 = x;
    this.Oooo0OO = y;
    this.Oooo0o0 = z;
  }
  
  public final boolean equals(@Nullable Object other) {
    if (this == other)
      return true; 
    // Components are compared with ==, so a NaN component never matches another instance, and 0.0f
    // compares equal to -0.0f.
    return !(other instanceof zzat) ? false : ((this.Oooo0O0 == ((zzat)other).Oooo0O0 && this.Oooo0OO == ((zzat)other).Oooo0OO && this.Oooo0o0 == ((zzat)other).Oooo0o0));
  }
  
  public final int hashCode() {
    return Arrays.hashCode(new Object[] { Float.valueOf(this.Oooo0O0), Float.valueOf(this.Oooo0OO), Float.valueOf(this.Oooo0o0) });
  }
  
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
    // Each float is preceded by a call that passes its field id and 4, the byte width of a float.
    // zzau switches on those same ids.
    SafeParcelWriter.OooOOO(parcel, 2, 4);
    parcel.writeFloat(this.Oooo0O0);
    SafeParcelWriter.OooOOO(parcel, 3, 4);
    parcel.writeFloat(this.Oooo0OO);
    SafeParcelWriter.OooOOO(parcel, 4, 4);
    parcel.writeFloat(this.Oooo0o0);
    // finishObjectHeader fills in the total size at start. On the reading side,
    // validateObjectHeader uses that size to find the end.
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
