/*
 * Declares a final class with no members in this package.
 */
package yx.glo.pala.thirds.nim;

public final class NimConstants {
}
