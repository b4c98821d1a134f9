/*
 * Declares an empty final class that has no fields or methods.
 */
package yx.glo.pala.component.vlive.helper;

public final class HelperConstants {
}
