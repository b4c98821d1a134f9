/*
 * Declares an empty final class with no fields or methods.
 */
package yx.glo.pala.component.common;

public final class CommonHelper {
}
