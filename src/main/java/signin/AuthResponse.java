/*
 * Carries a version code, an account and client settings, exposes the latter two through getters,
 * and writes all three to a parcel as fields 1, 2 and 3. AuthResponseCreator matches those same
 * numbers when reading, so a new field needs the same number on both sides.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class AuthResponse extends r0.a_2 {
    private final n0.a_2 account;
    private final com.google.android.gms.common.internal.g_2 clientSettings;
    final int versionCode;

    /**
     * Package-private, so code outside signin obtains instances through CREATOR.
     */
    AuthResponse(int versionCode, n0.a_2 account, com.google.android.gms.common.internal.g_2 clientSettings) {
        this.versionCode = versionCode;
        this.account = account;
        this.clientSettings = clientSettings;
    }

    public final n0.a_2 getAccount() {
        return account;
    }

    public final com.google.android.gms.common.internal.g_2 getClientSettings() {
        return clientSettings;
    }

    public static final Parcelable.Creator<AuthResponse> CREATOR = new AuthResponseCreator();

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = r0.c_2.a(dest);
        r0.c_2.f(dest, 1, versionCode);
        r0.c_2.i(dest, 2, account, flags, false);
        r0.c_2.i(dest, 3, clientSettings, flags, false);
        r0.c_2.b(dest, start);
    }
}
