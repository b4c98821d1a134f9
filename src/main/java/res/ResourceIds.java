/*
 * Holds one generated integer resource identifier constant.
 */
package res;

public final class ResourceIds {
    public static final int abc_vector_test = 2131230844;
}
