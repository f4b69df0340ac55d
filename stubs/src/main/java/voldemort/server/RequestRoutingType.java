// Stand-in for Voldemort's request routing type.
package voldemort.server;

public enum RequestRoutingType {
	/**
	 * Voldemort also has NORMAL and IGNORE_CHECKS.
	 */
	ROUTED
}
