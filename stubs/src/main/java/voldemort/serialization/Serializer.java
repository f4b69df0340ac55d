// Stand-in for Voldemort's serializer type: objects to bytes and back.
package voldemort.serialization;

public interface Serializer<T> {
	byte[] toBytes(T object);

	T toObject(byte[] bytes);
}
