/*
 * Decodes zzav from a SafeParcelable Parcel. Id 2 is built into the first zzat and id 3 into the
 * second, both through zzat.CREATOR. Either one may be absent and then stays null. Unknown ids are
 * skipped, and ensureAtEnd checks the object length.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzaw implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    zzat first = null;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    zzat second = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char)header) {
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
        case 3:
          second = SafeParcelReader.createParcelable(parcel, header, zzat.CREATOR);
          break;
        case 2:
          first = SafeParcelReader.createParcelable(parcel, header, zzat.CREATOR);
          break;
      } 
    } 
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzav(first, second);
  }
  
  public final Object[] newArray(int size) {
    return new zzav[size];
  }
}
