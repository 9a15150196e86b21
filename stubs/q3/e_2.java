/* Stand-in name for socket.io's client Socket; hands on to socket.io-client 1.0.2. */
package q3;

import io.socket.client.Socket;

public final class e_2 extends r3.a_2 {
    private final Socket socket;

    e_2(Socket socket) {
        super(socket);
        this.socket = socket;
    }

    /** emit */
    public e_2 a(String event, Object... args) {
        socket.emit(event, args);
        return this;
    }

    /** connect */
    public e_2 y() {
        socket.connect();
        return this;
    }

    /** connected */
    public boolean z() {
        return socket.connected();
    }

    /** disconnect */
    public e_2 B() {
        socket.disconnect();
        return this;
    }

    /** off(): drops every listener */
    public e_2 x() {
        socket.off();
        return this;
    }
}
