// Stand-in for the Thrift fork's TBaseHelper (org.apache.thrift, not served): the comparisons the
// structs' compareTo goes through, field by field.
package org.apache.thrift;

import java.util.List;

public final class TBaseHelper {

    private TBaseHelper() {
    }

    public static int compareTo(boolean a, boolean b) {
        return Boolean.compare(a, b);
    }

    public static int compareTo(int a, int b) {
        return Integer.compare(a, b);
    }

    public static int compareTo(long a, long b) {
        return Long.compare(a, b);
    }

    public static int compareTo(String a, String b) {
        return a.compareTo(b);
    }

    /** Shorter lists first, then element by element */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int compareTo(List a, List b) {
        int last = Integer.compare(a.size(), b.size());
        for (int i = 0; last == 0 && i < a.size(); i++) {
            last = ((Comparable) a.get(i)).compareTo(b.get(i));
        }
        return last;
    }
}
