// Stand-in for Voldemort's serializer type.
package voldemort.serialization;

public interface Serializer<T> {
	byte[] toBytes(T object);

	T toObject(byte[] bytes);
}
