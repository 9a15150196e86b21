/* Own small replacement for SafeParcelWriter: an object or field is a header int, the data's length, the data. */
package r0;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class c_2 {
    static final int OBJECT_HEADER = 0x4f45;

    /** Begins an object; returns the position that b needs to finish it. */
    public static int a(Parcel parcel) {
        return begin(parcel, OBJECT_HEADER);
    }

    /** Finishes an object or a field begun at start: writes its length. */
    public static void b(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void f(Parcel parcel, int field, int value) {
        int start = begin(parcel, field);
        parcel.writeInt(value);
        b(parcel, start);
    }

    public static void i(Parcel parcel, int field, Parcelable value, int flags, boolean writeNull) {
        if (value != null || writeNull) {
            int start = begin(parcel, field);
            if (value != null) {
                value.writeToParcel(parcel, flags);
            }
            b(parcel, start);
        }
    }

    public static void j(Parcel parcel, int field, String value, boolean writeNull) {
        if (value != null || writeNull) {
            int start = begin(parcel, field);
            if (value != null) {
                parcel.writeString(value);
            }
            b(parcel, start);
        }
    }

    public static void k(Parcel parcel, int field, List<String> value, boolean writeNull) {
        if (value != null || writeNull) {
            int start = begin(parcel, field);
            if (value != null) {
                parcel.writeStringList(value);
            }
            b(parcel, start);
        }
    }

    private static int begin(Parcel parcel, int header) {
        parcel.writeInt(header);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
}
