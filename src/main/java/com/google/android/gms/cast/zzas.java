/*
 * Decodes a CredentialsData from a SafeParcelable Parcel by reading two optional string fields,
 * ids 1 and 2, until the header's end position. Ids may arrive in any order, and a missing id
 * leaves its argument null.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzas implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    String field1 = null;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String field2 = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Unknown ids fall to the default branch and are skipped by their declared size, so extra
      // fields don't break decoding.
      switch ((char)header) {
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
        case 2:
          field2 = SafeParcelReader.createString(parcel, header);
          break;
        case 1:
          field1 = SafeParcelReader.createString(parcel, header);
          break;
      } 
    } 
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new CredentialsData(field1, field2);
  }
  
  public final Object[] newArray(int size) {
    return new CredentialsData[size];
  }
}
