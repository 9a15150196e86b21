/*
 * Rebuilds an AuthRequest by reading field headers until the parcel position reaches the end
 * value, taking field 1 as the version code and field 2 as the options.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import q0.y_2;

public final class AuthRequestCreator implements Parcelable.Creator<AuthRequest> {
  @Override
  public final AuthRequest createFromParcel(Parcel parcel) {
    y_2 options = null;
    int versionCode = 0;
    int end = r0.b_2.q(parcel);
    while (parcel.dataPosition() < end) {
      int next = r0.b_2.k(parcel);
      // Unknown field numbers fall to the default branch, and fields missing from the parcel leave
      // versionCode at 0 and options null.
      switch (r0.b_2.i(next)) {
        case 1:
          versionCode = r0.b_2.m(parcel, next);
          break;
        case 2:
          options = r0.b_2.c(parcel, next, y_2.CREATOR);
          break;
        default:
          r0.b_2.p(parcel, next);
          break;
      }
    }
    r0.b_2.h(parcel, end);
    return new AuthRequest(versionCode, options);
  }

  @Override
  public final AuthRequest[] newArray(int size) {
    return new AuthRequest[size];
  }
}
