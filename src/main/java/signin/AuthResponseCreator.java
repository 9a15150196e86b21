/*
 * Reads an AuthResponse back from a parcel, looping over field headers until the position reaches
 * the end value and dispatching on each field number.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class AuthResponseCreator implements Parcelable.Creator<AuthResponse> {
  @Override
  public final AuthResponse createFromParcel(Parcel parcel) {
    com.google.android.gms.common.internal.g_2 clientSettings = null;
    n0.a_2 account = null;
    int versionCode = 0;
    int end = r0.b_2.q(parcel);
    // Fields 2 and 3 are read with their own CREATOR; any field absent from the parcel keeps its
    // default, so an empty parcel yields version 0 with a null account and null settings.
    while (parcel.dataPosition() < end) {
      int next = r0.b_2.k(parcel);
      switch (r0.b_2.i(next)) {
        case 1:
          versionCode = r0.b_2.m(parcel, next);
          break;
        case 2:
          account = r0.b_2.c(parcel, next, n0.a_2.CREATOR);
          break;
        case 3:
          clientSettings =
              r0.b_2.c(
                  parcel, next, com.google.android.gms.common.internal.g_2.CREATOR);
          break;
        default:
          r0.b_2.p(parcel, next);
          break;
      }
    }
    r0.b_2.h(parcel, end);
    return new AuthResponse(versionCode, account, clientSettings);
  }

  @Override
  public final AuthResponse[] newArray(int size) {
    return new AuthResponse[size];
  }
}
