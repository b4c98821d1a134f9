package app.pk;

/**
 * PK side of a room screen's contract; RoomView extends it, so a room screen takes PK updates
 * through the same object.
 */
public interface PkListener {
}
