/*
 * Declares an empty final class that has no members and no behavior.
 */
package yx.glo.pala.component.home.dialog;

public final class EmptyDialogStub {
}
