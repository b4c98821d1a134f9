package item;

/**
 * A part of a built text: its text, and the places in the whole text where it applies. The match
 * type says which occurrences of the text a span covers when it is matched into a string: 1 the
 * first, 2 the last, 3 all of them.
 */
public abstract class SpanItem {

    private final String text;
    private int matchType = 1;
    private int[] positions;

    protected SpanItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getMatchType() {
        return matchType;
    }

    public int[] getPositions() {
        return positions;
    }

    public void setPositions(int[] positions) {
        this.positions = positions;
    }
}
