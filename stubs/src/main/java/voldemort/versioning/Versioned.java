// Stand-in for Voldemort's versioned value: a value and the version it was written at.
package voldemort.versioning;

import java.io.Serializable;

public record Versioned<T>(T value, Version version) implements Serializable {
	public static <T> Versioned<T> value(T value, Version version) {
		return new Versioned<>(value, version);
	}

	public T getValue() {
		return value;
	}

	public Version getVersion() {
		return version;
	}
}
