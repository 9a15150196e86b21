/*
 * Declares a binder interface whose one callback receives an AuthResponse.
 */
package signin;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {
    void onSignInResponse(AuthResponse response);
}
