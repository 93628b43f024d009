/*
 * Rebuilds a ByteIntParcel from a SafeParcel-encoded Parcel by reading field headers up to the
 * object's end position and routing each value by its field id. The values go into a leading int,
 * a byte array and a trailing int, and the object is built once the loop ends.
 */
package dramerex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ByteIntParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.OooOo0o(parcel);
        int trailingInt = 0;
        // Fields absent from the parcel keep these defaults, so the object is built with zero ints
        // and a null array.
        byte[] bytes = null;
        int leadingInt = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header, and this switch treats
            // those bits as the field id: ids 1, 2 and 3 fill the three fields.
            switch ((char) header) {
                case 1:
                    leadingInt = SafeParcelReader.OooOOo(parcel, header);
                    break;
                case 2:
                    bytes = SafeParcelReader.OooO0OO(parcel, header);
                    break;
                case 3:
                    trailingInt = SafeParcelReader.OooOOo(parcel, header);
                    break;
                // Unknown field ids are handed back to the reader with their header, not rejected
                // here.
                default:
                    SafeParcelReader.OooOo0O(parcel, header);
                    break;
            }
        }
        SafeParcelReader.OooOOO0(parcel, end);
        return new ByteIntParcel(bytes, leadingInt, trailingInt);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Typed as ByteIntParcel[] so the array can hold the instances that createFromParcel
        // returns.
        return new ByteIntParcel[i];
    }
}
