/*
 * Reads a SignInResponse from a parcel by walking field headers up to the end value, where field 1
 * is the version, 2 the status code and 3 an Intent.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class SignInResponseCreator implements Parcelable.Creator<SignInResponse> {
  @Override
  public final SignInResponse createFromParcel(Parcel parcel) {
    Intent resolution = null;
    int statusCode = 0;
    int versionCode = 0;
    int end = r0.b_2.q(parcel);
    // A missing field 2 leaves statusCode at 0, which the response's e() maps to Status.j.
    while (parcel.dataPosition() < end) {
      int next = r0.b_2.k(parcel);
      switch (r0.b_2.i(next)) {
        case 1:
          versionCode = r0.b_2.m(parcel, next);
          break;
        case 2:
          statusCode = r0.b_2.m(parcel, next);
          break;
        case 3:
          resolution = r0.b_2.c(parcel, next, Intent.CREATOR);
          break;
        default:
          r0.b_2.p(parcel, next);
          break;
      }
    }
    r0.b_2.h(parcel, end);
    return new SignInResponse(versionCode, statusCode, resolution);
  }

  @Override
  public final SignInResponse[] newArray(int size) {
    return new SignInResponse[size];
  }
}
