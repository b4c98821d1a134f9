package app.util;

import java.util.Collection;

public class CollectionUtils {

    /**
     * 获取集合元素的总数
     *
     * @param collection 集合
     * @return 总数
     */
    public static int sizeOf(final Collection<?> collection) {
        // A null collection counts as size 0, so callers need no null check.
        return collection != null ? collection.size() : 0;

    }
}
