/*
 * Holds a version code, a status code and an optional resolution intent, parcelled as fields 1, 2
 * and 3. Its status comes from the code: 0 gives Status.j and any other value gives Status.n.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class SignInResponse
    extends r0.a_2
    implements o0.j_2 {
  private int statusCode;
  private Intent resolution;

  /**
   * The no-argument form sets version 2 and status 0, so e() returns Status.j.
   */
  public SignInResponse() {
    this(2, 0, null);
  }

  @Override
  public final Status e() {
    if (statusCode == 0) {
      return Status.j;
    } else {
      return Status.n;
    }
  }

  SignInResponse(int versionCode, int statusCode, Intent resolution) {
    this.versionCode = versionCode;
    this.statusCode = statusCode;
    this.resolution = resolution;
  }

  final int versionCode;

  public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int start = r0.c_2.a(dest);
    r0.c_2.f(
        dest, 1, versionCode);
    r0.c_2.f(
        dest, 2, statusCode);
    r0.c_2.i(
        dest, 3, resolution, flags, false);
    r0.c_2.b(dest, start);
  }
}
