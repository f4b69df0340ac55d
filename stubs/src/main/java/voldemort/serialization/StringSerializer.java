// Stand-in for Voldemort's string serializer: strings as UTF-8 bytes.
package voldemort.serialization;

import java.nio.charset.StandardCharsets;

public class StringSerializer implements Serializer<String> {
	public byte[] toBytes(String object) {
		// Null throws here; Voldemort returns null.
		return object.getBytes(StandardCharsets.UTF_8);
	}

	public String toObject(byte[] bytes) {
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
