/*
 * Declares a final class with no members, so it carries no behaviour.
 */
package yx.glo.pala.component.vlive.helper;

public final class HelperUtils {
}
