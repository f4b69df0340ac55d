// Stand-in for a store server: one node, id 0, stores in memory.
package voldemort.server;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import voldemort.versioning.VectorClock;
import voldemort.versioning.Versioned;

public class StandInServer extends ServerSocket implements Runnable {
	private final Map<List<Object>, List<Versioned<byte[]>>> data = new HashMap<>();

	public StandInServer(int port) throws IOException {
		super(port);
	}

	public void run() {
		while (!isClosed()) {
			try (Socket socket = accept()) {
				Object[] request = (Object[]) new ObjectInputStream(socket.getInputStream()).readObject();
				Object answer;
				try {
					answer = answer(request);
				} catch (RuntimeException e) {
					answer = e;
				}
				ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
				out.writeObject(answer);
				out.flush();
			} catch (IOException | ClassNotFoundException e) {
			}
		}
	}

	private Object answer(Object[] request) {
		List<Versioned<byte[]>> stored = data.computeIfAbsent(
				List.of(request[0], ByteBuffer.wrap((byte[]) request[2])), k -> new ArrayList<>());
		switch ((String) request[1]) {
		case "get":
			return stored;
		case "getVersions":
			return stored.stream().map(Versioned::getVersion).toList();
		case "put":
			Versioned<byte[]> value = (Versioned<byte[]>) request[3];
			VectorClock clock = ((VectorClock) value.getVersion()).incremented(0);
			// Rejects a write whose clock is not newer with IllegalStateException, unlike
			// Voldemort, which throws ObsoleteVersionException.
			if (stored.stream().anyMatch(v -> clock.atOrBefore(v.getVersion()))) {
				throw new IllegalStateException("Obsolete version");
			}
			stored.removeIf(v -> ((VectorClock) v.getVersion()).atOrBefore(clock));
			stored.add(Versioned.value(value.getValue(), clock));
			return null;
		case "delete":
		default:
			return stored.removeIf(v -> ((VectorClock) v.getVersion()).atOrBefore((VectorClock) request[3]));
		}
	}

	public static void main(String[] args) throws IOException {
		new StandInServer(Integer.parseInt(args[0])).run();
	}
}
