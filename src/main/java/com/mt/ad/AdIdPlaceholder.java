/*
 * Declares an empty final class with no members or behaviour.
 */
package com.mt.ad;

public final class AdIdPlaceholder {
}
