/* Own small replacement for the play-services ConnectionResult: a Parcelable that carries its statusCode. */
package n0;

import android.os.Parcel;
import android.os.Parcelable;

public final class a_2 extends r0.a_2 {
    public final int statusCode;

    public a_2(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A bare int, unlike play-services, which writes a headed safe-parcel object.
        parcel.writeInt(statusCode);
    }

    public static final Parcelable.Creator<a_2> CREATOR = new Parcelable.Creator<a_2>() {
        @Override
        public a_2 createFromParcel(Parcel parcel) {
            return new a_2(parcel.readInt());
        }

        @Override
        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };
}
