/*
 * Holds a version code and an options object and writes them to a parcel as fields 1 and 2,
 * between the calls to r0.c_2.a and r0.c_2.b; AuthRequestCreator reads the same numbers back.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import q0.y_2;

public final class AuthRequest extends r0.a_2 {
    final int versionCode;
    final y_2 options;

    AuthRequest(int versionCode, y_2 options) {
        this.versionCode = versionCode;
        this.options = options;
    }

    public static final Parcelable.Creator<AuthRequest> CREATOR = new AuthRequestCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = r0.c_2.a(parcel);
        r0.c_2.f(parcel, 1, versionCode);
        r0.c_2.i(parcel, 2, options, flags, false);
        r0.c_2.b(parcel, start);
    }
}
