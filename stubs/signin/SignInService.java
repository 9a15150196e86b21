/* Stand-in for the sign-in service: a Binder that keeps the AuthRequest and callbacks of ISignInService's call 12. */
package signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInService extends Binder {
    public AuthRequest request;
    public IBinder callbacks;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 12) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.google.android.gms.signin.internal.ISignInService");
        request = data.readInt() != 0 ? AuthRequest.CREATOR.createFromParcel(data) : null;
        callbacks = data.readStrongBinder();
        reply.writeNoException();
        return true;
    }
}
