/*
 * Decodes an AdBreakInfo from a SafeParcelable Parcel. Ids 2 and 4 are longs, 3 is a string, 6 is
 * a string array, and 5, 7 and 8 are booleans; they are read in whatever order they occur until
 * the object's end position. Absent fields default to 0, null or false, unknown ids are skipped,
 * and ensureAtEnd rejects an object whose length doesn't match its header.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzb implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    long field4 = 0L;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String field3 = null;
    boolean field5 = false, field7 = false, field8 = false;
    long field2 = 0L;
    String[] field6 = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char)header) {
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
        case 4:
          field4 = SafeParcelReader.readLong(parcel, header);
          break;
        case 3:
          field3 = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          field2 = SafeParcelReader.readLong(parcel, header);
          break;
        case 5:
          field5 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 6:
          field6 = SafeParcelReader.createStringArray(parcel, header);
          break;
        case 7:
          field7 = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 8:
          field8 = SafeParcelReader.readBoolean(parcel, header);
          break;
      } 
    } 
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Arguments go in id order 2 through 8, not in the order the locals were declared, so field2
    // comes first and field4 third.
    return new AdBreakInfo(field2, field3, field4, field5, field6, field7, field8);
  }
  
  public final Object[] newArray(int size) {
    return new AdBreakInfo[size];
  }
}
