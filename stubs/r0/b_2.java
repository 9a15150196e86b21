/* Own small replacement for SafeParcelReader, written from its callers; reads what r0.c_2 writes. */
package r0;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class b_2 {
    /** Checks the object header; returns the position where the object ends. */
    public static int q(Parcel parcel) {
        int header = k(parcel);
        if (header != c_2.OBJECT_HEADER) {
            throw new BadParcelableException("Not an object header: " + header);
        }
        int length = parcel.readInt();
        return parcel.dataPosition() + length;
    }

    /** Reads a field header. */
    public static int k(Parcel parcel) {
        return parcel.readInt();
    }

    /** The field number of a header. */
    public static int i(int header) {
        return header & 0xffff;
    }

    public static int m(Parcel parcel, int header) {
        parcel.readInt();
        return parcel.readInt();
    }

    public static <T extends Parcelable> T c(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int length = parcel.readInt();
        if (length == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + length);
        return value;
    }

    public static String d(Parcel parcel, int header) {
        return parcel.readInt() == 0 ? null : parcel.readString();
    }

    public static ArrayList<String> e(Parcel parcel, int header) {
        return parcel.readInt() == 0 ? null : parcel.createStringArrayList();
    }

    /** Skips a field. */
    public static void p(Parcel parcel, int header) {
        int length = parcel.readInt();
        parcel.setDataPosition(parcel.dataPosition() + length);
    }

    /** Checks that the read ended where the object ends. */
    public static void h(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Object ends at " + end + ", read to " + parcel.dataPosition());
        }
    }
}
