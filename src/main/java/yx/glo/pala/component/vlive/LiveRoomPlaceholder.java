/*
 * Declares an empty final class with no fields or methods.
 */
package yx.glo.pala.component.vlive;

public final class LiveRoomPlaceholder {
}
