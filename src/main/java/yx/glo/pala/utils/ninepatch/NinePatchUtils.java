/*
 * Declares an empty final class with no members.
 */
package yx.glo.pala.utils.ninepatch;

public final class NinePatchUtils {
}
