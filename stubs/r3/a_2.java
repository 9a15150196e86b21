/* Stand-in name for socket.io's Emitter; hands on to socket.io-client 1.0.2. */
package r3;

import io.socket.emitter.Emitter;

public class a_2 {
    /** Emitter.Listener: call(Object... args). */
    public interface a_3 extends Emitter.Listener {
    }

    private final Emitter emitter;

    protected a_2(Emitter emitter) {
        this.emitter = emitter;
    }

    /** on; returns this emitter, so calls chain. */
    public a_2 e(String event, a_3 listener) {
        emitter.on(event, listener);
        return this;
    }
}
