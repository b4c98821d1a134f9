package util.sort;

/**
 * Compares the sort keys of ranked items: a missing key sorts before any key, and keys compare
 * as text, ignoring case.
 */
public final class KeyComparator {
    private KeyComparator() {
    }

    public static int compare(String first, String second) {
        if (first == null) {
            return second == null ? 0 : -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareToIgnoreCase(second);
    }
}
