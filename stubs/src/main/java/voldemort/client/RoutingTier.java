// Stand-in for the Voldemort client's routing tier.
package voldemort.client;

public enum RoutingTier {
	/**
	 * Voldemort also has CLIENT.
	 */
	SERVER
}
