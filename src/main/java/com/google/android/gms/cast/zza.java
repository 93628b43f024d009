/*
 * Rebuilds an AdBreakClipInfo from a Parcel in the SafeParcelable layout. It reads the object
 * header to learn where the object ends, then loops over tagged fields and switches on each field
 * id to fill a local variable. It finally checks that the read position landed exactly on that end
 * before calling the twelve-argument constructor. Fields missing from the parcel keep their
 * defaults: null strings, zero longs and a null VastAdsRequest. Unknown ids are skipped rather
 * than rejected.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zza implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    // end is the absolute parcel position just past this object. The loop must stop there rather
    // than at the parcel's total size, because the object can sit inside a larger parcel.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String field2 = null;
    String field3 = null;
    String field5 = null;
    String field6 = null;
    String field7 = null;
    String field8 = null;
    String field9 = null;
    String field10 = null;
    String field12 = null;
    VastAdsRequest vastAdsRequest = null;
    long field4 = 0L;
    long field11 = 0L;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Casting to char keeps only the low 16 bits of the header, which hold the field id. For
      // example, a header whose low half is 13 selects the nested VastAdsRequest.
      switch ((char)header) {
        case 2:
          field2 = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          field3 = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          field4 = SafeParcelReader.readLong(parcel, header);
          break;
        case 5:
          field5 = SafeParcelReader.createString(parcel, header);
          break;
        case 6:
          field6 = SafeParcelReader.createString(parcel, header);
          break;
        case 7:
          field7 = SafeParcelReader.createString(parcel, header);
          break;
        case 8:
          field8 = SafeParcelReader.createString(parcel, header);
          break;
        case 9:
          field9 = SafeParcelReader.createString(parcel, header);
          break;
        case 10:
          field10 = SafeParcelReader.createString(parcel, header);
          break;
        case 11:
          field11 = SafeParcelReader.readLong(parcel, header);
          break;
        case 12:
          field12 = SafeParcelReader.createString(parcel, header);
          break;
        case 13:
          // Field 13 is a nested object built by VastAdsRequest's own creator. It stays null when
          // that id never appears.
          vastAdsRequest = SafeParcelReader.createParcelable(parcel, header, VastAdsRequest.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      } 
    } 
    // Throws if the loop stopped anywhere other than end, so a truncated or overlong object is
    // rejected instead of being returned half-read.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new AdBreakClipInfo(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, vastAdsRequest);
  }
  
  /**
   * Parcel calls this when reading typed arrays; every slot starts null and is filled afterwards.
   */
  public final Object[] newArray(int size) {
    return new AdBreakClipInfo[size];
  }
}
