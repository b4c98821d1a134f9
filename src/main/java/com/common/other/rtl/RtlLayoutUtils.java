/*
 * Declares a final class in the rtl package with no members.
 */
package com.common.other.rtl;

public final class RtlLayoutUtils {
}
