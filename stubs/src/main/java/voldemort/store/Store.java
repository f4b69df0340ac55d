// Stand-in for Voldemort's store type: versioned values by key.
package voldemort.store;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import voldemort.versioning.Version;
import voldemort.versioning.Versioned;

public interface Store<K, V, T> {
	List<Versioned<V>> get(K key, T transforms);

	default Map<K, List<Versioned<V>>> getAll(Iterable<K> keys, Map<K, T> transforms) {
		Map<K, List<Versioned<V>>> res = new HashMap<>();
		for (K key : keys) {
			// Sends one request per key here, where Voldemort's socket store sends all keys in one
			// request.
			res.put(key, get(key, transforms == null ? null : transforms.get(key)));
		}
		return res;
	}

	List<Version> getVersions(K key);

	void put(K key, Versioned<V> value, T transforms);

	boolean delete(K key, Version version);
}
