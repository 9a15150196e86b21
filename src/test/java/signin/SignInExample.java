package signin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Example, not in the test run: signs in through the proxy over the stand-in service and prints what it decoded. */
@RunWith(RobolectricTestRunner.class)
public class SignInExample {
    @Test
    public void signIn() throws Exception {
        SignInService service = new SignInService();
        SignInTest.Callbacks callbacks = new SignInTest.Callbacks();
        new SignInServiceProxy(service).signIn(new AuthRequest(1, new q0.y_2(42)), callbacks);
        System.out.println("Decoded: versionCode " + service.request.versionCode + ", options sessionId "
                + service.request.options.sessionId + ", the caller's callbacks: " + (service.callbacks == callbacks));
    }
}
