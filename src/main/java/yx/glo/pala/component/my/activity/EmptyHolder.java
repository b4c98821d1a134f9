/*
 * A final class with no fields, methods or constructors declared.
 */
package yx.glo.pala.component.my.activity;

public final class EmptyHolder {
}
