// Stand-in for the Voldemort client's settings: the values LiteClientFactory reads.
package voldemort.client;

public class ClientConfig {
	/**
	 * Setters discard values, unlike Voldemort's.
	 */
	public void setBootstrapUrls(String[] bootstrapUrls) {
	}

	public void setRoutingTier(RoutingTier routingTier) {
	}

	public int getSelectors() {
		return 4;
	}

	public int getMaxConnectionsPerNode() {
		return 10;
	}

	public int getSocketBufferSize() {
		return 65536;
	}

	public boolean getSocketKeepAlive() {
		return false;
	}

	public String getRequestFormatType() {
		return "java";
	}
}
