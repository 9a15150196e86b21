/* Own small replacement for the play-services ResolveAccountRequest: a Parcelable that carries its sessionId. */
package q0;

import android.os.Parcel;
import android.os.Parcelable;

public final class y_2 extends r0.a_2 {
    public final int sessionId;

    public y_2(int sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A bare int, unlike play-services, which writes a headed safe-parcel object.
        parcel.writeInt(sessionId);
    }

    public static final Parcelable.Creator<y_2> CREATOR = new Parcelable.Creator<y_2>() {
        @Override
        public y_2 createFromParcel(Parcel parcel) {
            return new y_2(parcel.readInt());
        }

        @Override
        public y_2[] newArray(int size) {
            return new y_2[size];
        }
    };
}
