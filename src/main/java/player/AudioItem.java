package player;

/**
 * Something the audio player can play: a file path with its duration (ms), and a way to tell
 * whether another item is the same recording.
 */
public interface AudioItem {

    long getDuration();

    String getPath();

    boolean isSameAs(AudioItem other);
}
