// Stand-in for Voldemort's socket store: each call is one request to the node at an address.
package voldemort.store.socket;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import voldemort.store.Store;
import voldemort.versioning.Version;
import voldemort.versioning.Versioned;

public record SocketStore(String storeName, InetSocketAddress address, int connectionTimeoutMs, int soTimeoutMs)
		implements Store<byte[], byte[], byte[]> {

	private <R> R request(String operation, byte[] key, Object argument) {
		// Opens a new connection for every call, unlike Voldemort's socket store, which borrows
		// pooled connections.
		try (Socket socket = new Socket()) {
			socket.connect(address, connectionTimeoutMs);
			socket.setSoTimeout(soTimeoutMs);
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.writeObject(new Object[] { storeName, operation, key, argument });
			out.flush();
			Object answer = new ObjectInputStream(socket.getInputStream()).readObject();
			if (answer instanceof RuntimeException) {
				throw (RuntimeException) answer;
			}
			return (R) answer;
		} catch (IOException | ClassNotFoundException e) {
			// Connection and stream failures come out as IllegalStateException, where Voldemort
			// throws UnreachableStoreException.
			throw new IllegalStateException(e);
		}
	}

	public List<Versioned<byte[]>> get(byte[] key, byte[] transforms) {
		return request("get", key, transforms);
	}

	public List<Version> getVersions(byte[] key) {
		return request("getVersions", key, null);
	}

	public void put(byte[] key, Versioned<byte[]> value, byte[] transforms) {
		request("put", key, value);
	}

	public boolean delete(byte[] key, Version version) {
		return request("delete", key, version);
	}
}
