/*
 * Orders map entries by their counts, which are stored as decimal strings, largest first.
 */
package star.collagemaker.sticker.cache;

import java.util.Comparator;
import java.util.Map;

class EntryCountComparator implements Comparator {
	final StickerHistory owner;

	EntryCountComparator(StickerHistory history) {
		this.owner = history;
	}

	public int compareCounts(Map.Entry lhs, Map.Entry rhs) {
		String lhsText = (String) lhs.getValue();
		String rhsText = (String) rhs.getValue();
		int lhsCount = Integer.parseInt(lhsText);
		int rhsCount = Integer.parseInt(rhsText);
		// The order is descending: counts "5" and "2" give -1, so the "5" entry sorts first. A
		// value that is not a number makes parseInt throw.
		return lhsCount > rhsCount ? -1 : lhsCount < rhsCount ? 1 : 0;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareCounts((Map.Entry) lhs, (Map.Entry) rhs);
	}
}
