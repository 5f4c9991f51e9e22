package star.collagemaker.sticker.cache;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders history entries by count, highest first.
 */
class EntryCountComparator implements Comparator {
	final StickerHistory owner;

	EntryCountComparator(StickerHistory history) {
		this.owner = history;
	}

	public int compareCounts(Map.Entry lhs, Map.Entry rhs) {
		String lc = (String) lhs.getValue();
		String rc = (String) rhs.getValue();
		// Counts must be decimal strings; anything else throws NumberFormatException.
		int lci = Integer.parseInt(lc);
		int rci = Integer.parseInt(rc);
		// Compares instead of subtracting, so extreme counts cannot overflow the result.
		return lci > rci ? -1 : lci < rci ? 1 : 0;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareCounts((Map.Entry) lhs, (Map.Entry) rhs);
	}
}
