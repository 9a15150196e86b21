/*
 * Reads a TokenResponse from a parcel, taking field 1 as the scope list and field 2 as the auth
 * code until the position reaches the end value.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class TokenResponseCreator implements Parcelable.Creator<TokenResponse> {
  @Override
  public final TokenResponse createFromParcel(Parcel parcel) {
    String authCode = null;
    ArrayList<String> scopes = null;
    int end = r0.b_2.q(parcel);
    // If field 2 is absent, authCode stays null, so the rebuilt response reports Status.n.
    while (parcel.dataPosition() < end) {
      int next = r0.b_2.k(parcel);
      switch (r0.b_2.i(next)) {
        case 1:
          scopes = r0.b_2.e(parcel, next);
          break;
        case 2:
          authCode = r0.b_2.d(parcel, next);
          break;
        default:
          r0.b_2.p(parcel, next);
          break;
      }
    }
    r0.b_2.h(parcel, end);
    return new TokenResponse(scopes, authCode);
  }

  @Override
  public final TokenResponse[] newArray(int size) {
    return new TokenResponse[size];
  }
}
