package xk;

/**
 * Listens to the state of a seat request (joining a host's seat) in a live room. The apply dialog
 * takes one; the room's user listener extends it. It declares no callbacks of its own.
 */
public interface AlleLorStateListener {
}
