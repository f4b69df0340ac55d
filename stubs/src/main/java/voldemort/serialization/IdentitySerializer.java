// Stand-in for Voldemort's identity serializer: bytes pass through unchanged.
package voldemort.serialization;

public class IdentitySerializer implements Serializer<byte[]> {
	public byte[] toBytes(byte[] object) {
		return object;
	}

	public byte[] toObject(byte[] bytes) {
		return bytes;
	}
}
