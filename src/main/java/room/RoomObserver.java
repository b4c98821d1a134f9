package room;

/**
 * Marks a view of the live room that follows the room while it is shown (its RTC events and room
 * messages reach it through their own listener types).
 */
public interface RoomObserver {
}
