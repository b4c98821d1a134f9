/*
 * Declares an empty final class with no members.
 */
package yx.glo.pala.common.gift;

public final class GiftUtils {

}
