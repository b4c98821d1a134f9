/*
 * A final class with no members, so it defines no constants.
 */
package yx.glo.pala.component.scheme;

public final class SchemeConstants {
}
