/*
 * Checks the sign-in parcel types and the service proxy under Robolectric. roundTrip writes a
 * value into a fresh parcel and reads it back through a creator, so each assertion sees fields
 * after one write and one read. The partial case builds a parcel by hand through r0.c_2 to show
 * how the reader handles a field it does not know. Callbacks is a local binder, letting the proxy
 * test compare the object the service receives with the one passed.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static <T> T read(Parcel parcel, Parcelable.Creator<T> creator) {
        // Rewinds first, since writing leaves the position at the end of the data.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        return read(parcel, creator);
    }

    @Test
    public void parcelsComeBackFieldByField() {
        AuthRequest request = roundTrip(new AuthRequest(1, new q0.y_2(42)), AuthRequest.CREATOR);
        assertEquals(1, request.versionCode);
        assertEquals(42, request.options.sessionId);
        AuthResponse response = roundTrip(new AuthResponse(3, new n0.a_2(4), new com.google.android.gms.common.internal.g_2(5)), AuthResponse.CREATOR);
        assertEquals(3, response.versionCode);
        assertEquals(4, response.getAccount().statusCode);
        assertEquals(5, response.getClientSettings().versionCode);
        SignInResponse signIn = roundTrip(new SignInResponse(2, 7, new Intent("resolve")), SignInResponse.CREATOR);
        assertEquals(2, signIn.versionCode);
        // Status codes 7 and, below, 1 give Status.n; the no-argument response gives Status.j.
        assertSame(Status.n, signIn.e());
        assertSame(Status.j, roundTrip(new TokenResponse(List.of("email"), "code"), TokenResponse.CREATOR).e());
        // Field 9 is unknown to the reader and skipped; the absent options read as null.
        Parcel parcel = Parcel.obtain();
        int object = r0.c_2.a(parcel);
        r0.c_2.j(parcel, 9, "unknown", false);
        r0.c_2.f(parcel, 1, 3);
        r0.c_2.b(parcel, object);
        AuthRequest partial = read(parcel, AuthRequest.CREATOR);
        assertEquals(3, partial.versionCode);
        assertNull(partial.options);
    }

    @Test
    public void statusFollowsStatusCodeAndAuthCode() {
        assertSame(Status.j, new SignInResponse().e());
        assertSame(Status.n, new SignInResponse(2, 1, null).e());
        // For TokenResponse only the auth code counts: null scopes with a code give j, scopes
        // without a code give n.
        assertSame(Status.j, new TokenResponse(null, "code").e());
        assertSame(Status.n, new TokenResponse(List.of("email"), null).e());
    }

    @Test
    public void signInDeliversTheRequestAndTheCallbacksBinder() throws Exception {
        SignInService service = new SignInService();
        SignInServiceProxy proxy = new SignInServiceProxy(service);
        Callbacks callbacks = new Callbacks();
        proxy.signIn(new AuthRequest(1, new q0.y_2(42)), callbacks);
        assertEquals(1, service.request.versionCode);
        assertEquals(42, service.request.options.sessionId);
        assertSame(callbacks, service.callbacks);
        // A null request arrives as null while the callbacks still get through.
        proxy.signIn(null, callbacks);
        assertNull(service.request);
        assertSame(callbacks, service.callbacks);
    }

    /**
     * asBinder returns the object itself, which is how the service ends up holding this very
     * instance.
     */
    static final class Callbacks extends Binder implements SignInCallbacks {
        @Override
        public void onSignInResponse(AuthResponse response) {
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
