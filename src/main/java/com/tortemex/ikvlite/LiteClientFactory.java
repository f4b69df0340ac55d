/*
 * Builds LiteClientStore handles that talk to one server node chosen at random from a list of tcp
 * URIs. The constructors fill the URI list and create one shared ClientRequestExecutorPool. Each
 * getStore call then picks a node, opens a SocketStore for the named store through that pool, and
 * wraps it so keys and values are Strings.
 */
package com.tortemex.ikvlite;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import voldemort.client.ClientConfig;
import voldemort.client.RoutingTier;
import voldemort.serialization.IdentitySerializer;
import voldemort.serialization.StringSerializer;
import voldemort.server.RequestRoutingType;
import voldemort.store.Store;
import voldemort.store.serialized.SerializingStore;
import voldemort.store.socket.SocketStore;
import voldemort.store.socket.clientrequest.ClientRequestExecutorPool;

public class LiteClientFactory {
	private ClientRequestExecutorPool storeFactory = null;
	private String ip = "";
	private int port = 0;
	private String storeName = "";
	private ClientConfig config = new ClientConfig();
	private List<URI> uris = new ArrayList<URI>();
	
	/**
	 * In this single-node form, the bootstrap URL list holds one empty string and routing is set
	 * to the server tier.
	 */
	public LiteClientFactory(String ip, int port, String storeName) {
		String bootstrapUrl = "";
		config.setBootstrapUrls(new String[] { bootstrapUrl });
		config.setRoutingTier(RoutingTier.SERVER);
		this.ip = ip;
		this.port = port;
		this.storeName = storeName;
		try {
			this.uris.add(new URI(String.format("tcp://%s:%d", ip, port)));
		} catch (URISyntaxException e) {
			// A malformed address is only printed, which leaves the URI list empty so that a later
			// getStore call fails.
			e.printStackTrace();
		}
		this.storeFactory = new ClientRequestExecutorPool(this.config
				.getSelectors(),
				this.config.getMaxConnectionsPerNode(), 1000, 1000,
				this.config.getSocketBufferSize(),
				this.config.getSocketKeepAlive(), false, 0);
	}

	public LiteClientFactory(String[] uris, String storeName) {
		for (int i = 0; i < uris.length; i++) {
			try {
				this.uris.add(new URI(uris[i]));
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}
		this.storeName = storeName;
		this.storeFactory = new ClientRequestExecutorPool(config
				.getSelectors(),
				config.getMaxConnectionsPerNode(), 1000, 1000,
				config.getSocketBufferSize(), config.getSocketKeepAlive(),
				false, 0);
	}

	public LiteClientFactory(String uris, String storeName) {
		this(uris.split(","), storeName);
	}

	public synchronized LiteClientStore getStore() {
		SocketStore store = null;
		Store<String, String, byte[]> client = null;
		int nodesize = this.uris.size();
		Random r = new Random();
		// With three nodes, a draw of 7412 gives 7412 % 3 = 2, the third URI; an empty list makes
		// this a division by zero.
		int idx = r.nextInt(10000) % nodesize;
		URI uri = this.uris.get(idx);
		// Overwritten on every call under the synchronized lock; a URI without a port yields -1
		// here.
		this.ip = uri.getHost();
		this.port = uri.getPort();

		store = this.storeFactory.create(this.storeName, this.ip,
				this.port, this.config.getRequestFormatType(),
				RequestRoutingType.ROUTED);
		StringSerializer keySerializer = new StringSerializer();
		StringSerializer valueSerializer = new StringSerializer();

		client = SerializingStore.wrap(store, keySerializer,
				valueSerializer, new IdentitySerializer());
		return new LiteClientStore(client);
	}
}
