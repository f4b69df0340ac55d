// Stand-in for Voldemort's client connection pool: hands out socket stores with its timeouts.
package voldemort.store.socket.clientrequest;

import java.net.InetSocketAddress;

import voldemort.server.RequestRoutingType;
import voldemort.store.socket.SocketStore;

public class ClientRequestExecutorPool {
	private final int connectionTimeoutMs;
	private final int soTimeoutMs;

	/**
	 * Only the two timeouts are kept; the other settings, which Voldemort's pool uses, are
	 * ignored.
	 */
	public ClientRequestExecutorPool(int selectors, int maxConnectionsPerNode, int connectionTimeoutMs,
			int soTimeoutMs, int socketBufferSize, boolean socketKeepAlive, boolean jmxEnabled, int jmxId) {
		this.connectionTimeoutMs = connectionTimeoutMs;
		this.soTimeoutMs = soTimeoutMs;
	}

	public SocketStore create(String storeName, String host, int port, String requestFormatType,
			RequestRoutingType requestRoutingType) {
		return new SocketStore(storeName, new InetSocketAddress(host, port), connectionTimeoutMs, soTimeoutMs);
	}
}
