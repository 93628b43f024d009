/*
 * Pairs two optional zzat values as an immutable SafeParcelable. Equality compares each slot
 * through CastUtils.OooO0o0. hashCode uses Arrays.hashCode over both references, which counts a
 * null slot as 0. writeToParcel writes the first value under id 2 and the second under id 3, the
 * ids zzaw reads back.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.Arrays;

@ShowFirstParty
@SafeParcelable.Reserved({1})
@SafeParcelable.Class
public final class zzav extends AbstractSafeParcelable {
  public static final Parcelable.Creator<zzav> CREATOR = new zzaw();
  
  @Nullable
  @SafeParcelable.Field
  public final zzat Oooo0O0;
  
  @Nullable
  @SafeParcelable.Field
  public final zzat Oooo0OO;
  
  @SafeParcelable.Constructor
  public zzav(@Nullable @SafeParcelable.Param zzat first, @Nullable @SafeParcelable.Param zzat second) {
    this.Oooo0O0 = first;
    this.Oooo0OO = second;
  }
  
  public final boolean equals(@Nullable Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof zzav))
      return false; 
    zzav that = (zzav)other;
    return (CastUtils.OooO0o0(this.Oooo0O0, that.Oooo0O0) && CastUtils.OooO0o0(this.Oooo0OO, that.Oooo0OO));
  }
  
  public final int hashCode() {
    // For example, two null slots hash to 31 * (31 * 1 + 0) + 0 = 961.
    return Arrays.hashCode(new Object[] { this.Oooo0O0, this.Oooo0OO });
  }
  
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
    // The incoming flags are passed unchanged to each nested write.
    SafeParcelWriter.OooO0oo(parcel, 2, this.Oooo0O0, flags);
    SafeParcelWriter.OooO0oo(parcel, 3, this.Oooo0OO, flags);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
