package constant;

/**
 * Keys of the arguments and extras that pages hand to each other.
 */
public class BundleConst {
    /** A page's argument: what it shows (the moments page: its source type). */
    public static final String ARG_DATA = "arg_data";

    /** The moment a detail screen hands back, under the key it puts it with. */
    public static final String EXTRA_DYNAMIC = "dynamic";
}
