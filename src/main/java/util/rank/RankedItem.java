/*
 * Orders items by rank and breaks ties with KeyComparator on a resolved key.
 */
package util.rank;

import util.sort.KeyComparator;
import util.source.Source;

/**
 * 代表可比较的定级对象。
 */
public class RankedItem extends Ranked
        implements Comparable<RankedItem> {
    private int rank;
    @Override
    public int getRank() {
        return this.rank;
    }
    /**
     * A lower rank sorts first, because compareRank returns this rank minus the other's: ranks 2
     * and 5 give -3, and only equal ranks go on to the key comparison.
     */
    @Override
    public int compareTo(RankedItem other) {
        int rank = this.compareRank(other);
        if (rank != 0) {
            return rank;
        }
        return KeyComparator.compare(this.resolveKey(),
                other.resolveKey());
    }
    private String resolveKey() {
        Source source = this.findSource();
        return null;
    }
    public Source findSource() {
        return null;
    }
}
