// Stand-in for Voldemort's version type: what a stored value was written at.
package voldemort.versioning;

public interface Version {
}
