/*
 * Pairs a list of scopes with an auth code, parcelled as fields 1 and 2. Its status depends only
 * on the code: a non-null authCode yields Status.j and a null one yields Status.n, whatever the
 * scopes hold.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

public final class TokenResponse extends r0.a_2 implements o0.j_2 {
    private final String authCode;
    private final List<String> scopes;

    public TokenResponse(List<String> scopes, String authCode) {
        this.scopes = scopes;
        this.authCode = authCode;
    }

    @Override
    public final Status e() {
        if (authCode != null) {
            return Status.j;
        } else {
            return Status.n;
        }
    }

    public static final Parcelable.Creator<TokenResponse> CREATOR = new TokenResponseCreator();

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = r0.c_2.a(dest);
        r0.c_2.k(dest, 1, scopes, false);
        r0.c_2.j(dest, 2, authCode, false);
        r0.c_2.b(dest, start);
    }
}
