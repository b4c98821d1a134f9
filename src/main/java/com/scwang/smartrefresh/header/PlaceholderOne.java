/*
 * Declares an empty final class with no fields or methods.
 */
package com.scwang.smartrefresh.header;

public final class PlaceholderOne {
}
