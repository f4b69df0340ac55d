// Stand-in for Voldemort's serializing store: a typed store over a store of bytes.
package voldemort.store.serialized;

import java.util.List;

import voldemort.serialization.Serializer;
import voldemort.store.Store;
import voldemort.versioning.Version;
import voldemort.versioning.Versioned;

public class SerializingStore {
	public static <K, V, T> Store<K, V, T> wrap(Store<byte[], byte[], byte[]> store, Serializer<K> keySerializer,
			Serializer<V> valueSerializer, Serializer<T> transformSerializer) {
		// The returned store keeps the per-key getAll default, where Voldemort's serializing store
		// makes one getAll call on the inner store.
		return new Store<K, V, T>() {
			public List<Versioned<V>> get(K key, T transforms) {
				return store.get(keySerializer.toBytes(key), transformSerializer.toBytes(transforms)).stream()
						.map(v -> Versioned.value(valueSerializer.toObject(v.getValue()), v.getVersion())).toList();
			}

			public List<Version> getVersions(K key) {
				return store.getVersions(keySerializer.toBytes(key));
			}

			public void put(K key, Versioned<V> value, T transforms) {
				store.put(keySerializer.toBytes(key),
						Versioned.value(valueSerializer.toBytes(value.getValue()), value.getVersion()),
						transformSerializer.toBytes(transforms));
			}

			public boolean delete(K key, Version version) {
				return store.delete(keySerializer.toBytes(key), version);
			}
		};
	}
}
