/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package yx.glo.pala.component.common;

public final class ScreenConstants {}
