/* Own small replacement for the play-services parcel codec, written from its callers. */
package x0;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class b_2 {
    /** A presence int, then the parcelable. */
    public static void b(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /** The interface's binder as a strong binder. */
    public static void c(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
