// Stand-in for the Voldemort client's routing tier: where requests are routed.
package voldemort.client;

public enum RoutingTier {
	SERVER
}
