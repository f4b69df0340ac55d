// Stand-in for Voldemort's version type.
package voldemort.versioning;

public interface Version {
}
