package event;

/**
 * Statistics event: a video call was started from a card (reported under its class name).
 */
public class VideoCallEvent {
}
