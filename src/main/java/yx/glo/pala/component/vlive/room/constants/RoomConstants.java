package yx.glo.pala.component.vlive.room.constants;

/**
 * Final class with no members, so it cannot be subclassed.
 */
public final class RoomConstants {
}
