/*
 * TCP transport for Connection. open connects a socket to host and port with a five-second connect
 * timeout, turns on TCP_NODELAY and hands the socket's streams to connect. close drops the
 * session, closes any socket and clears the field, so a later open starts from a fresh socket.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Conexión TCP a un host y puerto. */
public final class TcpConnection extends Connection {
	public Socket socket;
	public final String host;
	public final int port;

	public TcpConnection(int port, String host) {
		AppHelper.checkNotNullParameter(host, "host");
		this.host = host;
		this.port = port;
	}

	@Override
	public final String describe() {
		return "TCP " + this.host + ":" + this.port;
	}

	@Override
	public final void open() throws IOException {
		Socket socket = new Socket();
		socket.connect(new InetSocketAddress(this.host, this.port), 5000);
		// TCP_NODELAY sends small writes at once instead of holding them to batch.
		socket.setTcpNoDelay(true);
		// The socket is stored before its streams are fetched, so close can still reach it if a
		// later step throws.
		this.socket = socket;
		InputStream inputStream = socket.getInputStream();
		AppHelper.checkNotNullExpressionValue(inputStream, "getInputStream(...)");
		OutputStream outputStream = socket.getOutputStream();
		AppHelper.checkNotNullExpressionValue(outputStream, "getOutputStream(...)");
		connect(inputStream, outputStream);
	}

	@Override
	public final void close() {
		this.session = null;
		try {
			Socket socket = this.socket;
			if (socket != null) {
				socket.close();
			}
		} catch (Throwable th) {
			// A failure while closing is caught, so the socket field is still cleared afterwards.
			CoreUtils.createFailure(th);
		}
		this.socket = null;
	}
}
