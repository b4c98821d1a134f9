package listener;

/**
 * Hears the gift seat list: one seat picked or dropped by uid, and whether every seat is now
 * selected.
 */
public interface OnSeatSelectListener {
    void onSeatSelected(String uid, boolean selected);

    void onAllSelected(boolean allSelected);
}
