/*
 * Wraps a binder under the given interface descriptor; signIn writes the request and then the
 * callbacks into a parcel obtained from e() and passes it to f with code 12.
 */
package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends x0.a_2 {
    SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void signIn(AuthRequest request, SignInCallbacks callbacks) throws RemoteException {
        Parcel parcel = e();
        x0.b_2.b(parcel, request);
        x0.b_2.c(parcel, callbacks);
        f(12, parcel);
    }
}
