// Stand-in for Voldemort's request routing type: the node that takes a request routes it.
package voldemort.server;

public enum RequestRoutingType {
	ROUTED
}
