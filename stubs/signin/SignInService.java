/*
 * Stand-in for the sign-in service (not rebuilt here): a Binder that takes transaction 12 of ISignInService,
 * decodes the AuthRequest and the callbacks' binder as SignInServiceProxy.signIn writes them, and keeps them
 * for its caller to read.
 */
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
