/*
 * Decodes zzat from a SafeParcelable Parcel, mapping id 2 to x, 3 to y and 4 to z in whatever
 * order they arrive. A missing id leaves its component at 0.0f. Unknown ids are skipped, and
 * ensureAtEnd rejects an object whose contents don't end exactly at the header's end position.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzau implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    float x = 0.0F;
    float y = 0.0F;
    float z = 0.0F;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char)header) {
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
        case 4:
          z = SafeParcelReader.readFloat(parcel, header);
          break;
        case 3:
          y = SafeParcelReader.readFloat(parcel, header);
          break;
        case 2:
          x = SafeParcelReader.readFloat(parcel, header);
          break;
      } 
    } 
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzat(x, y, z);
  }
  
  public final Object[] newArray(int size) {
    return new zzat[size];
  }
}
