/*
 * Combines the dynamic ranges requested by a set of use-case configs into one range that every
 * config accepts, or null when they conflict. Encoding and bit depth are merged separately,
 * folding pair by pair from the first range onward, and one conflict ends the fold.
 */
package camera.dynamicrange;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.UseCaseConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DynamicRangeMerger {

    @Nullable
    private static DynamicRange mergeRanges(@NonNull List<DynamicRange> list) {
        if (list.isEmpty()) {
            return null;
        }
        // The first range seeds the fold, so a single config returns its own values unchanged.
        DynamicRange dynamicRange = list.get(0);
        Integer rangeType = dynamicRange.getEncoding();
        Integer bitDepth = dynamicRange.getBitDepth();
        for (int i = 1; i < list.size(); i++) {
            DynamicRange nextRange = list.get(i);
            rangeType = mergeRangeType(rangeType, nextRange.getEncoding());
            bitDepth = mergeBitDepth(bitDepth, nextRange.getBitDepth());
            // A null from either merge means the two values cannot coexist, so the whole
            // intersection fails; for example, bit depths 8 and 10 give null.
            if (rangeType == null || bitDepth == null) {
                return null;
            }
        }
        return new DynamicRange(rangeType, bitDepth);
    }

    // 0 is unspecified and matches any value; otherwise both must be equal
    @Nullable
    private static Integer mergeBitDepth(@NonNull Integer current, @NonNull Integer other) {
        if (current.equals(0)) {
            return other;
        }
        if (other.equals(0) || current.equals(other)) {
            return current;
        }
        return null;
    }

    // 0 matches anything; 2 can be narrowed to any value other than 1
    @Nullable
    private static Integer mergeRangeType(@NonNull Integer current, @NonNull Integer other) {
        if (current.equals(0)) {
            return other;
        }
        if (!other.equals(0)) {
            // Current 2 with other 3 gives 3, while current 2 with other 1 falls through to the
            // next check and gives null.
            if (current.equals(2) && !other.equals(1)) {
                return other;
            }
            // When other is 2 and current is not 1, current is kept, so current 3 with other 2
            // gives 3, the same result as the reverse order.
            if ((!other.equals(2) || current.equals(1)) && !current.equals(other)) {
                return null;
            }
        }
        return current;
    }

    @Nullable
    public static DynamicRange intersectRanges(@NonNull Set<UseCaseConfig<?>> set) {
        List<DynamicRange> list = new ArrayList<>();
        for (UseCaseConfig<?> config : set) {
            list.add(config.getDynamicRange());
        }
        return mergeRanges(list);
    }
}
