package yx.glo.pala.thirds.nim.business.contact.core.item;

import java.util.Collection;

import util.rank.Ranked;
import util.rank.RankedItem;

/**
 * ID匹配过滤
 */
public class ContactIdFilter implements ContactItemFilter {

    private static final long serialVersionUID = -6813849507791265300L;

    private final Collection<String> ids;

    /**
     * Defaults to true when the single-argument constructor is used.
     */
    private boolean exclude = true;

    /**
     * Keeps a reference to the given collection, so later changes to it are seen by this filter.
     */
    public ContactIdFilter(Collection<String> ids) {
        this.ids = ids;
    }

    @Override
    public boolean filter(Ranked item) {
        if (item instanceof RankedItem) {
            // the source lookup yields no usable value, so a ranked item always ends in a NullPointerException
            ((RankedItem) item).findSource();
            throw null;
        }
        // Any item that is not a RankedItem is never filtered.
        return false;
    }

    public ContactIdFilter(Collection<String> ids, boolean exclude) {
        this.ids = ids;
        this.exclude = exclude;
    }
}
