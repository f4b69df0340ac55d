/*
 * Writes, overwrites, reads, batch-reads and deletes fruit colours in the store "example" reached
 * through the first argument.
 */
import com.tortemex.ikvlite.LiteClientFactory;
import com.tortemex.ikvlite.LiteClientStore;

public class Example {
	public static void main(String[] args) {
		LiteClientStore store = new LiteClientFactory(args[0], "example").getStore();
		store.put("apple", "red");
		store.put("banana", "yellow");
		store.put("apple", "green");
		System.out.println("get apple: " + store.get("apple"));
		System.out.println("gets: " + store.gets("apple", "banana", "cherry"));
		store.delete("banana");
		// The quotes make an empty result for the deleted key visible.
		System.out.println("get banana after delete: \"" + store.get("banana") + "\"");
	}
}
