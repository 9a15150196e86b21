/* Stand-in name for socket.io's io.socket.client.IO; hands on to socket.io-client 1.0.2. */
package q3;

import io.socket.client.IO;

import java.net.URISyntaxException;

public final class b_2 {
    /** IO.Options: b = path, l = transports, p = query, s = reconnectionAttempts, u = reconnectionDelayMax. */
    public static final class a_2 {
        public String b;
        public String[] l;
        public String p;
        public int s;
        public long u;
    }

    /** IO.socket. */
    public static e_2 a(String uri, a_2 options) throws URISyntaxException {
        IO.Options io = new IO.Options();
        io.path = options.b;
        io.transports = options.l;
        io.query = options.p;
        io.reconnectionAttempts = options.s;
        io.reconnectionDelayMax = options.u;
        return new e_2(IO.socket(uri, io));
    }
}
