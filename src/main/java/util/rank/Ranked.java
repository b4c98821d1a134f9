/*
 * Base class for objects ordered by an integer rank, where compareRank gives subclasses the
 * difference between two ranks.
 */
package util.rank;

/**
 * 代表具备排序能力的对象。
 */
public abstract class Ranked {
    public static int subtract(int op1, int op2) {
        return (op1 - op2);
    }

    protected final int compareRank(Ranked other) {
        return subtract(getRank(), other.getRank());
    }

    /**
     * @return 排序优先级
     */
    public abstract int getRank();
}
