// Stand-in for Voldemort's vector clock: a count of writes for each node id.
package voldemort.versioning;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VectorClock implements Version, Serializable {
	/**
	 * Holds only per-node counts, without the timestamp Voldemort's clock also records.
	 */
	private final Map<Integer, Long> counts = new HashMap<>();

	public VectorClock incremented(int nodeId) {
		VectorClock clock = merge(this);
		clock.counts.merge(nodeId, 1L, Long::sum);
		return clock;
	}

	public VectorClock merge(VectorClock other) {
		VectorClock clock = new VectorClock();
		clock.counts.putAll(counts);
		other.counts.forEach((id, n) -> clock.counts.merge(id, n, Math::max));
		return clock;
	}

	public boolean atOrBefore(Version other) {
		Map<Integer, Long> theirs = ((VectorClock) other).counts;
		return counts.entrySet().stream().allMatch(e -> e.getValue() <= theirs.getOrDefault(e.getKey(), 0L));
	}
}
