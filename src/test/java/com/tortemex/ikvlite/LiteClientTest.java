/*
 * Tests the lite client against an in-memory socket server, started once in a background thread
 * and closed after all tests. Covers overwrites, batch reads, missing keys, repeated deletes,
 * concurrent versions, URI lists and connection failures.
 */
package com.tortemex.ikvlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.InetSocketAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import voldemort.server.StandInServer;
import voldemort.store.socket.SocketStore;
import voldemort.versioning.VectorClock;
import voldemort.versioning.Versioned;

public class LiteClientTest {
	private static StandInServer server;
	private static String uri;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which getLocalPort then reports.
		server = new StandInServer(0);
		new Thread(server).start();
		uri = "tcp://localhost:" + server.getLocalPort();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.close();
	}

	@Test
	public void putGetGetsDelete() {
		LiteClientStore store = new LiteClientFactory("localhost", server.getLocalPort(), "s").getStore();
		store.put("a", "1");
		store.put("a", "2");
		store.put("b", "3");
		assertEquals("2", store.get("a"));
		var values = store.gets("b", "missing");
		assertEquals("3", values.get("b"));
		assertNull(values.get("missing"));
		assertEquals("", store.get("missing"));
		store.delete("a");
		assertEquals("", store.get("a"));
		// Deleting a key that is already gone must not throw.
		store.delete("a");
		SocketStore raw = new SocketStore("s", new InetSocketAddress("localhost", server.getLocalPort()), 1000, 1000);
		// Writes c straight to the server with clocks from nodes 1 and 2, which become {1:1,0:1}
		// and {2:1,0:1} on the server. Neither is at or before the other, so two concurrent values
		// stay stored, and the client's later put must still win.
		for (int node = 1; node < 3; node++) {
			raw.put("c".getBytes(), Versioned.value("old".getBytes(), new VectorClock().incremented(node)), null);
		}
		store.put("c", "new");
		assertEquals("new", store.get("c"));
	}

	@Test
	public void urisSkipEntriesThatDoNotParse() {
		new LiteClientFactory(new String[] { "not a uri", uri }, "s").getStore().put("k", "v");
		assertEquals("v", new LiteClientFactory(uri + ", " + uri, "s").getStore().get("k"));
	}

	@Test(expected = ArithmeticException.class)
	public void noUsableUri() {
		// The leading space keeps the only entry from parsing, leaving no server to use.
		new LiteClientFactory(" " + uri, "s").getStore();
	}

	@Test(expected = RuntimeException.class)
	public void getFailsWithNoServer() {
		// Nothing can be reached on port 0, so the first request fails.
		new LiteClientFactory("localhost", 0, "s").getStore().get("k");
	}
}
